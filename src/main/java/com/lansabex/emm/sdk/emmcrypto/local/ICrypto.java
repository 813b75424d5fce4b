/*
 * Declares the cryptography contract used by the SDK: key-pair and symmetric-key creation,
 * seed-based encryption and decryption, public/private-key encryption, hashing and initialization.
 * Most operations come in String and byte[] overloads, and most come in pairs: a plain form that
 * declares no checked exceptions, and an et_-prefixed form that declares many. The nested
 * AsymmetricKeys class carries a generated key pair back to the caller. Implementations decide the
 * algorithms; the interface fixes only signatures.
 */
package com.lansabex.emm.sdk.emmcrypto.local;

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

/**
 * Because several methods list Exception in their throws clause, a caller of any et_ method, or of
 * a create method, must catch or rethrow Exception itself; the narrower types listed beside it
 * serve as documentation only.
 */
public interface ICrypto {
    /**
     * A mutable holder for one private and one public key; it does no validation and does not
     * check that the two keys belong together.
     */
    public static class AsymmetricKeys {
        private PrivateKey m_PrivateKey;
        private PublicKey m_PublicKey;

        /**
         * Both keys start as null, so the object is empty until setKeys is called.
         */
        public AsymmetricKeys() {
            this.m_PrivateKey = null;
            this.m_PublicKey = null;
        }

        public PrivateKey getPrivateKey() {
            return this.m_PrivateKey;
        }

        /**
         * Returns the key's encoded form through PrivateKey.getEncoded. If setKeys has not been
         * called, the field is null and this throws NullPointerException; a key that does not
         * support encoding yields null.
         */
        public byte[] getPrivateKeybyte() {
            return this.m_PrivateKey.getEncoded();
        }

        public PublicKey getPublicKey() {
            return this.m_PublicKey;
        }

        /**
         * Same rules as getPrivateKeybyte: a NullPointerException before setKeys, and null for a
         * key without an encoded form.
         */
        public byte[] getPublicKeybyte() {
            return this.m_PublicKey.getEncoded();
        }

        /**
         * Replaces both keys at once, and null is accepted for either one; getters return whatever
         * was passed last.
         */
        public void setKeys(PrivateKey privateKey, PublicKey publicKey) {
            this.m_PrivateKey = privateKey;
            this.m_PublicKey = publicKey;
        }
    }

    /**
     * Returns a populated AsymmetricKeys. UnknownError is an Error, so a catch of Exception alone
     * will not stop it.
     */
    AsymmetricKeys createAsymmetricKey() throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, UnsupportedOperationException, Exception, UnknownError;

    /**
     * Sized variant of createAsymmetricKey; an unsupported keySize is signalled through the
     * declared IllegalArgumentException or a provider exception.
     */
    AsymmetricKeys createAsymmetricKeyWithSize(int keySize) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    /**
     * Returns the new symmetric key as raw bytes rather than as a Key object, so the caller owns
     * and stores the bytes.
     */
    byte[] createSymmetricKey() throws NoSuchAlgorithmException, UnsupportedOperationException, Exception, UnknownError;

    byte[] createSymmetricKeyWithSize(int keySize) throws NoSuchAlgorithmException, IllegalArgumentException, UnsupportedOperationException, Exception, UnknownError;

    /**
     * Plain forms such as this one declare no checked exceptions, so failures surface only through
     * unchecked exceptions or the return value the implementation chooses.
     */
    String decryptStringWithSeed(String encryptedString, String seed, boolean originKey);

    byte[] decryptStringWithSeed(byte[] encryptedString, byte[] seed, boolean originKey);

    /**
     * The private key arrives as a String here but as bytes in the overload below, while the
     * ciphertext is bytes in both.
     */
    String decryptWithPrivateKey(String strPrivateKey, byte[] strCipheredData);

    byte[] decryptWithPrivateKey(byte[] encoded, byte[] strCipheredData);

    String encryptStringWithSeed(String str, String seed, boolean originKey);

    byte[] encryptStringWithSeed(byte[] decodedData, byte[] seed, boolean originKey);

    String encryptWithPublicKey(String key, byte[] strTextData);

    byte[] encryptWithPublicKey(byte[] encoded, byte[] textData);

    /**
     * The et_ counterparts mirror the plain seed, key and hash methods with the same parameters,
     * but declare the JCA cipher exceptions so callers can tell failure causes apart.
     */
    String et_decryptStringWithSeed(String encryptedString, String seed, boolean originKey) throws IllegalArgumentException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    byte[] et_decryptStringWithSeed(byte[] decodedData, byte[] seed, boolean originKey) throws IllegalArgumentException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    String et_decryptWithPrivateKey(String strPrivateKey, byte[] strCipheredData) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    /**
     * Unlike its neighbours, this overload takes a PrivateKey object as its second parameter
     * instead of encoded key bytes.
     */
    byte[] et_decryptWithPrivateKey(byte[] encoded, PrivateKey strCipheredData) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedOperationException, Exception, UnknownError;

    byte[] et_decryptWithPrivateKey(byte[] encoded, byte[] strCipheredData) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    String et_encryptStringWithSeed(String str, String seed, boolean originKey) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    byte[] et_encryptStringWithSeed(byte[] decodedData, byte[] seed, boolean originKey) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    String et_encryptWithPublicKey(String key, byte[] strTextData) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    /**
     * Takes a PublicKey object as its second parameter, matching the PrivateKey overload of
     * et_decryptWithPrivateKey.
     */
    byte[] et_encryptWithPublicKey(byte[] encoded, PublicKey textData) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedOperationException, Exception, UnknownError;

    byte[] et_encryptWithPublicKey(byte[] encoded, byte[] textData) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    byte[] et_getHash(byte[] toBeHashedBytes) throws NoSuchAlgorithmException, NullPointerException, IllegalArgumentException, UnsupportedOperationException, Exception, UnknownError;

    /**
     * Plain counterpart of et_getHash; it declares no checked exceptions.
     */
    byte[] getHash(byte[] decodedData);

    /**
     * The interface does not enforce calling this before the other methods.
     */
    void initialize(Context context, boolean isDebug);
}
