/*
 * Declares the cryptographic operations the rest of the code calls through one interface. These
 * are symmetric encryption and decryption of strings and byte arrays with a caller-supplied key,
 * encryption with a public key and decryption with a private key, and key pair creation and
 * loading. Random bytes, secrets, digests, MACs and byte mixing are covered too. Most encrypt and
 * decrypt methods declare checked exceptions up to Exception, so every caller must catch or
 * rethrow Exception, while the encode, digest, MAC and mix methods declare none. KeyPairHolder
 * carries a created or loaded key pair back to the caller.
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

public interface CryptoApi {
	/**
	 * The only method here that takes a Context; all others work on their arguments alone.
	 */
	void applyPolicy(Context context, boolean isPolicyEnabled);

	/**
	 * Takes its key as raw bytes, whereas encryptString takes a String key plus a flag;
	 * decryptStringWithKey has the matching String and byte[] signature.
	 */
	String encryptStringWithKey(String data, byte[] encryptKey)
			throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException,
			UnsupportedOperationException, Exception, UnknownError;

	/**
	 * Declares no checked exceptions, so callers need no try block, unlike the cipher methods.
	 */
	byte[] computeMac(byte[] data, byte[] key);

	/**
	 * The caller picks the key size; the pair comes back wrapped in KeyPairHolder rather than as a
	 * java.security.KeyPair.
	 */
	KeyPairHolder createKeyPair(int keySize) throws IllegalArgumentException, NoSuchAlgorithmException,
			InvalidKeyException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException,
			CertificateException, IOException, InvalidKeySpecException, UnsupportedOperationException, Exception,
			UnknownError;

	/**
	 * String-keyed counterpart of encryptStringWithKey; decryptString has the same String, String,
	 * boolean shape.
	 */
	String encryptString(String data, String key, boolean wiStr)
			throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException,
			UnsupportedOperationException, Exception, UnknownError;

	byte[] decryptBytes(byte[] encryptData, byte[] keyData) throws IllegalArgumentException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception,
			UnknownError;

	byte[] generateRandomBytes(int size) throws NoSuchAlgorithmException, IllegalArgumentException,
			UnsupportedOperationException, Exception, UnknownError;

	/**
	 * Takes a java.security PrivateKey, such as one returned by KeyPairHolder.getPrivateKey.
	 */
	byte[] decryptWithPrivateKey(byte[] data, PrivateKey privateKey) throws IllegalArgumentException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, UnsupportedOperationException, Exception, UnknownError;

	/**
	 * Takes a java.security PublicKey, such as one returned by KeyPairHolder.getPublicKey.
	 */
	byte[] encryptWithPublicKey(byte[] data, PublicKey publicKey) throws IllegalArgumentException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, UnsupportedOperationException, Exception, UnknownError;

	/**
	 * Takes no arguments and returns the same holder type as createKeyPair, so callers can treat a
	 * loaded pair and a new pair alike.
	 */
	KeyPairHolder loadKeyPair() throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException,
			NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException,
			UnsupportedOperationException, Exception, UnknownError;

	byte[] generateSecret() throws NoSuchAlgorithmException, UnsupportedOperationException, Exception, UnknownError;

	String encodeWithKey(String data, byte[] key);

	String encodeString(String data, String key, boolean wiStr);

	byte[] unwrapKey(byte[] data) throws NoSuchAlgorithmException, NullPointerException, IllegalArgumentException,
			UnsupportedOperationException, Exception, UnknownError;

	/**
	 * Byte-array counterpart of decryptBytes, with the same data and key parameter order.
	 */
	byte[] encryptBytes(byte[] data, byte[] encryptKey) throws IllegalArgumentException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception,
			UnknownError;

	String decryptStringWithKey(String data, byte[] keyData) throws IllegalArgumentException,
			NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException,
			BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException,
			Exception, UnknownError;

	String digestString(String message, String algo, boolean appendSDKHeader);

	byte[] encryptBytesWithFlag(byte[] data, byte[] key, boolean isNgcData);

	byte[] sealBytes(byte[] data, byte[] key, boolean forMiddleware) throws IllegalArgumentException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException,
			Exception, UnknownError;

	String decryptString(String data, String key, boolean fromBase64UrlSafe)
			throws IllegalArgumentException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception,
			UnknownError;

	byte[] mixBytes(byte[] bytes1, byte[] bytes2);

	byte[] digestBytes(byte[] data);

	byte[] xorWithFlag(byte[] data, byte[] key, boolean isForNgcService);

	byte[] transformBytes(byte[] data, byte[] key, boolean isForNgcService) throws IllegalArgumentException,
			InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException,
			UnsupportedOperationException, Exception, UnknownError;

	String hashWithSalt(String data, byte[] salt);

	/**
	 * Mutable holder for one key pair. Both fields stay null until setKeys runs, so the plain
	 * getters return null before then. The encoded getters call getEncoded directly and need
	 * setKeys first, since the catch covers only KeyAccessException.
	 */
	public static class KeyPairHolder {
		private PrivateKey privateKey = null;
		private PublicKey publicKey = null;

		public KeyPairHolder() {

		}

		/**
		 * Stores both references as given; null is accepted and the two keys are not checked
		 * against each other.
		 */
		public void setKeys(PrivateKey privateKey, PublicKey publicKey) {
			try {
				this.privateKey = privateKey;
				this.publicKey = publicKey;
			} catch (KeyAccessException e) {
			}
		}

		public PublicKey getPublicKey() {
			return publicKey;
		}

		/**
		 * Returns what Key.getEncoded gives, which is itself null for a key that has no encoding.
		 */
		public byte[] getPublicKeyEncoded() {
			try {
				return publicKey.getEncoded();
			} catch (KeyAccessException e) {
				return null;
			}
		}

		public PrivateKey getPrivateKey() {
			return privateKey;
		}

		/**
		 * Same contract as getPublicKeyEncoded, for the private key.
		 */
		public byte[] getPrivateKeyEncoded() {
			try {
				return privateKey.getEncoded();
			} catch (KeyAccessException e) {
				return null;
			}
		}
	}
}
