/*
 * Holds one process-wide EmmSecurityFacade whose public operations forward their arguments to a
 * CryptoApi backend and return that backend's result. The first getInstance call builds the
 * instance with a CryptoFacade backend and runs applyPolicy on it. setEmmSecurityFacade can later
 * swap the backend for every caller that shares the instance. Each instance method that calls the
 * backend catches EmmCryptoException and returns null instead (false for Initialize), so callers
 * must null-check results. Any other exception from the backend reaches the caller.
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

/*
 * Singleton facade that delegates cryptographic operations to a CryptoApi backend
 * and returns null (or false) when the backend throws EmmCryptoException.
 */
public final class EmmSecurityFacade {

	/**
	 * Created lazily by getInstance and never reset in this class, so once it is set every caller
	 * receives the same object.
	 */
	private static EmmSecurityFacade instance = null;
	/**
	 * The methods dereference this without a null check. That holds because the constructor always
	 * assigns it and setEmmSecurityFacade refuses null.
	 */
	private CryptoApi backend = null;

	/**
	 * Same as the two-argument form with the flag true. Only the first call builds the instance;
	 * later calls ignore context. For example, getInstance(ctx, false) followed by
	 * getInstance(ctx) keeps the policy that was applied with false.
	 */
	public static EmmSecurityFacade getInstance(Context context) {
		if (instance == null) {
			instance = new EmmSecurityFacade(context, true);
		}
		return instance;
	}

	/**
	 * flag reaches applyPolicy only when this call creates the instance; on any later call both
	 * ctx and flag have no effect.
	 */
	public static EmmSecurityFacade getInstance(Context ctx, boolean flag) {
		if (instance == null) {
			instance = new EmmSecurityFacade(ctx, flag);
		}
		return instance;
	}

    public byte[] xorBytes(byte[] inputBytes, byte[] key, boolean flag) {
        try {
            byte[] result = null;
            result = backend.xorWithFlag(inputBytes, key, flag);
            return result;
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    public byte[] mixBytes(byte[] iDigest, byte[] messageBytes) {
        try {
            return backend.mixBytes(iDigest, messageBytes);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * Many checked exceptions are declared, but only EmmCryptoException is caught and mapped to
     * null; any other exception loadKeyPair throws goes to the caller unchanged.
     */
    public CryptoApi.KeyPairHolder getKeyPair() throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, UnsupportedOperationException, Exception, UnknownError {
        CryptoApi.KeyPairHolder result;
        try {
            result = backend.loadKeyPair();
        } catch (EmmCryptoException e) {
            return null;
        }
        return result;
    }

    public byte[] encryptBytesWithKeyPair(byte[] plainText, byte[] sessionKey, boolean flag) {
        try {
            // Reassigning the parameter only changes the local reference; the caller's plainText
            // array variable still points to its original array.
            plainText = backend.encryptBytesWithFlag(plainText, sessionKey, flag);
            return plainText;
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    public String encryptStringSecurely(String xmlString, byte[] publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.encryptStringWithKey(xmlString, publicKey);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    public byte[] decryptBytes(byte[] inputBytes, byte[] key) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.decryptBytes(inputBytes, key);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    public byte[] cipherBytes(byte[] inputBytes, byte[] key) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.encryptBytes(inputBytes, key);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * flag is forwarded untouched to sealBytes; this class does not interpret it.
     */
    public byte[] encryptInAES(byte[] plainText, byte[] key, boolean flag) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException, IllegalArgumentException, Exception, UnknownError {
        try {
            return backend.sealBytes(plainText, key, flag);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * A null return means sealBytes' sibling computeMac threw EmmCryptoException, or that
     * computeMac itself returned null; the two cases cannot be told apart here.
     */
    public byte[] CalculateHmacValue(byte[] key, byte[] messageBytes) {
        try {
            return backend.computeMac(key, messageBytes);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * Re-applies the policy to whichever backend is current, including one installed by
     * setEmmSecurityFacade. A null ctx returns false without touching the backend. true means only
     * that applyPolicy did not throw EmmCryptoException.
     */
    public boolean Initialize(Context ctx, boolean isForce) {
        if (ctx == null) {
            return false;
        }

        try {
            backend.applyPolicy(ctx, isForce);
        } catch (EmmCryptoException e) {
            return false;
        }

        return true;
    }

    /**
     * byteSize is not range-checked here; zero or negative values reach generateRandomBytes
     * unchanged.
     */
    public byte[] generateRandomNumber(int byteSize) throws NoSuchAlgorithmException, IllegalArgumentException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.generateRandomBytes(byteSize);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * Calls the same backend.encodeWithKey as signString. The two differ only in their declared
     * exceptions: this one declares many, signString declares none.
     */
    public String encryptKey(String plainKey, byte[] iv) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.encodeWithKey(plainKey, iv);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * The swap affects every holder of the singleton, since they all share this backend field. A
     * null argument returns false and keeps the previous backend. The new backend is not passed to
     * applyPolicy here; Initialize is the method in this class that does that for the current
     * backend.
     */
    public boolean setEmmSecurityFacade(CryptoApi cryptoFacade) {
        if (cryptoFacade == null) {
            return false;
        }
        try {
            backend = cryptoFacade;
            return true;
        } catch (EmmCryptoException e) {
            return false;
        }
    }

    /**
     * The bytes come from backend.generateSecret; this class reads no stored public key.
     */
    public byte[] loadPublicKey() throws NoSuchAlgorithmException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.generateSecret();
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * The result is whatever backend.unwrapKey returns for inputBytes; no hashing is done in this
     * class.
     */
    public byte[] hashBytes(byte[] inputBytes) throws IllegalArgumentException, NoSuchAlgorithmException, NullPointerException, IllegalArgumentException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.unwrapKey(inputBytes);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * Argument order is kept as is: encryptedKey, then key, then flag go to decryptString.
     */
    public String decryptKey(String encryptedKey, String key, boolean flag) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException, IllegalArgumentException, Exception, UnknownError {
        try {
            return backend.decryptString(encryptedKey, key, flag);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    public byte[] encrypt(byte[] inputByte, PublicKey publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.encryptWithPublicKey(inputByte, publicKey);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * keySize is passed on without checks; the returned holder comes from createKeyPair, not from
     * loadKeyPair as in getKeyPair.
     */
    public CryptoApi.KeyPairHolder getEmmSecretKey(int keySize) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, IllegalArgumentException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.createKeyPair(keySize);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    public String signString(String xmlString, byte[] key) {
        try {
            return backend.encodeWithKey(xmlString, key);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * The value comes from backend.hashWithSalt, with plainKey as the first argument and key as
     * the second.
     */
    public String genrateHmac(String plainKey, byte[] key) {
        try {
            return backend.hashWithSalt(plainKey, key);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * Forwards to backend.transformBytes in the same argument order; sessionKey and flag are not
     * inspected here.
     */
    public byte[] decryptBytesWithKeyPair(byte[] code, byte[] sessionKey, boolean flag) throws InvalidKeyException, NoSuchAlgorithmException, IllegalArgumentException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.transformBytes(code, sessionKey, flag);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    public String hashString(String stringToHash, String base64EncodedKey, boolean init) {
        try {
            String result = null;

            // result only holds the backend value. A null returned by digestString looks the same
            // to callers as a caught EmmCryptoException.
            result = backend.digestString(stringToHash, base64EncodedKey, init);
            return result;
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    public byte[] digest_byte(byte[] stringToHash) {
        try {
            return backend.digestBytes(stringToHash);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * Forwards to backend.encryptString. The parameter named encryptedText is that call's second
     * argument, and status is its third.
     */
    public String decrypt(String inPutText, String encryptedText, boolean status) throws InvalidKeyException, NoSuchAlgorithmException, IllegalArgumentException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.encryptString(inPutText, encryptedText, status);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * The PrivateKey object is handed to the backend as is; null is not checked here.
     */
    public byte[] decryptWithPrivateKey(byte[] inputByte, PrivateKey privateKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError {
        try {
            return backend.decryptWithPrivateKey(inputByte, privateKey);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * Forwards to backend.encodeString with plainText, key and init in that order.
     */
    public String encryptString(String plainText, String key, boolean init) {
        try {
            return backend.encodeString(plainText, key, init);
        } catch (EmmCryptoException e) {
            return null;
        }
    }

    /**
     * applyPolicy runs outside any try block here. If it throws, the exception leaves getInstance
     * before instance is assigned, so instance stays null and the next getInstance call tries
     * again with a fresh CryptoFacade.
     */
    private EmmSecurityFacade(Context context, boolean policyPermissionState) {
        backend = new CryptoFacade();
        backend.applyPolicy(context, policyPermissionState);
    }

}
