package com.lansabex.emm.sdk.emmcrypto.apis;

public class EMMCryptoConstant
{
	/**
	 * Asymmetric key size
	 */
	public static final int DEFAULT_ASYMMETRIC_KEY_SIZE = 2048;
	
	/**
	 * Same value as DEFAULT_ASYMMETRIC_KEY_SIZE, so both constants name 2048.
	 */
	public static final int FIPS_ASYMMETRIC_KEY_SIZE = 2048;
	
	/**
	 * Symmetric key size
	 */
	public static final int DEFAULT_SYMMETRIC_KEY_SIZE = 256;
	
	/**
	 * Minimun symmetric key size.
	 */
	public static final int MIN_SYMMETRIC_KEY_SIZE = 256;

}
