package com.lansabex.emm.securecamera_v2.sdk.emmcrypto.apis;

import android.content.Context;

import com.lansabex.emm.securecamera_v2.sdk.emmcrypto.internal.InnerCrypto;
import com.lansabex.emm.securecamera_v2.sdk.emmcrypto.local.ICrypto;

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
 * <b>EMMCrypto Class Description</b><br><br>
 * Shared instance<br>
 * EMMCrypto generates an<code><i> Asymmetric Key or Symmetric Key</i></code> and performs<code><i> Hashing or Encryption</i></code><br>
 * by delegating to an {@link ICrypto} implementation.
 */
public final class EMMCrypto
{
	/**
	 * Starts as the built-in implementation from the constructor. setCustomCrypto swaps it, and
	 * every later call on this object goes to whichever implementation is current.
	 */
	public ICrypto crypto = null;
	/**
	 * Set only by the first getInstance call. Instances built directly with the public constructor
	 * are never stored here.
	 */
	public static EMMCrypto instance;
	
	// Creates the default crypto implementation and initializes it
	public EMMCrypto(final Context applicationContext,final boolean useFIPS)
	{
        // Every instance begins with InnerCrypto, so a custom implementation can only be installed
        // after construction.
        crypto = new InnerCrypto();
		// Initialized at once, so the delegate methods work as soon as the constructor returns.
		// The context is passed on without the null check that initialize makes.
		crypto.initialize(applicationContext,useFIPS);
	}
	
	/**
	 * <b>get EMMCrypto Instance</b><br>
	 * @param context
	 * @return EMMCrypto
	 */
    public static EMMCrypto getInstance(Context context){
        // The one-argument form asks for FIPS mode, but that matters only if this call is the one
        // that creates the shared instance.
        return getInstance(context,true);
    }
	
	/**
	 * <b>get EMMCrypto Instance</b><br>
	 * @param applicationContext
	 * @param useFIPS
	 * @return EMMCrypto
	 */
	public static EMMCrypto getInstance(final Context applicationContext,final boolean useFIPS)
	{
		// Only the first call builds the instance. Later calls return it unchanged and ignore
		// their context and useFIPS, so call initialize to apply a different mode.
		if(instance == null){
			instance = new EMMCrypto(applicationContext,useFIPS);
		}
		return instance;
	}
	
	/**
	 * <b>Set Custom Crypto</b><br>
	 * @param customCrypto
     * @see ICrypto
	 */
	public boolean setCustomCrypto(final ICrypto customCrypto)
	{
		// Null is refused with false, and the current implementation stays in place.
		if(customCrypto == null){
			return false;
		}else {
			// The replacement is used as given and is not initialized here, so call initialize
			// afterwards if it needs a context. On the shared instance this affects every caller.
			this.crypto = customCrypto;
			return true;
		}
	}
	
	/**
	 * <b> initialize </b>
	 * @param applicationContext
	 * @param useFIPS
	 * @return boolean
	 */
	public boolean initialize(Context applicationContext, boolean useFIPS)
	{
		// A null context returns false before the implementation is touched, so its previous state
		// is kept.
		if(applicationContext == null){
			return false;
		}else{
			// Re-initializes whichever implementation is current, including a custom one. For
			// InnerCrypto this sets its FIPS flag and replaces its delegate.
			crypto.initialize(applicationContext, useFIPS);
			return true;
		}
	}
	

	/**
	 * <b> create Asymmetric Key </b><br>
	 * @return ICrypto.AsymmetricKeys
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 * @throws IllegalStateException
	 * @throws NoSuchProviderException
	 * @throws SignatureException
	 * @throws KeyStoreException
	 * @throws CertificateException
	 * @throws IOException
	 * @throws UnsupportedOperationException
	 * @throws Exception     
	 * @throws UnknownError  
	 * @see ICrypto#createAsymmetricKey
	 */
    public ICrypto.AsymmetricKeys createAsymmetricKey() throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, 
    NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, UnsupportedOperationException, Exception, UnknownError
    {
		// Key creation passes exceptions straight through. Nothing on this path turns a failure
		// into an empty value.
		return crypto.createAsymmetricKey();
	}
	
    /**
     * <b> create Asymmetric Key With Size</b><br>
     * @param keySize
     * @return ICrypto.AsymmetricKeys
     * @see ICrypto#createAsymmetricKeyWithSize
     */
	public ICrypto.AsymmetricKeys createAsymmetricKeyWithSize(final int keySize) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, 
    IllegalArgumentException, IllegalStateException, NoSuchProviderException, SignatureException, KeyStoreException, CertificateException, IOException, UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.createAsymmetricKeyWithSize(keySize);
	}
	
	/**
	 * <b> create Symmetric Key</b><br>
	 * @return byte[]
	 * @throws NoSuchAlgorithmException
	 * @see ICrypto#createSymmetricKey
	 */
	public byte[] createSymmetricKey() throws NoSuchAlgorithmException,UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.createSymmetricKey();
	}
	
	/**
	 * <b> create Symmetric Key With Size </b><br>
	 * @param keySize
	 * @return byte[]
	 * @throws NoSuchAlgorithmException
	 * @throws IllegalArgumentException
	 * @see ICrypto#createSymmetricKeyWithSize
	 */
	public byte[] createSymmetricKeyWithSize(final int keySize) throws NoSuchAlgorithmException, IllegalArgumentException, UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.createSymmetricKeyWithSize(keySize);
	}

	/**
	 * <b> encrypt With Public Key </b><br>
	 * <ul><li>Plain Text can be transferred to Cypher Text using specified key.</li></ul>
	 * @param plainText
	 * @param publicKey
	 * @return String
     * @see ICrypto#encryptWithPublicKey
	 */
	public String encryptWithPublicKey(final String plainText,final byte[] publicKey)
	{
		// With InnerCrypto, most failures in the non-et methods come back as an empty string or a
		// zero-length array instead of an exception. An empty result must therefore be checked as
		// a failure.
		return crypto.encryptWithPublicKey(plainText, publicKey);
	}
	
   
	/**
	 * <b> encrypt With Public Key </b><br>
	 * <ul><li>Plain Text can be transferred to Cypher Text using specified key.(Byte Type)</li></ul>
	 * @param plainText
	 * @param publicKey
	 * @return byte[]
     * @see ICrypto#encryptWithPublicKey
	 */
	public byte[] encryptWithPublicKey(final byte[] plainText,final byte[] publicKey)
	{
		return crypto.encryptWithPublicKey(plainText, publicKey);
	}
	
	/**
	 * <b> encrypt With String Seed </b><br>
	 * @param plainText
	 * @param seed
	 * @param isSymmetric
	 * @return String
     * @see ICrypto#encryptStringWithSeed
	 */
	public String encryptStringWithSeed(final String plainText,final String seed,final boolean isSymmetric)
	{
		// With InnerCrypto, only the checked cipher exceptions become an empty string here.
		// Runtime exceptions such as IllegalArgumentException still reach the caller.
		return crypto.encryptStringWithSeed(plainText, seed, isSymmetric);
	}

	/**
	 * <b> encrypt With String Seed </b><br>
	 * @param plainText
	 * @param seed
	 * @param isSymmetric
	 * @return byte[]
	 * @see ICrypto#encryptStringWithSeed
	 */
	public byte[] encryptStringWithSeed(final byte[] plainText, final byte[] seed,final boolean isSymmetric)
	{
		// This follows the same mapping as the String form: checked cipher exceptions give a
		// zero-length array, and runtime exceptions propagate.
		return crypto.encryptStringWithSeed(plainText, seed, isSymmetric);
	}
	

	/**
	 * <b> decrypt With Private Key </b><br>
	 * @param encryptedText
	 * @param privateKey
	 * @return String
     * @see ICrypto#decryptWithPrivateKey
	 */
	public String decryptWithPrivateKey(final String encryptedText, final byte[] privateKey)
	{
		// With InnerCrypto, any Exception becomes an empty string, so a wrong key and bad input
		// look the same to the caller.
		return crypto.decryptWithPrivateKey(encryptedText, privateKey);
	}
	
	/**
	 * <b> decrypt With Private Key </b><br>
	 * @param encryptedText
	 * @param privateKey
	 * @return byte[]
	 * @see ICrypto#decryptWithPrivateKey
	 */
	public byte[] decryptWithPrivateKey(final byte[] encryptedText, final byte[] privateKey)
	{
		return crypto.decryptWithPrivateKey(encryptedText, privateKey);
	}
	/**
	 * <b> decrypt With String Seed </b><br>
	 * @param encryptedText
	 * @param seed
	 * @param isSymmetric
	 * @return String
	 * @see ICrypto#decryptStringWithSeed
	 */
	public String decryptStringWithSeed(final String encryptedText, final String seed, final boolean isSymmetric)
	{
		return crypto.decryptStringWithSeed(encryptedText, seed, isSymmetric);
	}

	/**
	 * <b> decrypt With String Seed </b><br>
	 * @param encryptedText
	 * @param seed
	 * @param isSymmetric
	 * @return byte[]
	 * @see ICrypto#decryptStringWithSeed
	 */
	public byte[] decryptStringWithSeed(final byte[] encryptedText, final byte[] seed,final boolean isSymmetric)
	{
		return crypto.decryptStringWithSeed(encryptedText, seed, isSymmetric);
	}

	/**
	 * <b>get Hash </b><br>
	 * @param seed
	 * @return byte[]
	 */
	public byte[] getHash(final byte[] seed)
	{
		// With InnerCrypto, any Exception or UnknownError gives a zero-length array rather than a
		// hash.
		return crypto.getHash(seed);
	}

	
	public String et_decryptStringWithSeed(final String encryptedText, final String seed, final boolean isSymmetric) throws InvalidKeyException, NoSuchAlgorithmException, IllegalArgumentException, NoSuchPaddingException, 
	InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		// The et_ methods reach the same operations as their plain counterparts but let every
		// exception reach the caller, so different failures can be told apart.
		return crypto.et_decryptStringWithSeed(encryptedText, seed, isSymmetric);
	}

	
	public String et_decryptWithPrivateKey(final String encryptedText,final byte[] privateKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, 
	IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.et_decryptWithPrivateKey(encryptedText, privateKey);
	}

	
	public String et_encryptStringWithSeed(final String plainText, final String seed, final boolean isSymmetric) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, 
	InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException, UnsupportedOperationException, IllegalArgumentException, Exception, UnknownError
	{
		return crypto.et_encryptStringWithSeed(plainText, seed, isSymmetric);
	}

	
	public String et_encryptWithPublicKey(final String plainText, final byte[] publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, 
	NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.et_encryptWithPublicKey(plainText, publicKey);
	}

	
	public byte[] et_decryptStringWithSeed(final byte[] encryptedText, final byte[] seed, final boolean isSymmetric) throws InvalidKeyException, NoSuchAlgorithmException, 
	IllegalArgumentException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.et_decryptStringWithSeed(encryptedText, seed, isSymmetric);
	}

	
	/**
	 * Takes a PrivateKey object, while the byte[] overload takes the encoded key.
	 */
	public byte[] et_decryptWithPrivateKey(final byte[] encryptedText, final PrivateKey privateKey) throws IllegalArgumentException, NoSuchAlgorithmException, 
	InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.et_decryptWithPrivateKey(encryptedText,privateKey);
	}

	
	public byte[] et_encryptStringWithSeed(final byte[] plainText, final byte[] seed, final boolean isSymmetric) throws NoSuchAlgorithmException, NoSuchPaddingException, 
	InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,	BadPaddingException, InvalidKeySpecException, UnsupportedOperationException, IllegalArgumentException, Exception, UnknownError
	{
		return crypto.et_encryptStringWithSeed(plainText, seed, isSymmetric);
	}

	
	/**
	 * Takes a PublicKey object, while the byte[] overload takes the encoded key.
	 */
	public byte[] et_encryptWithPublicKey(final byte[] plainText, final PublicKey publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, 
	NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.et_encryptWithPublicKey(plainText, publicKey);
	}

	
	public byte[] et_decryptWithPrivateKey(final byte[] encryptedText,final byte[] privateKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, 
	NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.et_decryptWithPrivateKey(encryptedText, privateKey);
	}

		
	public byte[] et_encryptWithPublicKey(final byte[] plainText, final byte[] publicKey) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, 
	NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, UnsupportedOperationException, Exception, UnknownError
	{
		return crypto.et_encryptWithPublicKey(plainText, publicKey);
	}


	/**
	 * This is the throwing counterpart of getHash: failures arrive as exceptions instead of being
	 * turned into an empty array.
	 */
	public byte[] et_getHash(final byte[] seed) throws IllegalArgumentException, NoSuchAlgorithmException, NullPointerException, IllegalArgumentException, UnsupportedOperationException,  Exception, UnknownError
	{
		return crypto.et_getHash(seed);
	}

}
