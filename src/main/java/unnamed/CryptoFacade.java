/*
 * Exposes the CryptoApi operations by handing each call straight to the CryptoHelper held in core,
 * which applyPolicy builds from this facade and an Android Context, so applyPolicy must run before
 * any other operation. Methods that declare checked exceptions let those propagate and return null
 * when CryptoException2 is caught. Methods with no throws clause instead catch their listed
 * exceptions and return a zero-length array or empty string. Several interface methods share one
 * helper call and differ only in this failure handling. The debug flag is the only other state and
 * is set just before core is created.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CryptoFacade implements CryptoApi {

     /**
      * Null until applyPolicy runs, and replaced by a fresh helper on each later applyPolicy call;
      * being public, it can also be swapped from outside. Every delegating method dereferences it
      * without a null check.
      */
     public CryptoHelper core;
     /**
      * Stored here and read back through getDebugEnabled; applyPolicy sets it before constructing
      * the helper, so it already holds the requested value when this facade is passed to the
      * CryptoHelper constructor.
      */
     private boolean debugEnabled = false;



    /**
     * Only stores the flag; nothing in this class changes its behavior based on it.
     */
    public void setDebugEnabled(boolean debugEnabled) {
        try {
            this.debugEnabled = debugEnabled;
        } catch (CryptoException2 ex) {
            {
            }
        }
    }

    /**
     * Uses the helper's no-argument generateRandomKey; generateRandomBytes uses the overload that
     * takes a length.
     */
    @Override
    public byte[] generateSecret() throws NoSuchAlgorithmException {
        try {
            return core.generateRandomKey();
        } catch (CryptoException2 e) {
            {
            }
        }
        return null;
    }

    /**
     * The length is passed through unchanged, so any check on zero or negative values is left to
     * the helper's overload.
     */
    @Override
    public byte[] generateRandomBytes(int length) throws NoSuchAlgorithmException,
                                                         IllegalArgumentException {
        try {
            return core.generateRandomKey(length);
        } catch (CryptoException2 e) {
            {
            }
        }
        return null;
    }

    /**
     * Delegates to decryptRsaWithKey; the checked exceptions it throws reach the caller, and only
     * CryptoException2 turns into a null result.
     */
    @Override
    public byte[] decryptWithPrivateKey(byte[] securedEnvelope,
                                        PrivateKey privateKey) throws IllegalArgumentException,
                                                                      NoSuchAlgorithmException,
                                                                      NoSuchPaddingException,
                                                                      InvalidKeyException,
                                                                      IllegalBlockSizeException,
                                                                      BadPaddingException {
        try {
            return core.decryptRsaWithKey(securedEnvelope, privateKey);
        } catch (CryptoException2 e) {
            {
            }
        }
        return null;
    }

    /**
     * Counterpart of decryptWithPrivateKey, delegating to encryptRsaWithKey with the same failure
     * handling.
     */
    @Override
    public byte[] encryptWithPublicKey(byte[] envelope,
                                       PublicKey publicKey) throws IllegalArgumentException,
                                                                   NoSuchAlgorithmException,
                                                                   NoSuchPaddingException,
                                                                   InvalidKeyException,
                                                                   IllegalBlockSizeException,
                                                                   BadPaddingException {
        try {
            return core.encryptRsaWithKey(envelope, publicKey);
        } catch (CryptoException2 ex) {{}}
        return null;
    }

    /**
     * Shares decryptRsaBytes with computeMac, but this one lets the checked exceptions propagate
     * and returns null only on CryptoException2, while computeMac returns a zero-length array on
     * every failure.
     */
    @Override
    public byte[] decryptBytes(byte[] ciphertext, byte[] secret) throws IllegalArgumentException,
                                                                        NoSuchAlgorithmException,
                                                                        InvalidKeyException,
                                                                        NoSuchPaddingException,
                                                                        IllegalBlockSizeException,
                                                                        BadPaddingException,
                                                                        UnsupportedEncodingException,
                                                                        InvalidKeySpecException,
                                                                        Exception, UnknownError {
        try {
            return core.decryptRsaBytes(ciphertext, secret);
        } catch (CryptoException2 ex) {{}}return null;
    }

    /**
     * Shares encryptRsaBase64WithX509 with encodeWithKey; here failures propagate or give null,
     * there they give an empty string.
     */
    @Override
    public String encryptStringWithKey(String plain,
                                       byte[] key) throws IllegalArgumentException,
                                                          NoSuchAlgorithmException,
                                                          InvalidKeyException, NoSuchPaddingException,
                                                          IllegalBlockSizeException,
                                                          BadPaddingException,
                                                          UnsupportedEncodingException,
                                                          InvalidKeySpecException, Exception,
                                                          UnknownError {
        try {
            return core.encryptRsaBase64WithX509(plain, key);
        } catch (CryptoException2 ex) {{}}
        return null;
    }

    public boolean getDebugEnabled() {
        return debugEnabled;
    }

    /**
     * The requested key size is passed unchanged to generateKeyPairChecked.
     */
    @Override
    public CryptoApi.KeyPairHolder createKeyPair(int keySize) throws NoSuchAlgorithmException,
                                                                     InvalidKeyException,
                                                                     IllegalArgumentException,
                                                                     IllegalStateException,
                                                                     NoSuchProviderException,
                                                                     SignatureException,
                                                                     KeyStoreException,
                                                                     CertificateException,
                                                                     IOException,
                                                                     InvalidKeySpecException {
        try {
            return core.generateKeyPairChecked(keySize);
        } catch (CryptoException2 ex) {
            {
            }
        }
        return null;
    }

    /**
     * Takes no arguments and delegates to the helper's argument-free generateKeyPair, unlike
     * createKeyPair, which uses generateKeyPairChecked.
     */
    @Override
    public CryptoApi.KeyPairHolder loadKeyPair() throws NoSuchAlgorithmException,
                                                        InvalidKeyException,
                                                        IllegalStateException,
                                                        NoSuchProviderException,
                                                        SignatureException, KeyStoreException,
                                                        CertificateException, IOException {
        try {
            return core.generateKeyPair();
        } catch (CryptoException2 ex) {{}}
        return null;
    }

    /**
     * Same helper call as encodeString; this variant throws the checked exceptions and yields null
     * only on CryptoException2.
     */
    @Override
    public String encryptString(String plain, String password,
                                boolean isPassword) throws IllegalArgumentException,
                                                           NoSuchAlgorithmException,
                                                           NoSuchPaddingException,
                                                           InvalidKeyException,
                                                           InvalidAlgorithmParameterException,
                                                           IllegalBlockSizeException,
                                                           BadPaddingException,
                                                           InvalidKeySpecException {
        try {
            return core.encryptString(plain, password, isPassword);
        } catch (CryptoException2 ex) {
            return null;
        }
    }

    /**
     * Delegates to the helper's digest, the same call digestBytes makes, but with exceptions
     * propagating instead of an empty array.
     */
    @Override
    public byte[] unwrapKey(byte[] plain) throws NoSuchAlgorithmException,
                                                 NullPointerException,
                                                 IllegalArgumentException,
                                                 Exception, UnknownError {
        try {
            return core.digest(plain);
        } catch (CryptoException2 ex) {{}}
        return null;
    }

    /**
     * Same helper call as encryptBytesWithFlag; this variant throws the checked exceptions instead
     * of returning an empty array.
     */
    @Override
    public byte[] sealBytes(byte[] plainBytes, byte[] key,
                               boolean isPassword) throws IllegalArgumentException,
                                                          NoSuchAlgorithmException,
                                                          NoSuchPaddingException,
                                                          InvalidKeyException,
                                                          InvalidAlgorithmParameterException,
                                                          IllegalBlockSizeException,
                                                          BadPaddingException,
                                                          InvalidKeySpecException {
        try {
            return core.encryptBytes(plainBytes, key, isPassword);
        } catch (CryptoException2 ex) {
            {
            }
        }
        return null;
    }

    /**
     * Entry point that must precede all other operations, since until it runs core is null and
     * every delegating method would throw NullPointerException or, in the catch-all variants,
     * return an empty result.
     */
    @Override
    public void applyPolicy(Context context, boolean debug) {
        try {
            // The flag is set first so the facade handed to the new helper already reports the
            // requested debug value.
            this.setDebugEnabled(debug);
            core = new CryptoHelper(this, context);
        } catch (CryptoException2 ex) {{}} 
    }

    /**
     * Delegates to the helper's decryptBytes with the flag passed through, the same call
     * xorWithFlag makes with swallowed failures.
     */
    @Override
    public byte[] transformBytes(byte[] keyBytes, byte[] saltBytes,
                                 boolean useKey) throws InvalidKeyException,
                                                        NoSuchAlgorithmException,
                                                        NoSuchPaddingException,
                                                        IllegalArgumentException,
                                                        InvalidAlgorithmParameterException,
                                                        IllegalBlockSizeException,
                                                        BadPaddingException,
                                                        UnsupportedEncodingException,
                                                        InvalidKeySpecException, Exception {
        try { return core.decryptBytes(keyBytes, saltBytes, useKey); 
        } catch (CryptoException2 ex) {
            {
            }
        }
        return  null;
    }

    /**
     * Uses the same encryptRsaBytes call as encryptBytes but never throws. UnknownError gets its
     * own clause because it is an Error, not an Exception. The final Exception clause also catches
     * runtime exceptions, so if applyPolicy was never called, the NullPointerException from the
     * null core ends here and the caller gets a zero-length array.
     */
    @Override
    public byte[] mixBytes(byte[] key,
                           byte[] salt) {
        try {
            return core.encryptRsaBytes(key, salt);
        } catch (InvalidKeyException ex) {
            return new byte[0];
        } catch (NoSuchAlgorithmException ex) {
            return new byte[0];
        } catch (NoSuchPaddingException ex) {
            return new byte[0];
        } catch (IllegalBlockSizeException ex) {
            return new byte[0];
        } catch (BadPaddingException ex) {
            return new byte[0];
        } catch (UnsupportedEncodingException ex) {
            return new byte[0];
        } catch (InvalidKeySpecException ex) {
            return new byte[0];
        } catch (UnknownError ex) {
            return new byte[0];
        } catch (Exception ex) {
            return new byte[0];
        }
    }

    /**
     * Catches UnknownError plus every Exception, so any failure, including a null input or a null
     * core, gives a zero-length array.
     */
    @Override
    public byte[] digestBytes(byte[] input) {
        try {
            return core.digest(input);
        } catch (NoSuchAlgorithmException ex) {
            return new byte[0];
        } catch (NullPointerException ex) {
            return new byte[0];
        } catch (IllegalArgumentException ex) {
            return new byte[0];
        } catch (UnknownError ex) {
            return new byte[0];
        } catch (Exception ex) {
            return new byte[0];
        }
    }

    /**
     * Only the seven listed checked exceptions become a zero-length array; runtime exceptions,
     * such as a NullPointerException when core is unset, still reach the caller.
     */
    @Override
    public byte[] encryptBytesWithFlag(byte[] plain, byte[] key,
                                       boolean flag) {
        try {
            return core.encryptBytes(plain, key, flag);
        } catch (InvalidKeyException ex) {
            return new byte[0];
        } catch (NoSuchAlgorithmException ex) {
            return new byte[0];
        } catch (NoSuchPaddingException ex) {
            return new byte[0];
        } catch (InvalidAlgorithmParameterException ex) {
            return new byte[0];
        } catch (IllegalBlockSizeException ex) {
            return new byte[0];
        } catch (BadPaddingException ex) {
            return new byte[0];
        } catch (InvalidKeySpecException ex) {
            return new byte[0];
        }
    }

    /**
     * The trailing Exception clause makes every exception, runtime ones included, return a
     * zero-length array; the specific clauses before it give the same result.
     */
    @Override
    public byte[] xorWithFlag(byte[] cipher, byte[] key,
                              boolean flag) {
        try {
            return core.decryptBytes(cipher, key, flag);
        } catch (InvalidKeyException ex) {
            return new byte[0];
        } catch (NoSuchAlgorithmException ex) {
            return new byte[0];
        } catch (NoSuchPaddingException ex) {
            return new byte[0];
        } catch (InvalidAlgorithmParameterException ex) {
            return new byte[0];
        } catch (IllegalBlockSizeException ex) {
            return new byte[0];
        } catch (BadPaddingException ex) {
            return new byte[0];
        } catch (UnsupportedEncodingException ex) {
            return new byte[0];
        } catch (InvalidKeySpecException ex) {
            return new byte[0];
        } catch (Exception ex) {
            return new byte[0];
        }
    }

    /**
     * As with encryptBytesWithFlag, only the listed checked exceptions map to an empty string;
     * runtime exceptions propagate.
     */
    @Override
    public String encodeString(String message, String token,
                               boolean useTag) {
        try {
            return core.encryptString(message, token, useTag);
        } catch (InvalidKeyException ex) {
            return "";
        } catch (NoSuchAlgorithmException ex) {
            return "";
        } catch (NoSuchPaddingException ex) {
            return "";
        } catch (InvalidAlgorithmParameterException ex) {
            return "";
        } catch (IllegalBlockSizeException ex) {
            return "";
        } catch (BadPaddingException ex) {
            return "";
        } catch (InvalidKeySpecException ex) {
            return "";
        }
    }

    /**
     * Delegates to the helper's decryptString, the same call decryptString makes, and turns any
     * Exception into an empty string.
     */
    @Override
    public String digestString(String input, String salt,
                               boolean useSalt) {
        try {
            return core.decryptString(input, salt, useSalt);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Same helper call as mixBytes, but failures propagate, or give null on CryptoException2,
     * rather than producing a zero-length array.
     */
    @Override
    public byte[] encryptBytes(byte[] input,
                                  byte[] keyBytes) throws IllegalArgumentException,
                                                          NoSuchAlgorithmException,
                                                          InvalidKeyException,
                                                          NoSuchPaddingException,
                                                          IllegalBlockSizeException,
                                                          BadPaddingException,
                                                          UnsupportedEncodingException,
                                                          InvalidKeySpecException,
                                                          Exception, UnknownError {
        try {
            return core.encryptRsaBytes(input, keyBytes);
        } catch (CryptoException2 ex) {
            {
            }
        }
        return null;
    }

    /**
     * Delegates to decryptRsaPkcs8ToString with the text and byte array; UnknownError and any
     * Exception both give an empty string.
     */
    @Override
    public String hashWithSalt(String text, byte[] hash) {
        try {
            return core.decryptRsaPkcs8ToString(text, hash);
        } catch (UnknownError ex) {
            return "";
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Same helper call as decryptBytes; every failure, including runtime exceptions and
     * UnknownError, yields a zero-length array.
     */
    @Override
    public byte[] computeMac(byte[] input, byte[] keyBytes) {
        try {
            return core.decryptRsaBytes(input, keyBytes);
        } catch (InvalidKeyException ex) {
            return new byte[0];
        } catch (NoSuchAlgorithmException ex) {
            return new byte[0];
        } catch (NoSuchPaddingException ex) {
            return new byte[0];
        } catch (IllegalBlockSizeException ex) {
            return new byte[0];
        } catch (BadPaddingException ex) {
            return new byte[0];
        } catch (UnsupportedEncodingException ex) {
            return new byte[0];
        } catch (InvalidKeySpecException ex) {
            return new byte[0];
        } catch (UnknownError ex) {
            return new byte[0];
        } catch (Exception ex) {
            return new byte[0];
        }
    }

    /**
     * Non-throwing twin of encryptStringWithKey: UnknownError or any Exception gives an empty
     * string.
     */
    @Override
    public String encodeWithKey(String plain, byte[] keyBytes) {
        try {
            return core.encryptRsaBase64WithX509(plain, keyBytes);
        } catch (UnknownError ex) {
            return "";
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Throwing twin of hashWithSalt over decryptRsaPkcs8ToString; null is returned only when
     * CryptoException2 is caught.
     */
    @Override
    public String decryptStringWithKey(String cipher,
                                       byte[] keyBytes) throws
                                                                             IllegalArgumentException,
                                                                             NoSuchAlgorithmException,
                                                                             InvalidKeyException,
                                                                             NoSuchPaddingException,
                                                                             IllegalBlockSizeException,
                                                                             BadPaddingException,
                                                                             UnsupportedEncodingException,
                                                                             InvalidKeySpecException,
                                                                             Exception,
                                                                             UnknownError {
        try {
            return core.decryptRsaPkcs8ToString(cipher, keyBytes);
        } catch (CryptoException2 ex) {{}}
        return null;
    }

    /**
     * Throwing twin of digestString; the flag is passed to the helper unchanged.
     */
    @Override
    public String decryptString(String data, String token,
                                boolean use) throws InvalidKeyException,
                                                    NoSuchAlgorithmException,
                                                    NoSuchPaddingException,
                                                    IllegalArgumentException,
                                                    InvalidAlgorithmParameterException,
                                                    IllegalBlockSizeException,
                                                    BadPaddingException,
                                                    UnsupportedEncodingException,
                                                    InvalidKeySpecException, Exception {
        try {
            return core.decryptString(data, token, use);
        } catch (CryptoException2 ex) {{}}
        return null;
    }
}
