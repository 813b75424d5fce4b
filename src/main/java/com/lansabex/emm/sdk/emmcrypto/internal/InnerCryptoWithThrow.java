/*
 * Wraps RSA and AES-CBC operations, key generation and hashing in methods that throw their
 * failures rather than handling them. Public entry points check arguments, then turn Base64
 * strings or raw bytes into key material and hand off to private helpers: a seed becomes an AES
 * key, PKCS#8 bytes a private key and X.509 bytes a public key. Most helpers add a custom
 * length-based padding with getPaddingData before encrypting and strip it with removePaddingData
 * after decrypting, so data must go back through the matching method to round-trip. The only
 * shared state is the InnerCrypto reference used to choose the hash algorithm.
 */
package com.lansabex.emm.sdk.emmcrypto.internal;

import android.content.Context;
import android.util.Base64;

import com.lansabex.emm.sdk.emmcrypto.local.ICrypto;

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
	 * Read only by getHash, which asks it whether to use SHA256 instead of MD5; a null value there
	 * fails with NullPointerException.
	 */
	InnerCrypto m_crypto;
	Context mContext;

	/**
	 * Used by decryptStringWithSeed when isSymmetric is false; keyValue must be a PKCS#8-encoded
	 * RSA private key, or generatePrivate throws InvalidKeySpecException.
	 */
	private String decryptWithAsymmetricKey(String EncryptedValue, byte[] keyValue) throws IllegalArgumentException, NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, Exception {

		if (EncryptedValue == null || EncryptedValue.length() < 1 || keyValue == null || keyValue.length < 1)
			throw new IllegalArgumentException();

		byte[] decryptingString = null;
		// android.util.Base64.decode throws IllegalArgumentException on malformed input, and in
		// that case the raw string bytes in the platform default charset are used instead.
		try{
			decryptingString = Base64.decode(EncryptedValue, 0);
		}catch(IllegalArgumentException e){
			decryptingString = EncryptedValue.getBytes();
		}

		KeyFactory kf = KeyFactory.getInstance("RSA");
		PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(keyValue);

		PrivateKey privateKey = kf.generatePrivate(keySpecPKCS8);

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.DECRYPT_MODE, privateKey);

		byte[] doubleEncodingString = cipher.doFinal(getPaddingData(decryptingString));

		String returnString = null;
		// The custom padding is stripped before UTF-8 decoding, so the returned text matches what
		// encodingToBytes produced on the encrypting side.
		returnString = new String(removePaddingData(doubleEncodingString), "utf-8");

		return returnString;
	}

	/**
	 * Here keyValue is the Base64 ciphertext and SeedValue the key material; only keyValue is
	 * null-checked, so a null SeedValue fails at SeedValue.length, though decryptStringWithSeed
	 * never passes one.
	 */
	private String decryptWithSymmetricSeed(String keyValue, byte[] SeedValue) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {

		if (keyValue == null)
			throw new IllegalArgumentException();

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		// Key and IV are both the first 16 bytes of the seed
		byte[] keyByte = new byte[16];

		int length = SeedValue.length;

		// Seeds longer than 16 bytes are cut to their first 16, so the key is always AES-128;
		// shorter seeds leave the tail zero, e.g. a 10-byte seed gives bytes 10 to 15 as 0.
		if (length > 16) {
			length = 16;
		}
		System.arraycopy(SeedValue, 0, keyByte, 0, length);

		SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");

		IvParameterSpec ivSpec = new IvParameterSpec(keyByte);

		cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

		byte[] doubleEncodingString = null;

		try{
			doubleEncodingString = Base64.decode(keyValue, 0);
		}catch(IllegalArgumentException e){
			doubleEncodingString = keyValue.getBytes();
		}

		// doFinal removes the PKCS5 padding; with the wrong seed it usually throws
		// BadPaddingException rather than returning garbage.
		byte[] paddingDecryptingString = cipher.doFinal(doubleEncodingString);

		// Strips the custom padding that encryptWithSymmetricSeed added under the PKCS5 layer.
		String returnString = new String(removePaddingData(paddingDecryptingString), "UTF-8");

		return returnString;
	}

	/**
	 * Used by encryptStringWithSeed when isSymmetric is false; keyValue must be an X.509
	 * SubjectPublicKeyInfo encoding of an RSA public key.
	 */
	private String encryptWithAsymmetricKey(String EncryptedValue, byte[] keyValue) throws IllegalArgumentException, NoSuchAlgorithmException,
			InvalidKeySpecException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {

		if (EncryptedValue == null || keyValue == null)
			throw new IllegalArgumentException();

		byte[] TmpValue = encodingToBytes(EncryptedValue);

		KeyFactory factory = KeyFactory.getInstance("RSA");

		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyValue);

		PublicKey publicKey = factory.generatePublic(keySpec);

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		// PKCS#1 v1.5 caps input at the key size in bytes minus 11, e.g. 245 bytes for a 2048-bit
		// key, and the custom padding can add up to 9 more; longer input makes doFinal throw
		// IllegalBlockSizeException.
		byte[] doubleEncodingString = cipher.doFinal(getPaddingData(TmpValue));

		// Flag 0 is Base64.DEFAULT, which wraps lines at 76 characters and ends with a newline;
		// decoding on the other side accepts that.
		String RetString = Base64.encodeToString(doubleEncodingString, 0);

		return RetString;
	}

	/**
	 * Worked trace: "hello" is 5 UTF-8 bytes, custom padding adds five bytes of value 5 to make
	 * 10, PKCS5 fills to 16, and the 16-byte ciphertext encodes as 24 Base64 characters plus a
	 * newline.
	 */
	private String encryptWithSymmetricSeed(String EncryptedValue, byte[] SeedValue) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

		if (EncryptedValue == null || EncryptedValue.length() < 1 || SeedValue == null || SeedValue.length < 1)
			throw new IllegalArgumentException();

		String PaddingValue = EncryptedValue;
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		byte[] keyByte = new byte[16];
		int length = SeedValue.length;

		if (length > 16) {
			length = 16;
		}
		System.arraycopy(SeedValue, 0, keyByte, 0, length);

		SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");

		IvParameterSpec ivSpec = new IvParameterSpec(keyByte);

		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

		// Two paddings stack here: getPaddingData first, then the cipher's PKCS5;
		// decryptWithSymmetricSeed undoes them in reverse order.
		byte[] encrypted = cipher.doFinal(getPaddingData(encodingToBytes(PaddingValue)));

		String oneValue = Base64.encodeToString(encrypted, 0);

		return oneValue;
	}

	/**
	 * Always generates a 2048-bit RSA pair; the key objects go to the AsymmetricKeys holder and
	 * their encodings are only checked for null.
	 */
	public ICrypto.AsymmetricKeys createAsymmetricKey() throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, NoSuchProviderException,
			SignatureException, KeyStoreException, CertificateException, IOException {
		ICrypto.AsymmetricKeys asymmetricKeys = null;
		int keySize = 2048;

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(keySize);

		KeyPair keyPair = generator.generateKeyPair();

		// A pair or encoding that comes back null is reported as InvalidKeyException rather than
		// returned as an empty holder.
		if (keyPair != null) {
			byte[] publicKey = keyPair.getPublic().getEncoded();
			byte[] privateKey = keyPair.getPrivate().getEncoded();

			if (publicKey != null && privateKey != null) {
				asymmetricKeys = new ICrypto.AsymmetricKeys();
				asymmetricKeys.setKeys(keyPair.getPrivate(), keyPair.getPublic());

			} else {
				throw new InvalidKeyException();
			}
		} else {
			throw new InvalidKeyException();
		}

		return asymmetricKeys;
	}

	/**
	 * An empty or null string or key throws IllegalArgumentException before any decoding;
	 * isSymmetric chooses whether the decoded key bytes are treated as an AES seed or a PKCS#8
	 * private key.
	 */
	public String decryptStringWithSeed(String EncryptedString, String SKeyValue, boolean isSymmetric) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalArgumentException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException, InvalidKeySpecException, Exception {
		if (EncryptedString == null || EncryptedString.equalsIgnoreCase("") || SKeyValue == null || SKeyValue.equalsIgnoreCase(""))
			throw new IllegalArgumentException();

		String RetString = null;

		byte[] SeedValue = null;

		// A key string that Base64 rejects is used as raw default-charset bytes, so a plain-text
		// seed also works in symmetric mode.
		try{
			SeedValue = Base64.decode(SKeyValue, 0);
		}catch(IllegalArgumentException e){
			SeedValue = SKeyValue.getBytes();
		}

		if (isSymmetric) {
			RetString = decryptWithSymmetricSeed(EncryptedString, SeedValue);
		} else {
			RetString = decryptWithAsymmetricKey(EncryptedString, SeedValue);
		}

		return RetString;
	}

	/**
	 * keyValue must be at least 20 bytes of PKCS#8 private key; the ciphertext is decrypted as is,
	 * matching encryptWithPublicKey(String, byte[]), and only the custom padding added there is
	 * stripped afterwards.
	 */
	public String decryptWithPrivateKey(String EncryptedValue, byte[] keyValue) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {
		if (EncryptedValue == null || EncryptedValue.length() < 1 || keyValue == null || keyValue.length < 20)
			throw new IllegalArgumentException();

		byte[] decryptingString = null;
		try{
			decryptingString = Base64.decode(EncryptedValue, 0);
		}catch(IllegalArgumentException  e){
			decryptingString = EncryptedValue.getBytes();
		}

		KeyFactory kf = KeyFactory.getInstance("RSA");
		PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(keyValue);

		PrivateKey privateKey = kf.generatePrivate(keySpecPKCS8);

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.DECRYPT_MODE, privateKey);

		byte[] doubleEncodingString = cipher.doFinal(decryptingString);

		String returnString = null;
		returnString = new String(removePaddingData(doubleEncodingString), "utf-8");

		return returnString;
	}

	/**
	 * Mirror of decryptStringWithSeed: the key string is Base64-decoded with the same raw-bytes
	 * fallback, and isSymmetric chooses AES with the seed or RSA with an X.509 public key; the
	 * result is Base64 text.
	 */
	public String encryptStringWithSeed(String EncryptedString, String SKeyValue, boolean isSymmetric)
			throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException {
		if (EncryptedString == null || EncryptedString.equalsIgnoreCase("") || SKeyValue == null || SKeyValue.equalsIgnoreCase("")) {
			throw new IllegalArgumentException();
		}
		String RetString = null;

		byte[] SeedValue = null;

		try{
			SeedValue = Base64.decode(SKeyValue, 0);
		}catch(IllegalArgumentException e){
			SeedValue = SKeyValue.getBytes();
		}

		if (isSymmetric) {

			RetString = encryptWithSymmetricSeed(EncryptedString, SeedValue);

		} else {

			RetString = encryptWithAsymmetricKey(EncryptedString, SeedValue);

		}

		return RetString;
	}

	/**
	 * Same output format as encryptWithAsymmetricKey(String, byte[]) but rejects keys shorter than
	 * 20 bytes; the result is meant for decryptWithPrivateKey(String, byte[]).
	 */
	public String encryptWithPublicKey(String EncryptedValue, byte[] keyValue) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {
		if (EncryptedValue == null || EncryptedValue.equalsIgnoreCase("") || keyValue == null || keyValue.length < 20)
			throw new IllegalArgumentException();

		KeyFactory factory = KeyFactory.getInstance("RSA");
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyValue);

		PublicKey publicKey = factory.generatePublic(keySpec);

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		// The text is UTF-8 encoded and custom-padded before RSA, so the same PKCS#1 size limit
		// applies to the padded length.
		byte[] doubleEncodingString = cipher.doFinal(getPaddingData(encodingToBytes(EncryptedValue)));

		String RetString = Base64.encodeToString(doubleEncodingString, 0);

		return RetString;
	}

	/**
	 * Byte-array form used by decryptStringWithSeed(byte[], byte[], boolean); no Base64 step, and
	 * the custom padding is stripped from the RSA output.
	 */
	private byte[] decryptWithAsymmetricKey(byte[] EncryptedValue, byte[] keyValue) throws IllegalArgumentException, NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException,
			Exception {

		if (EncryptedValue == null || EncryptedValue.length < 1 || keyValue == null || keyValue.length < 1)
			throw new IllegalArgumentException();

		KeyFactory kf = KeyFactory.getInstance("RSA");
		PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(keyValue);

		PrivateKey privateKey = kf.generatePrivate(keySpecPKCS8);

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.DECRYPT_MODE, privateKey);

		byte[] doubleEncodingString = cipher.doFinal(EncryptedValue);

		return removePaddingData(doubleEncodingString);
	}

	/**
	 * Byte-array form used by decryptStringWithSeed(byte[], byte[], boolean); the seed becomes key
	 * and IV in the same way as the string variant, and raw bytes come back without Base64 or
	 * UTF-8 handling.
	 */
	private byte[] decryptWithSymmetricSeed(byte[] EncryptedValue, byte[] SeedValue) throws IllegalArgumentException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException {

		if (EncryptedValue == null || SeedValue == null)
			throw new IllegalArgumentException();

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		byte[] keyByte = new byte[16];

		int length = SeedValue.length;
		if (length > 16) {
			length = 16;
		}

		System.arraycopy(SeedValue, 0, keyByte, 0, length);

		SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");

		IvParameterSpec ivSpec = new IvParameterSpec(keyByte);

		cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

		byte[] doubleEncodingString = cipher.doFinal(getPaddingData(EncryptedValue));

		return removePaddingData(doubleEncodingString);
	}

	/**
	 * Returns the raw RSA ciphertext without Base64; its length equals the key size in bytes, e.g.
	 * 256 for a 2048-bit key.
	 */
	private byte[] encryptWithAsymmetricKey(byte[] EncryptedValue, byte[] keyValue) throws IllegalArgumentException, NoSuchAlgorithmException,
			InvalidKeySpecException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {

		if (EncryptedValue == null || keyValue == null)
			throw new IllegalArgumentException();

		KeyFactory factory = KeyFactory.getInstance("RSA");

		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyValue);

		PublicKey publicKey = factory.generatePublic(keySpec);

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		byte[] doubleEncodingString = cipher.doFinal(getPaddingData(EncryptedValue));

		return doubleEncodingString;
	}

	/**
	 * Returns raw AES-CBC ciphertext with no Base64; output length is the padded input rounded up
	 * to the next multiple of 16.
	 */
	private byte[] encryptWithSymmetricSeed(byte[] EncryptedValue, byte[] SeedValue) throws IllegalArgumentException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

		if (EncryptedValue == null || SeedValue == null)
			throw new IllegalArgumentException();

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		byte[] keyByte = new byte[16];
		int length = SeedValue.length;

		if (length > 16) {
			length = 16;
		}

		System.arraycopy(SeedValue, 0, keyByte, 0, length);
		SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");
		IvParameterSpec ivSpec = new IvParameterSpec(keyByte);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

		byte[] encrypted = cipher.doFinal(getPaddingData(EncryptedValue));

		return encrypted;

	}

	/**
	 * Encodes as UTF-8 so both sides of a round trip agree on the bytes regardless of the platform
	 * default charset.
	 */
	private static byte[] encodingToBytes(String str) {
		byte[] value = null;
		try {
			value = str.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			value = str.getBytes();
		}
		return value;
	}

	// Appends (length % 8) bytes holding that count; a count of 1 is widened to 9
	// so that removePaddingData, which needs that many equal trailing bytes, can detect it.
	private byte[] getPaddingData(byte[] originalBytes) {
		// Empty or null input is returned unchanged, so no padding is added and removePaddingData
		// leaves it alone too.
		byte[] paddingBytes = null;

		if (originalBytes == null || originalBytes.length < 1) {
			return originalBytes;
		}

		int len = originalBytes.length;
		byte paddingValue = 0;

		// Worked values: 13 bytes gives 5, so five bytes of 5 are appended for 18; 9 bytes gives
		// 1, widened to 9, for 18; 16 bytes gives 0 and is returned as is; the result need not be
		// a multiple of 8.
		paddingValue = (byte) (len % 8);

		if (paddingValue == 1) {
			paddingValue = 9;
		} else if (paddingValue <= 0) {
			return originalBytes;
		}

		len += paddingValue;

		paddingBytes = new byte[len];

		System.arraycopy(originalBytes, 0, paddingBytes, 0, originalBytes.length);

		for (int i = 0; i < paddingValue; i++) {
			paddingBytes[originalBytes.length + i] = (byte) paddingValue;
		}

		return paddingBytes;
	}

	/**
	 * Inverse of getPaddingData: trims the tail only when it matches exactly what getPaddingData
	 * would have appended, otherwise returns the input unchanged.
	 */
	private byte[] removePaddingData(byte[] paddingBytes) {
		byte[] removeBytes = null;

		if (paddingBytes == null || paddingBytes.length < 1) {
			return paddingBytes;
		}
		// The byte is signed, so values 128 to 255 read as negative and fall into the unchanged
		// branch below.
		int paddingValue = (int) paddingBytes[paddingBytes.length - 1];

		if (paddingValue <= 1 || paddingValue >= 10) {
			return paddingBytes;
		}

		int len = paddingBytes.length - paddingValue;
		// The remaining length must leave the same remainder modulo 8 that produced this count,
		// e.g. 18 bytes ending in five 5s leaves 13, and 13 % 8 is 5, so the five bytes are
		// trimmed.
		boolean padded = len % 8 == (paddingValue == 9 ? 1 : paddingValue);
		for (int i = len; padded && i < paddingBytes.length; i++) {
			padded = paddingBytes[i] == paddingValue;
		}
		if (!padded) {
			return paddingBytes;
		}

		removeBytes = new byte[len];
		System.arraycopy(paddingBytes, 0, removeBytes, 0, len);

		return removeBytes;
	}

	/**
	 * Returns 256 random bytes from generateSeed; the AES helpers only use the first 16 of any
	 * seed.
	 */
	public byte[] createSymmetricKey() throws NoSuchAlgorithmException {
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		byte[] salt = sr.generateSeed(256);

		return salt;
	}

	/**
	 * Keeps the InnerCrypto reference used by getHash; the instance holds no key state, so each
	 * call builds its own Cipher.
	 */
	public InnerCryptoWithThrow(InnerCrypto crypto, Context ctx) {
		m_crypto = crypto;
		mContext = ctx;

	}

	/**
	 * Accepts only 2048 and otherwise throws IllegalArgumentException before any key work; the
	 * generation path matches the no-argument overload.
	 */
	public ICrypto.AsymmetricKeys createAsymmetricKey(int keySize) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException,
			IllegalArgumentException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException {
		ICrypto.AsymmetricKeys asymmetricKeys = null;

		if (keySize != 2048) {
			throw new IllegalArgumentException();
		}

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(keySize);

		KeyPair keyPair = generator.generateKeyPair();

		if (keyPair != null) {
			byte[] publicKey = keyPair.getPublic().getEncoded();
			byte[] privateKey = keyPair.getPrivate().getEncoded();

			if (publicKey != null && privateKey != null) {
				asymmetricKeys = new ICrypto.AsymmetricKeys();
				asymmetricKeys.setKeys(keyPair.getPrivate(), keyPair.getPublic());

			} else {
				throw new InvalidKeyException();
			}
		} else {
			throw new InvalidKeyException();
		}

		return asymmetricKeys;
	}

	/**
	 * Byte-array entry point with no Base64 step; SKeyValue is used directly as the AES seed or as
	 * PKCS#8 private key bytes, depending on isSymmetric.
	 */
	public byte[] decryptStringWithSeed(byte[] macData, byte[] SKeyValue, boolean isSymmetric) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalArgumentException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException, InvalidKeySpecException, Exception {
		if (macData == null || macData.length < 1 || SKeyValue == null || SKeyValue.length < 1) {
			throw new IllegalArgumentException();
		}

		byte[] RetMacData = null;

		if (isSymmetric) {

			RetMacData = decryptWithSymmetricSeed(macData, SKeyValue);

		} else {

			RetMacData = decryptWithAsymmetricKey(macData, SKeyValue);
		}

		return RetMacData;
	}

	/**
	 * Plain RSA decryption with no custom padding removed, matching encryptWithPublicKey(byte[],
	 * PublicKey), which adds none.
	 */
	public byte[] decryptWithPrivateKey(byte[] macData, PrivateKey privateKey) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException {

		if (privateKey == null || macData == null || macData.length < 1) {
			throw new IllegalArgumentException();
		}

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.DECRYPT_MODE, privateKey);

		byte[] DecryptingData = cipher.doFinal(macData);

		return DecryptingData;
	}

	/**
	 * Byte-array entry point: SKeyValue is used directly as the AES seed or as X.509 public key
	 * bytes, and raw ciphertext is returned.
	 */
	public byte[] encryptStringWithSeed(byte[] macData, byte[] SKeyValue, boolean isSymmetric) throws IllegalArgumentException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException {
		if (macData == null || macData.length < 1 || SKeyValue == null || SKeyValue.length < 1) {
			throw new IllegalArgumentException();
		}
		byte[] RetMacData = null;

		if (isSymmetric) {

			RetMacData = encryptWithSymmetricSeed(macData, SKeyValue);

		} else {

			RetMacData = encryptWithAsymmetricKey(macData, SKeyValue);

		}

		return RetMacData;
	}

	/**
	 * Plain RSA encryption with no custom padding, so input is limited to the key size in bytes
	 * minus 11.
	 */
	public byte[] encryptWithPublicKey(byte[] macData, PublicKey publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		if (publicKey == null || macData == null || macData.length < 1) {
			throw new IllegalArgumentException();
		}

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		byte[] doubleEncodingString = cipher.doFinal(macData);

		return doubleEncodingString;
	}

	/**
	 * Requires at least 50 key bytes; strips the custom padding, so it pairs with
	 * encryptWithPublicKey(byte[], byte[]).
	 */
	public byte[] decryptWithPrivateKey(byte[] EncryptedValue, byte[] keyValue) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {

		if (EncryptedValue == null || EncryptedValue.length < 1 || keyValue == null || keyValue.length < 50)
			throw new IllegalArgumentException();

		KeyFactory kf = KeyFactory.getInstance("RSA");
		PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(keyValue);

		PrivateKey privateKey = kf.generatePrivate(keySpecPKCS8);

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.DECRYPT_MODE, privateKey);

		byte[] doubleEncodingString = cipher.doFinal(EncryptedValue);

		return removePaddingData(doubleEncodingString);
	}

	/**
	 * Requires at least 20 key bytes and custom-pads the input before RSA; the output is raw bytes
	 * for decryptWithPrivateKey(byte[], byte[]).
	 */
	public byte[] encryptWithPublicKey(byte[] EncryptedValue, byte[] keyValue) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError {
		if (EncryptedValue == null || EncryptedValue.length < 1 || keyValue == null || keyValue.length < 20)
			throw new IllegalArgumentException();

		KeyFactory factory = KeyFactory.getInstance("RSA");
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyValue);

		PublicKey publicKey = factory.generatePublic(keySpec);

		Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

		cipher.init(Cipher.ENCRYPT_MODE, publicKey);

		byte[] doubleEncodingString = cipher.doFinal(getPaddingData(EncryptedValue));

		return doubleEncodingString;
	}

	/**
	 * Length is given in bits: 256 yields 32 random bytes and 128 yields 16; any other value
	 * throws IllegalArgumentException.
	 */
	public byte[] createSymmetricKeyWithSize(int keyLength) throws NoSuchAlgorithmException, IllegalArgumentException {
		if (keyLength != 256 && keyLength != 128) {
			throw new IllegalArgumentException();
		}

		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		byte[] salt = sr.generateSeed(keyLength / 8);

		return salt;
	}

	/**
	 * Hashes the whole array in one update call; MD5 yields a 16-byte digest.
	 */
	public byte[] getHash(byte[] originalData) throws NoSuchAlgorithmException, NullPointerException, IllegalArgumentException, Exception, UnknownError {

		MessageDigest digest = null;
		String type = "MD5";

		if (originalData == null || originalData.length < 1) {
			throw new IllegalArgumentException();
		}

		// The algorithm is chosen on each call, so a change in m_crypto's FIPS setting takes
		// effect on the next hash.
		if (m_crypto.getFIPS()) {
			type = "SHA256";
		}

		digest = MessageDigest.getInstance(type);
		digest.update(originalData, 0, originalData.length);

		return digest.digest();
	}

}
