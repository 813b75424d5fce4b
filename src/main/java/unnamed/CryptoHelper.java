/*
 * Wraps the platform Cipher, KeyFactory, KeyPairGenerator, MessageDigest and SecureRandom APIs in
 * byte-array and string encrypt/decrypt helpers, each taking its algorithm name from
 * EMMSSO.copyValueOf. Public entry points such as encryptBytes, decryptBytes, encryptString and
 * decryptString check their arguments and then dispatch on isSymmetric. One path is a secret-key
 * path that builds a 16-byte key-and-IV buffer from the supplied key. The other is a
 * public/private path that rebuilds keys from X.509 or PKCS#8 encodings. String variants turn text
 * into bytes through toCharsetBytes and exchange ciphertext and keys as Base64, falling back to
 * raw string bytes when decoding throws. Most encrypt paths run plaintext through padPkcs5, and
 * the matching decrypt paths strip it with unpadPkcs5, so both sides must use this class's
 * padding.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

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

/**
 * Keeps no crypto state between calls: each crypto method obtains its own Cipher, KeyFactory or
 * generator instance, and many of them return null when an SdkCryptoException is thrown inside.
 */
public class CryptoHelper extends Object
{
	/**
	 * Read only by digest, whose debug flag chooses which digest algorithm name is requested.
	 */
	public CryptoFacade settings;

	public Context context;

	/**
	 * generateSeed takes a byte count, so this returns 256 bytes; it returns null if an
	 * SdkCryptoException is thrown.
	 */
	public byte[] generateRandomKey ()
			throws NoSuchAlgorithmException
	{
		try {
			SecureRandom generator = SecureRandom.getInstance (EMMSSO.copyValueOf ("", 79));
			byte [] result = generator.generateSeed (256);
			return result;
		}
		catch (SdkCryptoException ignore) {
		}
		return null;
	}

	/**
	 * Appends a pad count dl, repeated dl times, derived from length % 8. Lengths that are already
	 * a multiple of 8 come back as the same array with nothing added.
	 */
	private final byte [] padPkcs5 (byte [] raw)
	{
		int dl = 0;
		try {
			// Null and empty input pass straight through, so callers can receive null back from
			// here.
			if (raw == null || raw.length < 1) return raw;

			// A remainder of 1 becomes a pad count of 9, so every count this method appends lies
			// in 2..7 or equals 9, inside the 2..9 window that unpadPkcs5 recognises.
			if (raw.length % 8 == 1) dl = 9;
			else if (raw.length % 8 > 0) dl = raw.length % 8;
			else return raw;

			// For 10 input bytes, 10 % 8 = 2, so two bytes of value 2 are appended, giving 12. For
			// 9 input bytes, nine bytes of value 9 give 18.
			int startLength = raw.length;
			int stopLength = startLength + dl;
			byte [] decryptedRaw = new byte [stopLength];
			for (int i = 0; i < startLength; i++) decryptedRaw [i] = raw [i];

			for (int i = 0; i < dl; i++) decryptedRaw [startLength + i] = (byte) dl;

			return decryptedRaw;
		}
		catch (SdkCryptoException ignore) {
		}
		return null;
	}

	/**
	 * Reverses padPkcs5 by reading the pad count from the last byte and stripping it only when the
	 * length rule and every trailing byte agree.
	 */
	private final byte [] unpadPkcs5 (byte [] raw)
	{
		if (raw == null || raw.length < 1) return raw;

		byte dl = raw [raw.length - 1];
		// Only last-byte values 2 through 9 are treated as a pad count; anything else means the
		// data is returned as is.
		if (dl > 1 && dl < 10) {
			int length = raw.length - dl;
			// Rechecks the remainder padPkcs5 would have used. For 12 bytes ending in 2, length is
			// 10 and 10 % 8 == 2, and then both trailing bytes must equal 2 before they are
			// removed.
			boolean padded = length % 8 == (dl == 9 ? 1 : dl);
			for (int i = length; padded && i < raw.length; i++) padded = raw [i] == dl;
			if (padded) {
				byte [] decryptedRaw = new byte [length];
				for (int i = 0; i < length; i++) decryptedRaw [i] = raw [i];

				return decryptedRaw;
			}
			// A tail that fails the pattern is returned unchanged rather than rejected, so no
			// error signals a mismatch.
			return raw;
		}
		return raw;
	}

	public CryptoHelper (CryptoFacade settings, Context cx)
	{
		this.settings = settings;
		this.context = cx;
	}

	/**
	 * Decrypts with the same 16-byte key-and-IV derivation as encryptSymmetricBytes, so both sides
	 * must pass keys whose first 16 bytes match.
	 */
	private final byte [] decryptSymmetricBytes (byte [] encryptedData, byte [] key)
			throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException, UnsupportedEncodingException
	{
		try {
			if (encryptedData == null || key == null)
				throw new IllegalArgumentException ();
			Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 77));
			byte[] ivdata = new byte [16]; //first 16 key bytes, used as key and IV
			// Keys shorter than 16 bytes leave the rest zero. A 10-byte key gives 10 key bytes
			// followed by six zeros, while a 32-byte key contributes only its first 16.
			System.arraycopy (key, 0, ivdata, 0, key.length > ivdata.length ? ivdata.length : key.length);
			cipher.init (Cipher.DECRYPT_MODE, new SecretKeySpec (ivdata, EMMSSO.copyValueOf ("", 68)), new IvParameterSpec (ivdata));
			// The ciphertext is passed through padPkcs5 before decryption; a length that is a
			// multiple of 8 goes through unchanged. The decrypted output is then stripped by
			// unpadPkcs5.
			byte [] paddedData = cipher.doFinal (padPkcs5 (encryptedData));
			return unpadPkcs5 (paddedData);
		}
		catch (SdkCryptoException ignore) {
		}
		return null;
	}

	/**
	 * Rejects null or empty data and key. It then hands the raw key either to the secret-key path
	 * or to the path that parses it as an X.509-encoded public key.
	 */
	public byte [] encryptBytes (byte [] data, byte [] key, boolean isSymmetric)
			throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException, InvalidKeySpecException
	{
		if (data == null || data.length < 1 || key == null || key.length < 1)
			throw new IllegalArgumentException ();
		return isSymmetric ? encryptSymmetricBytes (data, key) : encryptBytesWithX509 (data, key);
	}

	/**
	 * Pads the plaintext with padPkcs5 before the cipher runs; decryptSymmetricBytes strips that
	 * padding again after decrypting.
	 */
	private final byte [] encryptSymmetricBytes (byte [] src, byte [] key)
			throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException
	{
		if (src == null || key == null)
			throw new IllegalArgumentException ();
		Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 67));
		byte[] ivdata = new byte [16]; //first 16 key bytes, used as key and IV
		System.arraycopy (key, 0, ivdata, 0, key.length > ivdata.length ? ivdata.length : key.length);
		cipher.init (Cipher.ENCRYPT_MODE, new SecretKeySpec (ivdata, EMMSSO.copyValueOf ("", 28)), new IvParameterSpec (ivdata));
		return cipher.doFinal (padPkcs5 (src));
	}

	/**
	 * Rebuilds a private key from PKCS#8 bytes, decrypts, and strips the padPkcs5 bytes that
	 * encryptBytesWithX509 adds. A malformed key surfaces as InvalidKeySpecException from
	 * generatePrivate.
	 */
	private final byte [] decryptBytesWithPkcs8 (byte [] src, byte [] key)
			throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeySpecException,
			NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException,
			IllegalBlockSizeException, BadPaddingException, Exception
	{
		try {
			if (src == null || src.length < 1 || key == null || key.length < 1)
				throw new IllegalArgumentException ();

			KeyFactory kf = KeyFactory.getInstance (EMMSSO.copyValueOf ("", 35));
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec (key);
			PrivateKey privKey = kf.generatePrivate (keySpec);

			Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 87));
			cipher.init (Cipher.DECRYPT_MODE, privKey);

			byte [] raw = cipher.doFinal (src);
			return unpadPkcs5 (raw);
		}
		catch (SdkCryptoException ignore) {
		}
		return null;
	}

	/**
	 * Mirrors encryptBytes: the same non-empty checks, and isSymmetric picks between the
	 * secret-key and PKCS#8 private-key decrypt paths.
	 */
	public byte [] decryptBytes (byte [] encryptedBytes, byte [] usedKey, boolean isSymmetric)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalArgumentException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException,
			InvalidKeySpecException, Exception
	{
		if (encryptedBytes == null || encryptedBytes.length < 1 || usedKey == null ||
				usedKey.length < 1)
			throw new IllegalArgumentException ();
		return isSymmetric ? decryptSymmetricBytes (encryptedBytes, usedKey)
						 : decryptBytesWithPkcs8 (encryptedBytes, usedKey);
	}

	/**
	 * Parses the key as an X.509-encoded public key and pads the plaintext before encrypting, so
	 * its output is meant for decryptBytesWithPkcs8.
	 */
	private final byte [] encryptBytesWithX509 (byte [] src, byte [] key)
			throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeySpecException,
			InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException
	{
		try {
			if (src == null || key == null)
				throw new IllegalArgumentException ();

			KeyFactory kf = KeyFactory.getInstance (EMMSSO.copyValueOf ("", 8));
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec (key);
			PublicKey pubKey = kf.generatePublic (keySpec);

			Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 67));
			cipher.init (Cipher.ENCRYPT_MODE, pubKey);

			return cipher.doFinal (padPkcs5 (src));
		}
		catch (SdkCryptoException ignore) {
		}

		return null;
	}

	/**
	 * Hashes the whole array in a single update call. The algorithm name comes from
	 * settings.getDebugEnabled, so a null settings field fails here with NullPointerException.
	 */
	public byte [] digest (byte [] src)
			throws NoSuchAlgorithmException, NullPointerException, IllegalArgumentException,
			Exception, UnknownError
	{
		if (src == null || src.length < 1) throw new IllegalArgumentException ();

		String dName = settings.getDebugEnabled () ? EMMSSO.copyValueOf ("", 123) : EMMSSO.copyValueOf ("", 4);
		MessageDigest messageDigest = MessageDigest.getInstance (dName);
		messageDigest.update (src, 0, src.length);
		return messageDigest.digest ();
	}

	public CryptoApi.KeyPairHolder generateKeyPair ()
			throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException,
			NoSuchProviderException, SignatureException, KeyStoreException, CertificateException,
			IOException
	{
		KeyPairGenerator keyGen = KeyPairGenerator.getInstance (EMMSSO.copyValueOf ("", 110));
		// The generator is fixed at 2048 bits; no size parameter exists on this variant.
		keyGen.initialize (2048);
		KeyPair kp = keyGen.generateKeyPair ();
		// A null pair or a key with no encoding ends in InvalidKeyException instead of an
		// incomplete holder being returned.
		if (kp != null) {
			byte [] pub = kp.getPublic ().getEncoded ();
			byte [] priv = kp.getPrivate ().getEncoded ();
			if (pub != null && priv != null) {
				CryptoApi.KeyPairHolder hkp = new CryptoApi.KeyPairHolder ();
				// setKeys takes the private key first, then the public key.
				hkp.setKeys (kp.getPrivate (), kp.getPublic ());
				return hkp;
			}
		}
		throw new InvalidKeyException ();
	}

	/**
	 * Encodes with a named charset. If that name is unsupported, it falls back to the platform
	 * default charset instead of failing.
	 */
	private static byte [] toCharsetBytes (String str)
	{
		try {
			byte [] toAdd = str.getBytes (EMMSSO.copyValueOf ("", 1));
			return toAdd;
		}
		catch (UnsupportedEncodingException ignore) {
			byte [] defaultBytes = str.getBytes ();
			return defaultBytes;
		}
	}

	/**
	 * Unlike encryptBytesWithX509, this method has no SdkCryptoException catch, so every failure
	 * reaches the caller.
	 */
	private final String encryptWithX509ToBase64 (String src, byte [] key)
			throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeySpecException,
			InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException
	{
		if (src == null || key == null)
			throw new IllegalArgumentException ();

		KeyFactory kf = KeyFactory.getInstance (EMMSSO.copyValueOf ("", 48));
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec (key);
		PublicKey pubKey = kf.generatePublic (keySpec);

		Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 102));
		cipher.init (Cipher.ENCRYPT_MODE, pubKey);

		// Order matters: text becomes bytes, is padded, is encrypted, and the ciphertext is
		// Base64-encoded with the DEFAULT flags.
		return Base64.encodeToString (cipher.doFinal (padPkcs5 (toCharsetBytes (src))), Base64.DEFAULT);
	}

	/**
	 * Requires a non-empty string and key, then uses the same first-16-bytes key-and-IV derivation
	 * as the byte-array symmetric methods.
	 */
	private final String encryptSymmetricToBase64 (String src, byte [] key)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException
	{
		if (src == null || src.length () < 1 || key == null || key.length < 1)
			throw new IllegalArgumentException ();

		Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 35));
		byte[] ivdata = new byte [16]; //first 16 key bytes, used as key and IV
		System.arraycopy (key, 0, ivdata, 0, key.length > ivdata.length ? ivdata.length : key.length);
		cipher.init (Cipher.ENCRYPT_MODE, new SecretKeySpec (ivdata, EMMSSO.copyValueOf ("", 54)), new IvParameterSpec (ivdata));

		byte [] raw = cipher.doFinal (padPkcs5 (toCharsetBytes (src)));
		return Base64.encodeToString (raw, Base64.DEFAULT);

	}

	/**
	 * Accepts the key as text. Empty strings are rejected before any decoding is tried.
	 */
	public String encryptString (String src, String key, boolean isSymmetric)
			throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException, InvalidKeySpecException
	{
		if (src == null || src.equalsIgnoreCase ("") || key == null || key.equalsIgnoreCase (""))
			throw new IllegalArgumentException ();
		byte [] key_ = null;
		try {
			key_ = Base64.decode (key, Base64.DEFAULT);
		}
		catch (IllegalArgumentException maybeNotBase64String) {
			key_ = key.getBytes ();
		}
		return isSymmetric ? encryptSymmetricToBase64 (src, key_) : encryptWithX509ToBase64 (src, key_);
	}

	/**
	 * Only 128 or 256 bits are accepted; numBits / 8 gives 16 or 32 seed bytes.
	 */
	public byte [] generateRandomKey (int numBits)
			throws NoSuchAlgorithmException, IllegalArgumentException
	{
		try {
			if (numBits != 128 && numBits != 256) throw new IllegalArgumentException ();

			SecureRandom generator = SecureRandom.getInstance (EMMSSO.copyValueOf ("", 23));

			byte [] key = generator.generateSeed (numBits / 8);

			return key;
		}
		catch (SdkCryptoException ignore) {
		}

		return null;
	}

	/**
	 * Takes an already-built PublicKey and encrypts the bytes exactly as given, with no padPkcs5
	 * step, so its output pairs with decryptRsaWithKey rather than with the unpadding decrypt
	 * methods.
	 */
	public byte [] encryptRsaWithKey (byte [] bytesToEncrypt, PublicKey publicKey)
			throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException
	{
		try {
			if (publicKey == null || bytesToEncrypt == null || bytesToEncrypt.length < 1)
				throw new IllegalArgumentException ();

			Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 42));
			cipher.init (Cipher.ENCRYPT_MODE, publicKey);

			return cipher.doFinal (bytesToEncrypt);
		}
		catch (SdkCryptoException ignore) {
		}
		return null;
	}

	/**
	 * Counterpart of encryptRsaWithKey: it decrypts with a ready PrivateKey and returns the
	 * plaintext without calling unpadPkcs5.
	 */
	public byte [] decryptRsaWithKey (byte [] bytesToDecrypt, PrivateKey privateKey)
			throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, IllegalBlockSizeException, BadPaddingException
	{
		try {
			if (privateKey == null || bytesToDecrypt == null || bytesToDecrypt.length < 1)
				throw new IllegalArgumentException ();

			Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 59));
			cipher.init (Cipher.DECRYPT_MODE, privateKey);

			return cipher.doFinal (bytesToDecrypt);
		}
		catch (SdkCryptoException ignore) {
		}

		return null;
	}

	/**
	 * Works like generateKeyPair but rejects any size other than 2048. It returns null if an
	 * SdkCryptoException is thrown inside.
	 */
	public CryptoApi.KeyPairHolder generateKeyPairChecked (int numBits)
			throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException,
			IllegalArgumentException, IllegalStateException, NoSuchProviderException,
			SignatureException, KeyStoreException, CertificateException, IOException
	{
		try {
			if (numBits != 2048) throw new IllegalArgumentException ();

			KeyPairGenerator keyGen = KeyPairGenerator.getInstance (EMMSSO.copyValueOf ("", 48));
			keyGen.initialize (2048);
			KeyPair kp = keyGen.generateKeyPair ();
			if (kp != null) {
				byte [] pub = kp.getPublic ().getEncoded ();
				byte [] priv = kp.getPrivate ().getEncoded ();
				if (pub != null && priv != null) {
					CryptoApi.KeyPairHolder hkp = new CryptoApi.KeyPairHolder ();
					hkp.setKeys (kp.getPrivate (), kp.getPublic ());
					return hkp;
				}
			}
			throw new InvalidKeyException ();
		}
		catch (SdkCryptoException ignore) {
		}

		return null;
	}

	/**
	 * Demands at least 50 PKCS#8 key bytes and has no catch, so every failure from key parsing or
	 * decryption propagates. The result is stripped with unpadPkcs5.
	 */
	public byte [] decryptRsaBytes (byte [] encryptedData, byte [] keyPkcs8)
			throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError
	{
		if (encryptedData == null || encryptedData.length < 1 || keyPkcs8 == null ||
				keyPkcs8.length < 50)
			throw new IllegalArgumentException ();

		KeyFactory kf = KeyFactory.getInstance (EMMSSO.copyValueOf ("", 6));
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec (keyPkcs8);
		PrivateKey privKey = kf.generatePrivate (keySpec);

		Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 43));
		cipher.init (Cipher.DECRYPT_MODE, privKey);

		byte [] raw = cipher.doFinal (encryptedData);
		return unpadPkcs5 (raw);

	}

	public byte [] encryptRsaBytes (byte [] bytesToEncrypt, byte [] keyX509)
			throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError
	{
		try {
			// The X.509 key must be at least 20 bytes; shorter arrays are rejected before any
			// parsing.
			if (bytesToEncrypt == null || bytesToEncrypt.length < 1 || keyX509 == null || keyX509.length < 20)
				throw new IllegalArgumentException ();

			KeyFactory kf = KeyFactory.getInstance (EMMSSO.copyValueOf ("", 30));
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec (keyX509);
			PublicKey pubKey = kf.generatePublic (keySpec);

			Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 51));
			cipher.init (Cipher.ENCRYPT_MODE, pubKey);

			return cipher.doFinal (padPkcs5 (bytesToEncrypt));
		}
		catch (SdkCryptoException ignore) {
		}

		return null;
	}

	/**
	 * Decodes the Base64 message, decrypts it with a PKCS#8 private key, and strips padding before
	 * building the string with a named charset.
	 */
	public String decryptRsaPkcs8ToString (String encryptedMsg, byte [] key)
			throws IllegalArgumentException,
			NoSuchAlgorithmException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException,
			BadPaddingException,
			UnsupportedEncodingException,
			InvalidKeySpecException, Exception,
			UnknownError
	{
		// The key needs at least 20 bytes here, unlike the 50-byte minimum in decryptRsaBytes.
		if (encryptedMsg == null || encryptedMsg.length () < 1 || key == null || key.length < 20)
			throw new IllegalArgumentException ();
		byte [] base64decoded = null;
		try {
			base64decoded = Base64.decode (encryptedMsg, Base64.DEFAULT);
		}
		catch (IllegalArgumentException maybeNotBase64String) {
			base64decoded = encryptedMsg.getBytes ();
		}
		KeyFactory kf = KeyFactory.getInstance (EMMSSO.copyValueOf ("", 104));
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec (key);
		PrivateKey privKey = kf.generatePrivate (keySpec);

		Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 114));
		cipher.init (Cipher.DECRYPT_MODE, privKey);
		byte [] raw = cipher.doFinal (base64decoded);
		return new String (unpadPkcs5 (raw), EMMSSO.copyValueOf ("", 113));
	}

	/**
	 * Produces Base64 text from padded, charset-encoded message bytes under an X.509 public key.
	 * It returns null if an SdkCryptoException is thrown.
	 */
	public String encryptRsaBase64WithX509 (String msg, byte [] key)
			throws IllegalArgumentException,
			NoSuchAlgorithmException,
			InvalidKeyException,
			NoSuchPaddingException,
			IllegalBlockSizeException,
			BadPaddingException,
			UnsupportedEncodingException,
			InvalidKeySpecException, Exception, UnknownError
	{
		try {
			if (msg == null || msg.equalsIgnoreCase ("") || key == null || key.length < 20)
				throw new IllegalArgumentException ();

			KeyFactory kf = KeyFactory.getInstance (EMMSSO.copyValueOf ("", 98));
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec (key);
			PublicKey pubKey = kf.generatePublic (keySpec);

			Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 74));
			cipher.init (Cipher.ENCRYPT_MODE, pubKey);
			return Base64.encodeToString (cipher.doFinal (padPkcs5 (toCharsetBytes (msg))), Base64.DEFAULT);
		}
		catch (SdkCryptoException ignore) {
		}
		return null;
	}

	/**
	 * String-level counterpart of encryptString. It decodes the key the same way, so a key that
	 * encryptString accepted decodes to the same bytes here.
	 */
	public String decryptString (String encryptedString, String usedKey, boolean isSymmetric)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalArgumentException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException,
			InvalidKeySpecException, Exception
	{
		if (encryptedString == null || encryptedString.equalsIgnoreCase ("") || usedKey == null || usedKey.equalsIgnoreCase (""))
			throw new IllegalArgumentException ();
		byte [] key_ = null;
		try {
			key_ = Base64.decode (usedKey, Base64.DEFAULT);
		}
		catch (IllegalArgumentException maybeNotBase64String) {
			key_ = usedKey.getBytes ();
		}
		return isSymmetric ? decryptSymmetricFromBase64 (encryptedString, key_)
						 : decryptPkcs8FromBase64 (encryptedString, key_);
	}

	/**
	 * Key nullness is checked by decryptString before this runs. Unlike decryptSymmetricBytes, the
	 * decoded ciphertext is not passed through padPkcs5 before decryption.
	 */
	private final String decryptSymmetricFromBase64 (String encryptedString, byte [] key)
			throws IllegalArgumentException,
			NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException,
			IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException
	{
		if (encryptedString == null) throw new IllegalArgumentException ();
		Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 74));
		byte[] ivdata = new byte [16]; //first 16 key bytes, used as key and IV
		System.arraycopy (key, 0, ivdata, 0, key.length > ivdata.length ? ivdata.length : key.length);
		cipher.init (Cipher.DECRYPT_MODE, new SecretKeySpec (ivdata, EMMSSO.copyValueOf ("", 24)), new IvParameterSpec (ivdata));

		byte[] toDecrypt = null;
		try {
			toDecrypt = Base64.decode (encryptedString, Base64.DEFAULT);
		}
		catch (IllegalArgumentException maybeNotBase64String) {
			toDecrypt = encryptedString.getBytes ();
		}
		byte [] raw = cipher.doFinal (toDecrypt);

		return new String (unpadPkcs5 (raw), EMMSSO.copyValueOf ("", 108));
	}

	/**
	 * Pads the decoded ciphertext with padPkcs5 before decrypting, as decryptSymmetricBytes does,
	 * then strips padding from the plaintext before building the string.
	 */
	private final String decryptPkcs8FromBase64 (String encryptedMsg, byte [] key)
			throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeySpecException,
			NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException,
			IllegalBlockSizeException, BadPaddingException, Exception
	{
		if (encryptedMsg == null || encryptedMsg.length () < 1 || key == null || key.length < 1)
			throw new IllegalArgumentException ();
		byte [] base64decoded = null;
		try {
			base64decoded = Base64.decode (encryptedMsg, Base64.DEFAULT);
		}
		catch (IllegalArgumentException maybeNotBase64String) {
			base64decoded = encryptedMsg.getBytes ();
		}
		KeyFactory kf = KeyFactory.getInstance (EMMSSO.copyValueOf ("", 109));
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec (key);
		PrivateKey privKey = kf.generatePrivate (keySpec);

		Cipher cipher = Cipher.getInstance (EMMSSO.copyValueOf ("", 44));
		cipher.init (Cipher.DECRYPT_MODE, privKey);
		byte [] raw = cipher.doFinal (padPkcs5 (base64decoded));
		return new String (unpadPkcs5 (raw), EMMSSO.copyValueOf ("", 41));
	}

}
