/*
 * Declares a crypto service: asymmetric and symmetric key creation, encryption and decryption with
 * public, private or seed keys, and hashing, plus the AsymmetricKeys holder for a generated pair.
 * Each encrypt and decrypt operation comes in a String and a byte[] overload. Keys are passed
 * either as PublicKey or PrivateKey objects or as byte arrays. The et_-prefixed methods declare
 * checked exceptions, and most encrypt, decrypt and hash operations also have an unprefixed twin
 * that declares none. initialize takes the Context and a FIPS flag, but nothing in the interface
 * itself forces it to be called before the other methods.
 */
package com.lansabex.emm.securecamera_v2.sdk.emmcrypto.local;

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
 * Inside an interface every method is already public and abstract, and a nested class is already
 * public and static, so those modifiers add nothing; an implementing class must still supply every
 * method of both families.
 */
public abstract interface ICrypto {
    /**
     * Receives the Context and whether FIPS mode is used.
     */
    public abstract void initialize(Context paramContext, boolean useFIPS);

    // 비대칭키
    // key 생성
    public abstract com.lansabex.emm.securecamera_v2.sdk.emmcrypto.local.ICrypto.AsymmetricKeys createAsymmetricKey() throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, UnsupportedOperationException, Exception, UnknownError ;
    /**
     * Sized variant of createAsymmetricKey. Each et_ method also declares Exception, so callers
     * must catch or rethrow Exception anyway; the narrower types listed only document what may
     * surface, and UnknownError is an Error that needs no handling.
     */
    public abstract com.lansabex.emm.securecamera_v2.sdk.emmcrypto.local.ICrypto.AsymmetricKeys createAsymmetricKeyWithSize(int size) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError ;
    /**
     * Here the key is a PublicKey object, so unlike the byte-key overloads this one declares
     * neither InvalidKeySpecException nor UnsupportedEncodingException.
     */
    public abstract byte[] et_encryptWithPublicKey(byte[] publicKey_byte, PublicKey publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedOperationException, Exception, UnknownError ;
    /**
     * Both data and key are raw bytes and the result stays a byte array; like the other byte-key
     * overloads it declares InvalidKeySpecException.
     */
    public abstract byte[] et_encryptWithPublicKey(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError ;
    // 공개키 암호화
    public abstract String et_encryptWithPublicKey(String data, byte[] publicKey_byte) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    // 대칭키
    // key 생성
    public abstract byte[] createSymmetricKey() throws NoSuchAlgorithmException, UnsupportedOperationException, Exception, UnknownError;
    /**
     * Sized variant of createSymmetricKey; a symmetric key comes back as a plain byte array,
     * whereas the asymmetric creators return key objects inside AsymmetricKeys.
     */
    public abstract byte[] createSymmetricKeyWithSize(int size) throws NoSuchAlgorithmException, IllegalArgumentException, UnsupportedOperationException, Exception, UnknownError;
    // String encrypt with SymmetricKey
    public abstract String et_encryptStringWithSeed(String data, String seed, boolean isSymmetric) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;
    /**
     * Byte-array form of the String overload above; it takes the same isSymmetric flag.
     */
    public abstract byte[] et_encryptStringWithSeed(byte[] data, byte[] seed, boolean isSymmetric) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;
    // String decrypt with SymmetricKey
    public abstract String et_decryptStringWithSeed(String data, String seed, boolean isSymmetric) throws IllegalArgumentException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;
    /**
     * Byte-array form of the String decrypt above, with the same isSymmetric flag.
     */
    public abstract byte[] et_decryptStringWithSeed(byte[] data, byte[] seed, boolean isSymmetric) throws IllegalArgumentException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;
    // String decrypt with PrivateKey
    public abstract String et_decryptWithPrivateKey(String data, byte[] privateKey_byte) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;
    /**
     * Takes the private key as an object, mirroring the PublicKey encrypt overload, so no
     * InvalidKeySpecException is declared.
     */
    public abstract byte[] et_decryptWithPrivateKey(byte[] paramArrayOfByte1, PrivateKey privateKey) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedOperationException, Exception, UnknownError;
    /**
     * Here the private key arrives as bytes in the parameter named seed.
     */
    public abstract byte[] et_decryptWithPrivateKey(byte[] data, byte[] seed) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError;

    // Hash
    public abstract byte[] et_getHash(byte[] plain) throws NoSuchAlgorithmException, NullPointerException, IllegalArgumentException, UnsupportedOperationException, Exception, UnknownError ;

    /**
     * Unlike the et_ family these declare no checked exceptions, so an implementation has to deal
     * with checked crypto failures itself and can report them only through an unchecked exception
     * or the value it returns.
     */
    public abstract String encryptWithPublicKey(String inPass, byte[] publicKey_byte);
    public abstract byte[] encryptWithPublicKey( byte[] inPass, byte[] publicKey_byte);
    /**
     * Decrypt counterparts of the pair above, taking the private key as bytes.
     */
    public abstract String decryptWithPrivateKey(String inPass, byte[] privateKey_byte);
    public abstract byte[] decryptWithPrivateKey(byte[] inPass, byte[] privateKey_byte);
    
    /**
     * Counterparts of et_encryptStringWithSeed and et_decryptStringWithSeed with no throws clause;
     * isSymmetric picks AES (true) or RSA the same way.
     */
    public abstract String encryptStringWithSeed(String inPass, String keyStr, boolean isSymmetric);
    /**
     * Byte-array overload; the key is passed in mKeyData instead of keyStr.
     */
    public abstract byte[] encryptStringWithSeed(byte[] inPass, byte[] mKeyData, boolean isSymmetric);
    public abstract String decryptStringWithSeed(String inPass, String keyStr, boolean isSymmetric);
    public abstract byte[] decryptStringWithSeed(byte[] inPass, byte[] mKeyData, boolean isSymmetric);

    /**
     * Unprefixed twin of et_getHash, which alone among the et_ methods also lists
     * NullPointerException.
     */
    public abstract byte[] getHash(byte[] inPass);


    /**
     * Mutable holder for one key pair; both fields start null and are public, so they can be set
     * either through setKeys or directly.
     */
    public static  class AsymmetricKeys {
        public PrivateKey privateKey=null;
        public PublicKey publicKey=null;

        /**
         * Replaces both halves at once; passing null for either leaves that half null.
         */
        public void setKeys(PrivateKey priv, PublicKey pub){
            privateKey = priv;
            publicKey = pub;
        }

        public PrivateKey getPrivateKey(){
            return this.privateKey;
        }

        /**
         * Returns the private key's encoded form via getEncoded; it throws NullPointerException
         * while privateKey is still null, and getEncoded itself returns null for a key that does
         * not support encoding.
         */
        public byte[] getPrivateKeybyte(){
            return this.privateKey.getEncoded();
        }

        public PublicKey getPublicKey(){
            return this.publicKey;
        }

        /**
         * Same as getPrivateKeybyte, for publicKey.
         */
        public byte[] getPublicKeybyte(){
            return this.publicKey.getEncoded();
        }
    }
}
