/*
 * Implements the crypto interface by forwarding every operation to an InnerCryptoWithThrow module
 * that initialize builds from this instance and a Context. Two families of methods share that one
 * module: the et_ methods pass its exceptions straight to the caller, while the unprefixed ones
 * catch failures and return an empty byte array or empty string instead. initialize must run
 * before any other call, because until then the module field is null and each forwarding call
 * throws NullPointerException. The FIPS flag lives here and is exposed through getFIPS and
 * setFIPS.
 */
package com.lansabex.emm.sdk.emmcrypto.internal;

import android.content.Context;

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

public class InnerCrypto implements ICrypto
{
	// FIPS mode
	private boolean bFIPS = false;
	
	// crypto module
	InnerCryptoWithThrow cryptoThrow;
	
	/**
	 * Stores the flag before building the module, so the module, which receives this instance,
	 * already sees the requested mode while it is constructed. Calling initialize again discards
	 * the previous module and builds a new one.
	 */
	public void initialize(Context context, boolean bFIPS)
	{
		this.bFIPS = bFIPS;
		cryptoThrow = new InnerCryptoWithThrow(this, context);
	}
	
	public AsymmetricKeys createAsymmetricKey() throws NoSuchAlgorithmException,InvalidKeyException,IllegalStateException,NoSuchProviderException,SignatureException,KeyStoreException,CertificateException,IOException
	{
		// No size is passed here, so the key size is chosen entirely by the module.
		return cryptoThrow.createAsymmetricKey();
	}

	public AsymmetricKeys createAsymmetricKeyWithSize(int nKeySize) throws NoSuchAlgorithmException,InvalidKeySpecException,InvalidKeyException,IllegalArgumentException,IllegalStateException,NoSuchProviderException,SignatureException,KeyStoreException,CertificateException,IOException
	{
		// The size variant forwards to the module's overloaded createAsymmetricKey(int), not to a
		// method with a matching name.
		return cryptoThrow.createAsymmetricKey(nKeySize);
	}

	public byte[] createSymmetricKey() throws NoSuchAlgorithmException
	{
		return cryptoThrow.createSymmetricKey();
	}

	public byte[] createSymmetricKeyWithSize(int nKeySize) throws NoSuchAlgorithmException,IllegalArgumentException
	{
		return cryptoThrow.createSymmetricKeyWithSize(nKeySize);
	}

	/**
	 * Every failure from the module becomes an empty array, including UnknownError, which is an
	 * Error and not an Exception. The specific catches must come before Exception to compile, and
	 * all of them return the same value. An empty result is therefore the only failure signal, and
	 * callers should treat a zero-length return as an error.
	 */
	public byte[] encryptWithPublicKey(byte[] message, byte[] key)
	{
		try
		{
			return cryptoThrow.encryptWithPublicKey(message, key);
			
		}catch(InvalidKeyException e)
		{
			return new byte[]{};
			
		}catch(NoSuchAlgorithmException e)
		{			
			return new byte[]{};
			
		}catch(NoSuchPaddingException e)
		{
			return new byte[]{};
			
		}catch(IllegalBlockSizeException e)
		{
			return new byte[]{};
			
		}catch(BadPaddingException e)
		{
			return new byte[]{};
			
		}catch(UnsupportedEncodingException e)
		{
			return new byte[]{};
			
		}catch(InvalidKeySpecException e)
		{
			return new byte[]{};
			
		}catch(UnknownError e)
		{
			return new byte[]{};
			
		}catch(Exception e)
		{
			return new byte[]{};
		}
	}

	public byte[] decryptWithPrivateKey(byte[] encryptedMessage, byte[] key)
	{
		try
		{
			return cryptoThrow.decryptWithPrivateKey(encryptedMessage, key);
		
		}catch(InvalidKeyException e)
		{
			return new byte[]{};
			
		}catch(NoSuchAlgorithmException e)
		{			
			return new byte[]{};
			
		}catch(NoSuchPaddingException e)
		{
			return new byte[]{};
			
		}catch(IllegalBlockSizeException e)
		{
			return new byte[]{};
			
		}catch(BadPaddingException e)
		{
			return new byte[]{};
			
		}catch(UnsupportedEncodingException e)
		{
			return new byte[]{};
			
		}catch(InvalidKeySpecException e)
		{
			return new byte[]{};
			
		}catch(UnknownError e)
		{
			return new byte[]{};
			
		}catch(Exception e)
		{
			return new byte[]{};
		}
	}

	/**
	 * A multi-catch collapses every Exception and UnknownError into an empty string, matching the
	 * byte-array variant above.
	 */
	public String encryptWithPublicKey(String message, byte[] key)
	{
		try
		{
			return cryptoThrow.encryptWithPublicKey(message, key);
			
		}catch(UnknownError | Exception e)
		{
			return "";
		}
	}

	public String decryptWithPrivateKey(String encryptedMessage, byte[] key)
	{
		try
		{
			return cryptoThrow.decryptWithPrivateKey(encryptedMessage, key);
			
		}catch(UnknownError | Exception e)
		{
			return "";
		}
	}

	/**
	 * Only the listed checked exceptions are caught. Runtime exceptions such as
	 * IllegalArgumentException, and any Error, still reach the caller, unlike the decrypt variant
	 * below.
	 */
	public byte[] encryptStringWithSeed(byte[] message, byte[] key, boolean base64)
	{
		try
		{
			return cryptoThrow.encryptStringWithSeed(message, key, base64);
			
		}catch(InvalidKeyException e)
		{
			return new byte[]{};
			
		}catch(NoSuchAlgorithmException e)
		{
			return new byte[]{};
			
		}catch(NoSuchPaddingException e)
		{
			return new byte[]{};
			
		}catch(InvalidAlgorithmParameterException e)
		{
			return new byte[]{};
			
		}catch(IllegalBlockSizeException e)
		{
			return new byte[]{};
			
		}catch(BadPaddingException e)
		{
			return new byte[]{};
			
		}catch(InvalidKeySpecException e)
		{
			return new byte[]{};
		}
	}

	/**
	 * The final catch of Exception turns any exception, runtime ones included, into an empty
	 * array. Errors such as UnknownError are not caught and still propagate.
	 */
	public byte[] decryptStringWithSeed(byte[] encryptedMessage, byte[] key, boolean base64)
	{
		try
		{
			return cryptoThrow.decryptStringWithSeed(encryptedMessage, key, base64);
		
		}catch(InvalidKeyException e)
		{
			return new byte[]{};
			
		}catch(NoSuchAlgorithmException e)
		{
			return new byte[]{};
			
		}catch(NoSuchPaddingException e)
		{
			return new byte[]{};
			
		}catch(InvalidAlgorithmParameterException e)
		{
			return new byte[]{};
			
		}catch(IllegalBlockSizeException e)
		{
			return new byte[]{};
			
		}catch(BadPaddingException e)
		{
			return new byte[]{};
			
		}catch(UnsupportedEncodingException e)
		{
			return new byte[]{};
			
		}catch(InvalidKeySpecException e)
		{
			return new byte[]{};
			
		}catch(Exception e)
		{
			return new byte[]{};
		}
	}

	/**
	 * Like the byte-array encrypt variant, this catches only the listed checked exceptions and
	 * returns an empty string for them; unchecked exceptions and Errors escape.
	 */
	public String encryptStringWithSeed(String message, String key, boolean base64)
	{
		try
		{
			return cryptoThrow.encryptStringWithSeed(message, key, base64);
			
		}catch(InvalidKeyException e)
		{
			return "";
			
		}catch(NoSuchAlgorithmException e)
		{
			
			return "";
			
		}catch(NoSuchPaddingException e)
		{
			return "";
			
		}catch(InvalidAlgorithmParameterException e)
		{
			return "";
			
		}catch(IllegalBlockSizeException e)
		{
			return "";
			
		}catch(BadPaddingException e)
		{
			return "";
			
		}catch(InvalidKeySpecException e)
		{
			return "";
			
		}	
	}

	/**
	 * Any Exception yields an empty string, but Errors are not caught here.
	 */
	public String decryptStringWithSeed(String encryptedMessage, String key, boolean base64)
	{

		try
		{
			return cryptoThrow.decryptStringWithSeed(encryptedMessage, key, base64);
		
		}catch(Exception e)
		{
			return "";
		}
	}
	
	
	/**
	 * From here on the et_ methods do no catching, so each exception the module throws reaches the
	 * caller unchanged. These two overloads take key objects and call the module's PublicKey and
	 * PrivateKey overloads, while the overloads further down pass the key as a raw byte array.
	 */
	public byte[] et_encryptWithPublicKey(byte[] message, PublicKey key) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException 
	{
		return cryptoThrow.encryptWithPublicKey(message, key);
	}

	public byte[] et_decryptWithPrivateKey(byte[] encryptedMessage, PrivateKey key) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException 
	{
		return cryptoThrow.decryptWithPrivateKey(encryptedMessage, key);
	}

	public byte[] et_encryptStringWithSeed(byte[] message, byte[] key, boolean base64) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException 
	{
		return cryptoThrow.encryptStringWithSeed(message, key, base64);
	}

	/**
	 * The throws clause declares Exception, so callers must handle it even though the symmetric
	 * encrypt counterpart above does not declare it.
	 */
	public byte[] et_decryptStringWithSeed(byte[] encryptedMessage, byte[] key, boolean base64) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalArgumentException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception 
	{
		return cryptoThrow.decryptStringWithSeed(encryptedMessage, key, base64);
	}

	public byte[] et_encryptWithPublicKey(byte[] message, byte[] key) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError 
	{
		return cryptoThrow.encryptWithPublicKey(message, key);
	}

	public byte[] et_decryptWithPrivateKey(byte[] encryptedMessage, byte[] key) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError 
	{
		return cryptoThrow.decryptWithPrivateKey(encryptedMessage, key);
	}

	public String et_encryptWithPublicKey(String message, byte[] key) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError 
	{
		return cryptoThrow.encryptWithPublicKey(message, key);
	}

	public String et_decryptWithPrivateKey(String encryptedMessage, byte[] key) throws IllegalArgumentException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception, UnknownError 
	{
		return cryptoThrow.decryptWithPrivateKey(encryptedMessage, key);
	}

	public String et_encryptStringWithSeed(String message, String key, boolean base64) throws IllegalArgumentException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException 
	{
		return cryptoThrow.encryptStringWithSeed(message, key, base64);
	}

	public String et_decryptStringWithSeed(String encryptedMessage, String key, boolean base64) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalArgumentException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException, InvalidKeySpecException, Exception 
	{
		return cryptoThrow.decryptStringWithSeed(encryptedMessage, key, base64);
	}

	/**
	 * Makes the same module call as getHash below but leaves every exception to the caller.
	 */
	public byte[] et_getHash(byte[] message) throws NoSuchAlgorithmException , NullPointerException, IllegalArgumentException , Exception, UnknownError
	{
		return cryptoThrow.getHash(message);
	}
	
	/**
	 * Catches each exception the module may throw, plus UnknownError, and returns an empty array
	 * for all of them, so a zero-length result means hashing failed.
	 */
	public byte[] getHash(byte[] message)
	{
		try
		{
			return cryptoThrow.getHash(message);
			
		}catch(NoSuchAlgorithmException e)
		{			
			return new byte[]{};	

		}catch(NullPointerException e)	
		{
			return new byte[]{};	
			
		}catch(IllegalArgumentException e)
		{
			return new byte[]{};	
			
		}catch(UnknownError e)
		{
			return new byte[]{};	
			
		}catch(Exception e)	
		{
			return new byte[]{};	
		}
	}
	
	/**
	 * Returns the value last stored by initialize or setFIPS, which is false before either runs.
	 */
	public boolean getFIPS()
	{
		return bFIPS;
	}

	/**
	 * Only the field changes; the module built in initialize is not rebuilt. Calling initialize
	 * again is the way to get a new module under the new mode.
	 */
	public void setFIPS(boolean bFIPS)
	{
		this.bFIPS = bFIPS;
	}
}
