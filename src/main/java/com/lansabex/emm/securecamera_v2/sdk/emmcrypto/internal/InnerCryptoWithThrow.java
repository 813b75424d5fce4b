/*
 * Wraps RSA and AES encryption, key generation and hashing for the SDK, moving strings through
 * UTF-8 and Base64 and byte arrays as they are. The String and byte[] entry points check their
 * input and then reach the per-algorithm methods, which rebuild a key from encoded bytes (PKCS#8
 * private, X.509 public, or the first 16 bytes of an AES seed) and run a Cipher. Every encrypt
 * path except the PublicKey overload runs the plaintext through padBytes, and the matching decrypt
 * paths strip it with unpadBytes, so the two must change together. Failures inside the try-wrapped
 * methods reach the caller through rethrow as their original type, unwrapped. getHash reads the
 * injected InnerCrypto to choose its digest.
 */
package com.lansabex.emm.securecamera_v2.sdk.emmcrypto.internal;

import android.content.Context;
import android.util.Base64;

import com.lansabex.emm.securecamera_v2.sdk.emmcrypto.apis.EMMCryptoConstant;
import com.lansabex.emm.securecamera_v2.sdk.emmcrypto.local.ICrypto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class InnerCryptoWithThrow {
    /**
     * Read only by getHash, whose digest choice follows this object's FIPS flag.
     */
    public InnerCrypto innerCrypto;
    public Context context;

    public InnerCryptoWithThrow(InnerCrypto innerCrypto, Context context){
        this.innerCrypto = innerCrypto;
        this.context = context;
    }

    /**
     * Encodes as UTF-8; the catch falls back to the platform default charset and runs only if the
     * runtime lacks UTF-8.
     */
    public static byte[] toUtf8Bytes(String src) {
        try {
            return src.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return src.getBytes();
        }
    }

    /**
     * Decrypts Base64 RSA ciphertext with the PKCS#8-encoded private key in seedByte and returns
     * UTF-8 text after stripping the padBytes layer; pairs with encryptRsaString.
     */
    public final String decryptRsaString(String src, byte[] seedByte) {
        String ret = null;
        try {

            // Empty text or an empty key is rejected before any provider lookup; the exception
            // leaves through the catch below like every other failure.
            if (src == null || src.length() < 1 || seedByte == null || seedByte.length < 1) {
                throw new IllegalArgumentException();
            }

            byte[] decodedSrc;
            // Android's Base64 throws IllegalArgumentException on malformed input; the text's raw
            // default-charset bytes are then used as the ciphertext.
            try {
                decodedSrc = Base64.decode(src, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                decodedSrc = src.getBytes();
            }

            // POINTER1. 개인키를 위한
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(seedByte);
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            // POINTER3. 개인키 추가
            cipher.init(Cipher.DECRYPT_MODE, privateKey);


            // RSA ciphertext is as long as the modulus in bytes, so for a modulus that is a
            // multiple of 64 bits its length % 8 is 0 and padBytes returns it unchanged.
            byte[] decryptedByte = cipher.doFinal(padBytes(decodedSrc));

            // POINTER5. 'unpadBytes' 메소드 호출을 통해, 디코딩 된 바이트 배열에서 불필요한 padding 값을 걷어 냅니다.
            ret = new String(unpadBytes(decryptedByte), "utf-8");

        } catch (Throwable tr){
            // Writing throw rethrow(...) tells the compiler the block ends here; the original
            // throwable, such as BadPaddingException, reaches the caller as is.
            throw rethrow(tr);
        }
        return ret;
    }

    /**
     * Byte form of decryptRsaString: the ciphertext is taken raw, with no Base64 step and no
     * padBytes call, and the padBytes layer is stripped from the result; pairs with
     * encryptRsaBytes.
     */
    public final byte[] decryptRsaBytes(byte[] src, byte[] seedByte) {

        byte[] ret = null;

        try {

            if (src == null || src.length < 1 || seedByte == null || seedByte.length < 1) {
                throw new IllegalArgumentException();
            }


            // POINTER1. 개인키를 위한
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(seedByte);
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            // POINTER3. 개인키 추가
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            byte[] decryptedByte = cipher.doFinal(src);

            // POINTER5. 'unpadBytes' 메소드 호출을 통해, 디코딩 된 바이트 배열에서 불필요한 padding 값을 걷어 냅니다.
            ret = unpadBytes(decryptedByte);

        } catch (Throwable tr){
            throw rethrow(tr);
        }

        return ret;
    };

    /**
     * Decrypts Base64 AES/CBC text; seedByte has no null check here, so a null one fails at
     * seedByte.length with NullPointerException, which rethrow passes on.
     */
    public final String decryptAesString(String src, byte[] seedByte) {
        String ret = null;

        try {

            if (src == null) {
                throw new IllegalArgumentException();
            }

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte ivBin[] = new byte[16];
            // Shorter seeds leave the tail zero, so a 10-byte seed gives those 10 bytes plus 6
            // zero bytes; longer seeds are cut, so a 32-byte seed from
            // createSymmetricKeyWithSize(256) still yields a 16-byte key.
            int iCpyLen = seedByte.length;
            if (iCpyLen > ivBin.length) iCpyLen = ivBin.length;
            System.arraycopy(seedByte, 0, ivBin, 0, iCpyLen);
            // the first 16 seed bytes serve as both AES key and IV
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ivBin, "AES"), new IvParameterSpec(ivBin));

            byte[] decodedSrc;
            try {
                decodedSrc = Base64.decode(src, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                decodedSrc = src.getBytes();
            }

            // doFinal removes the PKCS5 padding; unpadBytes then removes the inner layer that
            // encryptAesString added with padBytes.
            byte[] decryptedByte = cipher.doFinal(decodedSrc);

            ret = new String(unpadBytes(decryptedByte), "UTF-8");

        } catch (Throwable tr){
            throw rethrow(tr);
        }

        return ret;
    }

    /**
     * Byte form of decryptAesString with no Base64 step; both arrays must be non-null, but empty
     * ones pass the check.
     */
    public final byte[] decryptAesBytes(byte[] src, byte[] seedByte) {
        byte[] ret = null;

        try {

            if (src == null || seedByte == null) {
                throw new IllegalArgumentException();
            }

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte ivBin[] = new byte[16];
            int iCpyLen = seedByte.length;
            if (iCpyLen > ivBin.length) iCpyLen = ivBin.length;
            System.arraycopy(seedByte, 0, ivBin, 0, iCpyLen);
            // the first 16 seed bytes serve as both AES key and IV
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ivBin, "AES"), new IvParameterSpec(ivBin));

            byte[] decodedSrc;
            // AES/CBC ciphertext is a multiple of 16 bytes, so length % 8 is 0 and padBytes hands
            // it back unchanged.
            decodedSrc = padBytes(src);

            byte[] decryptedByte = cipher.doFinal(decodedSrc);

            ret = unpadBytes(decryptedByte);

        } catch (Throwable tr){
            throw rethrow(tr);
        }

        return ret;
    }

    /**
     * Encrypts UTF-8 text with the X.509-encoded public key in seedByte and returns Base64; an
     * empty string passes the check.
     */
    public final String encryptRsaString(String src, byte[] seedByte) {
        String ret = null;

        try {

            if (src == null || seedByte == null) {
                throw new IllegalArgumentException();
            }

            // POINTER1. 공개 키를 위한
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(seedByte);
            PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            // POINTER3. 공개 키 추가
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);


            // padBytes can add up to 9 bytes, which count against the PKCS#1 v1.5 input limit of
            // modulus length minus 11 bytes.
            byte[] encryptedByte = cipher.doFinal(padBytes(toUtf8Bytes(src)));
            // Base64.DEFAULT wraps lines at 76 characters and ends with a newline; the decoders
            // here accept that form.
            ret = Base64.encodeToString(encryptedByte, Base64.DEFAULT);

        } catch (Throwable tr){
            throw rethrow(tr);
        }

        return ret;
    }

    /**
     * Byte form of encryptRsaString: padded plaintext in, raw ciphertext out, undone by
     * decryptRsaBytes.
     */
    public final byte[] encryptRsaBytes(byte[] src, byte[] seedByte) {
        byte[] ret = null;

        try {

            if (src == null || seedByte == null) {
                throw new IllegalArgumentException();
            }

            // POINTER1. 공개 키를 위한
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(seedByte);
            PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            // POINTER3. 공개 키 추가
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);


            ret = cipher.doFinal(padBytes(src));


        } catch (Throwable tr) {
            throw rethrow(tr);
        }

        return ret;
    }

    /**
     * Unlike the other AES methods, empty text or an empty seed is rejected here.
     */
    public final String encryptAesString(String src, byte[] seedByte) {
        String ret = null;
        try {

            if (src == null || src.length() < 1 || seedByte == null || seedByte.length < 1) {
                throw new IllegalArgumentException();
            }

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] ivBin = new byte[16];
            int iCpyLen = seedByte.length;

            if (iCpyLen > ivBin.length) {
                iCpyLen = ivBin.length;
            }

            System.arraycopy(seedByte, 0, ivBin, 0, iCpyLen);
            // the first 16 seed bytes serve as both AES key and IV
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ivBin, "AES"), new IvParameterSpec(ivBin));

            // padBytes runs before PKCS5 padding, so 13 UTF-8 bytes become 18 after padBytes and
            // 32 bytes of ciphertext after PKCS5.
            byte[] encryptedByte = cipher.doFinal(padBytes(toUtf8Bytes(src)));

            ret = Base64.encodeToString(encryptedByte, Base64.DEFAULT);

        } catch (Throwable tr){
            throw rethrow(tr);
        }

        return ret;
    }

    /**
     * Empty src passes the check; padBytes leaves it as is and the cipher returns one 16-byte
     * block of PKCS5 padding.
     */
    public final byte[] encryptAesBytes(byte[] src, byte[] seedByte) {
        byte[] ret = null;
        try {

            if (src == null || seedByte == null) {
                throw new IllegalArgumentException();
            }


            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] ivBin = new byte[16];
            int iCpyLen = seedByte.length;

            if (iCpyLen > ivBin.length) {
                iCpyLen = ivBin.length;
            }

            System.arraycopy(seedByte, 0, ivBin, 0, iCpyLen);
            // the first 16 seed bytes serve as both AES key and IV
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ivBin, "AES"), new IvParameterSpec(ivBin));

            ret = cipher.doFinal(padBytes(src));

        } catch (Throwable tr){
            throw rethrow(tr);
        }

        return ret;
    }

    /**
     * Appends n bytes of value n when the length is not a multiple of 8, where n is length % 8,
     * e.g. 13 bytes get five 5s and become 18; null and empty arrays come back as given.
     */
    public final byte[] padBytes(byte[] data) {
        if (data == null) return data;
        if (data.length < 1) return data;
        int tPadLen = data.length % 8;
        // A remainder of 1 would mean a single pad byte of value 1, which unpadBytes does not
        // strip, so nine 9s are added instead: 9 bytes become 18.
        if (tPadLen == 1) {
            tPadLen = 8 + 1;
        } else if (tPadLen <= 0) {
            return data;
        }


        byte[] dataPad = new byte[data.length + tPadLen];
        System.arraycopy(data, 0, dataPad, 0, data.length);

        for (int i = 0; i < tPadLen; i++) {
            dataPad[data.length + i] = (byte) tPadLen;
        }
        return dataPad;
    }

    /**
     * Reverses padBytes: the last byte must be a count from 2 to 9, the remaining length must
     * leave the remainder padBytes would have padded for, and every trailing byte must carry that
     * count; anything else is returned untouched.
     */
    public final byte[] unpadBytes(byte[] data) {
        if (data == null) return data;
        if (data.length < 1) return data;
        byte lastByte = data[data.length - 1];
        if (lastByte > 1 && lastByte < 10) {
            // If the count exceeds the array length, remSize goes negative, Java's % gives a
            // negative remainder, the test fails and data comes back unchanged.
            int remSize = data.length - lastByte;
            // For 18 bytes ending in five 5s, remSize is 13 and 13 % 8 = 5, so 13 bytes remain;
            // for nine 9s, remSize 9 gives 9 % 8 = 1, matching padBytes' substitution.
            boolean padded = remSize % 8 == (lastByte == 9 ? 1 : lastByte);
            // Stops at the first trailing byte that differs from the count.
            for (int i = remSize; padded && i < data.length; i++) padded = data[i] == lastByte;
            if (padded) {
                byte[] remBytes = new byte[remSize];
                System.arraycopy(data, 0, remBytes, 0, remSize);
                return remBytes;
            } else {
                return data;
            }
        } else {
            return data;
        }
    }

    /**
     * Generates an RSA pair of DEFAULT_ASYMMETRIC_KEY_SIZE bits; the encodings are read only to
     * confirm both keys export, and the key objects themselves go into AsymmetricKeys.
     */
    public ICrypto.AsymmetricKeys createAsymmetricKey() throws NoSuchAlgorithmException,
            InvalidKeyException, IllegalStateException, NoSuchProviderException,
            SignatureException, IOException, KeyStoreException, CertificateException {
        KeyPairGenerator kpg;
        kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(EMMCryptoConstant.DEFAULT_ASYMMETRIC_KEY_SIZE);
        KeyPair kp = kpg.generateKeyPair();
        if (kp != null) {
            byte[] publicKeyBytes = kp.getPublic().getEncoded();
            byte[] privateKeyBytes = kp.getPrivate().getEncoded();

            // A null encoding would leave no PKCS#8 or X.509 bytes for the byte[]-key methods to
            // rebuild from, so it is reported as an invalid key.
            if (publicKeyBytes == null || privateKeyBytes == null) {
                throw new InvalidKeyException();
            } else {
                ICrypto.AsymmetricKeys keys = new ICrypto.AsymmetricKeys();
                keys.setKeys(kp.getPrivate(), kp.getPublic());
                return keys;
            }
        } else {
            throw new InvalidKeyException();
        }
    }

    /**
     * Accepts only the default size; any other keySize throws IllegalArgumentException, otherwise
     * it behaves like the no-argument form.
     */
    public ICrypto.AsymmetricKeys createAsymmetricKey(int keySize) throws NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidKeyException, IllegalArgumentException, IllegalStateException,
            NoSuchProviderException, SignatureException, IOException, KeyStoreException, CertificateException {

        if(keySize != EMMCryptoConstant.DEFAULT_ASYMMETRIC_KEY_SIZE)
            throw new IllegalArgumentException();

        KeyPairGenerator kpg;
        kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(EMMCryptoConstant.DEFAULT_ASYMMETRIC_KEY_SIZE);
        KeyPair kp = kpg.generateKeyPair();
        if (kp != null) {
            byte[] publicKeyBytes = kp.getPublic().getEncoded();
            byte[] privateKeyBytes = kp.getPrivate().getEncoded();

            if (publicKeyBytes == null || privateKeyBytes == null) {
                throw new InvalidKeyException();
            } else {
                ICrypto.AsymmetricKeys keys = new ICrypto.AsymmetricKeys();
                keys.setKeys(kp.getPrivate(), kp.getPublic());
                return keys;
            }
        } else {
            throw new InvalidKeyException();
        }
    }

    /**
     * Returns 256 bytes, since generateSeed counts bytes; the AES methods here use only the first
     * 16.
     */
    public byte[] createSymmetricKey() throws NoSuchAlgorithmException {
        SecureRandom secureRandom;
        secureRandom = SecureRandom.getInstance("SHA1PRNG");
        return secureRandom.generateSeed(256);
    }

    /**
     * keySize is in bits: 128 gives 16 bytes and 256 gives 32; any other value throws
     * IllegalArgumentException.
     */
    public byte[] createSymmetricKeyWithSize(int keySize) throws NoSuchAlgorithmException, IllegalArgumentException {
        if(keySize != 128 && keySize != 256)
            throw new IllegalArgumentException();

        SecureRandom secureRandom;
        secureRandom = SecureRandom.getInstance("SHA1PRNG");
        return secureRandom.generateSeed(keySize / 8);
    }

    /**
     * isAES treats key as an AES seed, otherwise as a PKCS#8 private key; checked exceptions from
     * the callee arrive unwrapped through rethrow.
     */
    public byte[] decryptStringWithSeed(byte[] src, byte[] key, boolean isAES) throws
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalArgumentException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException, InvalidKeySpecException, Exception {

        if (src == null || src.length < 1 || key == null || key.length < 1)
            throw new IllegalArgumentException();
        if(isAES)
            return decryptAesBytes(src, key);
        else
            return decryptRsaBytes(src, key);
    }

    /**
     * The key is Base64-decoded, falling back to its raw bytes, while src stays text for the
     * callee to decode; equalsIgnoreCase("") matches only the empty string.
     */
    public String decryptStringWithSeed(String src, String key, boolean isAES) throws
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalArgumentException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException, InvalidKeySpecException, Exception {

        if (src == null || src.equalsIgnoreCase("") || key == null || key.equalsIgnoreCase(""))
            throw new IllegalArgumentException();

        byte[] keys;
        try {
            keys = Base64.decode(key, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            keys = key.getBytes();
        }
        if(isAES)
            return decryptAesString(src, keys);
        else
            return decryptRsaString(src, keys);
    }

    /**
     * Takes raw ciphertext and a ready key, and skips unpadBytes, so it pairs with
     * encryptWithPublicKey(byte[], PublicKey), which adds no padding.
     */
    public byte[] decryptWithPrivateKey(byte[] src, PrivateKey privateKey) throws  IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {

        if (src == null || src.length < 1 || privateKey == null)
            throw new IllegalArgumentException();

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] dst = cipher.doFinal(src);

        return dst;
    }

    /**
     * Keys under 50 bytes are rejected; the result is unpadded, matching
     * encryptWithPublicKey(byte[], byte[]).
     */
    public byte[] decryptWithPrivateKey(byte[] src, byte[] key) throws
            IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {

        if (src == null || src.length < 1 || key == null || key.length < 50)
            throw new IllegalArgumentException();

        PrivateKey privateKey;

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(key);
        privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        byte[] decryptedByte = cipher.doFinal(src);
        byte[] decResult = unpadBytes(decryptedByte);

        return  decResult;
    }

    /**
     * Keys under 20 bytes are rejected; the Base64 text is decoded with the raw-bytes fallback,
     * and the padBytes layer is stripped before UTF-8 decoding.
     */
    public String decryptWithPrivateKey(String src, byte[] key) throws  IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException,
            NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {

        if (src == null || src.length() < 1 || key == null || key.length < 20)
            throw new IllegalArgumentException();

        PrivateKey privateKey;


        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(key);
        privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        byte[] srcData;
        try {
            srcData = Base64.decode(src, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            srcData = src.getBytes();
        }
        byte[] decryptedByte = cipher.doFinal(srcData);
        String decResult = new String(unpadBytes(decryptedByte), "utf-8");

        return  decResult;
    }

    /**
     * Byte dispatch: isAES uses key as an AES seed, otherwise as an X.509 public key.
     */
    public byte[] encryptStringWithSeed(byte[] src, byte[] key, boolean isAES) throws
            IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException {

        if (src == null || src.length < 1 || key == null || key.length < 1)
            throw new IllegalArgumentException();

        if(isAES)
            return encryptAesBytes(src, key);
        else
            return encryptRsaBytes(src, key);
    }

    /**
     * String dispatch; the key goes through Base64 with the raw-bytes fallback, and the result is
     * Base64 ciphertext.
     */
    public String encryptStringWithSeed(String src, String key, boolean isAES) throws
            IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException {

        if (src == null || src.equalsIgnoreCase("") || key == null || key.equalsIgnoreCase(""))
            throw new IllegalArgumentException();

        byte[] keys;
        try {
            keys = Base64.decode(key, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            keys = key.getBytes();
        }

        if(isAES)
            return encryptAesString(src, keys);
        else
            return encryptRsaString(src, keys);

    }

    /**
     * Encrypts the bytes exactly as given, with no padBytes layer, so only
     * decryptWithPrivateKey(byte[], PrivateKey) returns them unchanged.
     */
    public byte[] encryptWithPublicKey(byte[] src, PublicKey publicKey)  throws  IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

        if (src == null || src.length < 1 || publicKey == null)
            throw new IllegalArgumentException();

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] dst = cipher.doFinal(src);

        return dst;
    }


    /**
     * Keys under 20 bytes are rejected; the plaintext gains the padBytes layer, which
     * decryptWithPrivateKey(byte[], byte[]) strips.
     */
    public byte[] encryptWithPublicKey(byte[] src, byte[] key)throws
            IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {

        if (src == null || src.length < 1 || key == null || key.length < 20)
            throw new IllegalArgumentException();

        PublicKey publicKey;

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(key);
        publicKey = keyFactory.generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedBytes = cipher.doFinal(padBytes(src));

        return encryptedBytes;
    }

    /**
     * UTF-8 encodes, adds the padBytes layer and returns Base64, the form
     * decryptWithPrivateKey(String, byte[]) reads.
     */
    public String encryptWithPublicKey(String src, byte[] key) throws
            IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {

        if (src == null || src.equalsIgnoreCase("") || key == null || key.length < 20)
            throw new IllegalArgumentException();

        PublicKey publicKey;

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(key);
        publicKey = keyFactory.generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedBytes = cipher.doFinal(padBytes(toUtf8Bytes(src)));
        String encryptString = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        return encryptString;
    }


    /**
     * Hashes a non-empty array in one update; the FIPS flag picks the algorithm, and an MD5 result
     * is 16 bytes.
     */
    public byte[] getHash(byte[] data) throws NoSuchAlgorithmException, NullPointerException, IllegalArgumentException, Exception, UnknownError {

        if (data == null || data.length < 1)
            throw new IllegalArgumentException();

        MessageDigest messageDigest;
        // The flag is read from innerCrypto on every call rather than kept here.
        if (innerCrypto.getFIPS() == true) {
            messageDigest = MessageDigest.getInstance("SHA256");
        } else {
            messageDigest = MessageDigest.getInstance("MD5");
        }

        messageDigest.update(data, 0, data.length);
        byte[] digestBytes = messageDigest.digest();

        return  digestBytes;
    }

    // rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException and the cast is erased at runtime,
        // so checked throwables pass through undeclared.
        throw (T) thrown;
    }
}
