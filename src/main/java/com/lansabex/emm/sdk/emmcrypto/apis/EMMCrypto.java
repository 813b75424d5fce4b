package com.lansabex.emm.sdk.emmcrypto.apis;

import android.content.Context;

import com.lansabex.emm.sdk.emmcrypto.internal.InnerCrypto;
import com.lansabex.emm.sdk.emmcrypto.local.ICrypto;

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
 * Facade over a single ICrypto delegate. Every operation forwards to defaultCrypto. Methods
 * prefixed et_ pass the delegate's exceptions through. The other methods rely on the delegate to
 * report failure through the return value; the default InnerCrypto returns an empty array or an
 * empty string.
 */
public final class EMMCrypto
{
	/**
	 * Never null after construction: the constructor assigns it, and setCustomCrypto() refuses
	 * null.
	 */
	private ICrypto defaultCrypto = null;
	
	// static 객체
	private static EMMCrypto mInstance;
	
	/**
	 * The default delegate is initialized here, so the instance is usable straight after
	 * getInstance() without a call to initialize().
	 */
	private EMMCrypto(Context context, boolean bFIPS)
	{
		defaultCrypto = new InnerCrypto();
		defaultCrypto.initialize(context, bFIPS);
	}
	

	/**
	 * Shares the singleton with the two-argument overload. Whichever is called first creates the
	 * instance, and this one turns FIPS mode on. After that, the arguments of every later call to
	 * either overload are ignored.
	 */
	public static EMMCrypto getInstance(Context context)
	{
		if(mInstance == null)
		{
			mInstance = new EMMCrypto(context, true);
		}
		return mInstance;
	}
	
	/**
	 * Get instance with FIPS mode option.
	 * @param context Context
	 * @param bFIPS FIPS
	 * @return EMMCrypto instance
	 */
	public static EMMCrypto getInstance(Context context, boolean bFIPS)
	{
		// If an instance already exists, both context and bFIPS are ignored. Call initialize() to
		// change the mode of the current delegate.
		if(mInstance == null)
		{
			mInstance = new EMMCrypto(context, bFIPS);
		}
		return mInstance;
	}
	
	
	/**
	 * Set user crypto instance
	 * @param iCrypto User custom crypto
	 * @return boolean
	 */
	public boolean setCustomCrypto(ICrypto iCrypto)
	{
		// A null delegate is refused and the current one stays in place.
		if(iCrypto == null)
		{
			return false;
		}
		
		// The new delegate is used as is and is not initialized here, so call initialize() after
		// this method. The previous delegate, including the default one, is dropped.
		defaultCrypto = iCrypto;
		
		return true;
	}
	
	/**
	 * Initialize EMMCrypto instance.<br>
	 * Call this method if you want to setCustomCrypto().
	 * 
	 * @param context Context
	 * @param bFIPS FIPS
	 * @return result
	 */
	public boolean initialize(Context context, boolean bFIPS)
	{
		// With a null context nothing is initialized and the current delegate keeps its state.
		if(context == null)
		{
			return false;
		}
		
		// Re-initializes whichever delegate is current, default or custom. For the default
		// InnerCrypto this also replaces its internal crypto module.
		defaultCrypto.initialize(context, bFIPS);
		return true;
	}
	
	/**
	 * create Assymetric key.
	 * @return AsymmetricKeys
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws IllegalStateException IllegalStateException
	 * @throws NoSuchProviderException NoSuchProviderException
	 * @throws SignatureException SignatureException
	 * @throws KeyStoreException KeyStoreException
	 * @throws CertificateException CertificateException
	 * @throws IOException IOException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws UnknownError UnknownError
	 * @throws Exception Exception
	 */
	public ICrypto.AsymmetricKeys createAsymmetricKey() throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, UnsupportedOperationException, Exception, UnknownError 
	{		
		return defaultCrypto.createAsymmetricKey();
	}
	
	/**
	 * create Asymmetric key with key size.
	 * @param nKeySize Key size (2048)
	 * @return AsymmetricKeys
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws IllegalStateException IllegalStateException
	 * @throws NoSuchProviderException NoSuchProviderException
	 * @throws SignatureException SignatureException
	 * @throws KeyStoreException KeyStoreException
	 * @throws CertificateException CertificateException
	 * @throws IOException IOException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws UnknownError UnknownError
	 * @throws Exception Exception
	 */
	public ICrypto.AsymmetricKeys createAsymmetricKeyWithSize(int nKeySize) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, IllegalArgumentException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, UnsupportedOperationException, Exception, UnknownError 
	{
		return defaultCrypto.createAsymmetricKeyWithSize(nKeySize);
	}
	
	
	/**
	 * create Symmetric key.
	 * @return   Symmetric secret key
	 * @throws NoSuchAlgorithmException  NoSuchAlgorithmException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws UnknownError UnknownError
	 * @throws Exception Exception
	 */
	public byte[] createSymmetricKey() throws NoSuchAlgorithmException, UnsupportedOperationException, Exception, UnknownError 
	{
		return defaultCrypto.createSymmetricKey();
	}
	
	
	/**
	 * create Symmetric key with key size
	 * @param  nKeySize  key size
	 * @return  Symmetric secret key
	 * @throws NoSuchAlgorithmException  NoSuchAlgorithmException
	 * @throws IllegalArgumentException  IllegalArgumentException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws UnknownError UnknownError
	 * @throws Exception Exception
	 */
	public byte[] createSymmetricKeyWithSize(int nKeySize) throws NoSuchAlgorithmException, IllegalArgumentException, UnsupportedOperationException, Exception, UnknownError 
	{
		return defaultCrypto.createSymmetricKeyWithSize(nKeySize);
	}
	
	
	/**
	 * Encrypt a message by the public key
	 * 
	 * @param message Message to encrypt
	 * @param key Key
	 * @return  encrypted message
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws UnsupportedEncodingException UnsupportedEncodingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public byte[] et_encryptWithPublicKey(byte[] message, PublicKey key) throws  IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		
		// Exceptions from the delegate reach the caller unchanged. Use the et_ forms when the
		// cause of a failure matters.
		return defaultCrypto.et_encryptWithPublicKey(message, key);
	}
	
	
	/**
	 * Decrypt a message by the private key
	 * 
	 * @param encryptedMessage Message to be decrypted
	 * @param key Key
	 * @return decrypted message
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws UnsupportedEncodingException UnsupportedEncodingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public byte[] et_decryptWithPrivateKey(byte[] encryptedMessage, PrivateKey key) throws  IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError                                                               
	{
		// Takes a PrivateKey object; the overload further down takes the key as a byte array.
		return defaultCrypto.et_decryptWithPrivateKey(encryptedMessage, key);
	}
	
	
	/**
	 * encrypt string with symmetric key
	 * @param message   message to encrypt
	 * @param key       Symmetric key
	 * @param base64    base64 encoded after encryption or not
	 * @return   encrypted message
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public byte[] et_encryptStringWithSeed(byte[] message, byte[] key, boolean base64) throws  NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException , IllegalArgumentException, Exception, UnknownError
	{
		return  defaultCrypto.et_encryptStringWithSeed(message, key, base64);
	}

	
	/**
	 * Decrypt string with symmetric key
	 * @param encryptedMessage message to be decrypted
	 * @param key Symmetric key
	 * @param base64  base64 encoded after encryption or not
	 * @return decrypted message
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws UnsupportedEncodingException UnsupportedEncodingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public byte[] et_decryptStringWithSeed(byte[] encryptedMessage, byte[] key, boolean base64) throws InvalidKeyException, NoSuchAlgorithmException, IllegalArgumentException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError 
	{
		return defaultCrypto.et_decryptStringWithSeed(encryptedMessage, key, base64);
	}
	
	
	/**
	 * Decrypt a message by private key
	 * @param encryptedMessage Message to be decrypted
	 * @param key Private key 
	 * @return decrypted message
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws UnsupportedEncodingException UnsupportedEncodingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public byte[] et_decryptWithPrivateKey(byte[] encryptedMessage, byte[] key) throws  IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError 
	{
		return defaultCrypto.et_decryptWithPrivateKey(encryptedMessage, key);
	}
	
	
	/**
	 * Encrypt a message by public key
	 * @param message   message to be encrypted
	 * @param key  public key
	 * @return encrypted message
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws UnsupportedEncodingException UnsupportedEncodingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public byte[] et_encryptWithPublicKey(byte[] message, byte[] key) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError 
	{
		return defaultCrypto.et_encryptWithPublicKey(message, key);
	}
	
	/**
	 * create hash for a message.
	 * @param  message   message to be hashed
	 * @return  hashed message
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws NullPointerException NullPointerException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public byte[] et_getHash(byte[] message) throws IllegalArgumentException, NoSuchAlgorithmException, NullPointerException, IllegalArgumentException, UnsupportedOperationException, Exception, UnknownError  
	{
		return defaultCrypto.et_getHash(message);
	}
	
	/**
	 * Encrypt a message with public key
	 * @param message Message to be encrypted
	 * @param key Key
	 * @return encrypted message
	 */
	public byte[] encryptWithPublicKey(byte[] message, byte[] key)
	{
		// Declares no exceptions. With the default delegate, a failure comes back as an empty
		// array.
		return defaultCrypto.encryptWithPublicKey(message, key);
	}
	
	/**
	 * Decrypt a message with private key
	 * @param encryptedMessage Message to be decrypted
	 * @param key Key
	 * @return  decrypted message
	 */
	public byte[] decryptWithPrivateKey(byte[] encryptedMessage, byte[] key)
	{
		// With the default delegate, any failure gives an empty array. Decrypting an empty message
		// also gives an empty array, so the result alone does not show whether decryption failed.
		return defaultCrypto.decryptWithPrivateKey(encryptedMessage, key);
	}
	
	/**
	 * encrypt string with symmetric key
	 * @param message   message to encrypt
	 * @param key       Symmetric key
	 * @param base64    base64 encoded after encryption or not
	 * @return   encrypted message
	 */
	public byte[] encryptStringWithSeed(byte[] message, byte[] key, boolean base64) 
	{
		// With the default delegate, only the checked crypto exceptions become an empty array.
		// Unchecked ones, such as IllegalArgumentException, still reach the caller.
		return defaultCrypto.encryptStringWithSeed(message, key, base64);
	}
	
	
	/**
	 * Decrypt string with symmetric key
	 * @param encryptedMessage  message to be decrypted
	 * @param key  Symmetric key
	 * @param base64 base64 encoded after encryption or not
	 * @return   decrypted message
	 */
	public byte[] decryptStringWithSeed(byte[] encryptedMessage, byte[] key, boolean base64) 
	{
		// With the default delegate, any Exception gives an empty array.
		return defaultCrypto.decryptStringWithSeed(encryptedMessage, key, base64);
	}
	
	
	/**
	 * encrypt string with symmetric key
	 * @param message   message to encrypt
	 * @param key       Symmetric key
	 * @param base64    base64 encoded after encryption or not
	 * @return   encrypted message
	 */
	public String encryptStringWithSeed(String message, String key, boolean base64) 
	{
		// With the default delegate, only the checked crypto exceptions become an empty string.
		// Unchecked ones still reach the caller.
		return defaultCrypto.encryptStringWithSeed(message, key, base64);
	}
	
	/**
	 * Decrypt string with symmetric key
	 * @param encryptedMessage  message to be decrypted
	 * @param key  Symmetric key
	 * @param base64 base64 encoded before decrypt
	 * @return   decrypted message
	 */
	public String decryptStringWithSeed(String encryptedMessage, String key,	boolean base64)
	{
		// With the default delegate, any Exception gives an empty string.
		return defaultCrypto.decryptStringWithSeed(encryptedMessage, key, base64);
	}
	
	/**
	 * encrypt string with symmetric key
	 * @param message   message to encrypt
	 * @param key       Symmetric key
	 * @param base64    base64 encoded after encryption or not
	 * @return   encrypted message
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public String et_encryptStringWithSeed(String message, String key, boolean base64) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException, IllegalArgumentException, Exception, UnknownError
	{
		return defaultCrypto.et_encryptStringWithSeed(message, key, base64);
	}
	
	/**
	 * Decrypt string with symmetric key
	 * @param encryptedMessage  message to be decrypted
	 * @param key  Symmetric key
	 * @param base64 base64 encoded before decrypt or not
	 * @return   decrypted message
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws InvalidAlgorithmParameterException InvalidAlgorithmParameterException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws UnsupportedEncodingException UnsupportedEncodingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public  String et_decryptStringWithSeed(String encryptedMessage, String key, boolean base64) throws InvalidKeyException, NoSuchAlgorithmException, IllegalArgumentException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		return defaultCrypto.et_decryptStringWithSeed(encryptedMessage, key, base64);
	}
	
	
	/**
	 * Decrypt a message by the private key
	 * 
	 * @param encryptedMessage Message to be decrypted
	 * @param key Key
	 * @return decypted message
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws UnsupportedEncodingException UnsupportedEncodingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public String et_decryptWithPrivateKey(String encryptedMessage, byte[] key) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError 
	{
		return defaultCrypto.et_decryptWithPrivateKey(encryptedMessage, key);
	}
	
	/**
	 * Encrypt a message by the public key
	 * 
	 * @param message message to encrypt
	 * @param key key
	 * @return encrypted message
	 * @throws IllegalArgumentException IllegalArgumentException
	 * @throws NoSuchAlgorithmException NoSuchAlgorithmException
	 * @throws InvalidKeyException InvalidKeyException
	 * @throws NoSuchPaddingException NoSuchPaddingException
	 * @throws IllegalBlockSizeException IllegalBlockSizeException
	 * @throws BadPaddingException BadPaddingException
	 * @throws UnsupportedEncodingException UnsupportedEncodingException
	 * @throws InvalidKeySpecException InvalidKeySpecException
	 * @throws UnsupportedOperationException UnsupportedOperationException
	 * @throws Exception Exception
	 * @throws UnknownError UnknownError
	 */
	public String et_encryptWithPublicKey(String message, byte[] key) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError 
	{
		return defaultCrypto.et_encryptWithPublicKey(message, key);
	} 
	
	/**
	 * Encrypt a message by the public key
	 * 
	 * @param message Message to encrypt
	 * @param key Key
	 * @return  encrypted message
	 */
	public  String encryptWithPublicKey(String message, byte[] key)
	{
		// With the default delegate, any Exception or UnknownError gives an empty string.
		return defaultCrypto.encryptWithPublicKey(message, key);
	}
	

	/**
	 * Decrypt a message by the private key
	 * 
	 * @param encryptedMessage Message to be decypted
	 * @param key Key
	 * @return decypted message
	 */
	public String decryptWithPrivateKey(String encryptedMessage, byte[] key)
	{
		// With the default delegate, any failure gives an empty string, the same result as
		// decrypting an empty message.
		return defaultCrypto.decryptWithPrivateKey(encryptedMessage, key);
	}
	
	/**
	 * create hash for a message.
	 * @param  message   message to be hashed
	 * @return  hashed message
	 */
	public  byte[] getHash(byte[] message) 
	{
		// With the default delegate, any failure gives an empty array, including the
		// NullPointerException that et_getHash declares.
		return defaultCrypto.getHash(message);
	}
}
