/*
 * Wraps native key routines in instance methods that check inputs and turn native results into
 * Java values. Each do-method calls the matching private native method. A null argument throws
 * EMMSecurityManagerException before the native call, and a null byte array from the native side
 * throws the same exception. A returned byte array is decoded into a String. Most wrappers also
 * catch EmmNativeException and return null, zero or nothing. The class holds no key fields, so
 * storing and reading saved keys is left wholly to the native methods.
 */
package com.lansabex.emm.sdk.core.internal.security;

import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import unnamed.EmmNativeException;

/**
 * Class Name : NativeSecurityForJni.java
 * @brief JNI Call Class 
 */
public class NativeSecurityForJni {
	
	private static final String TAG = "NativeSecurityForJni";

	static {
		// Runs once, when the class is first initialized, so the library is loaded before any
		// wrapper below reaches a native method.
		try {
			System.loadLibrary(EMMSSO.copyValueOf("",105));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private static native byte[] getSavedKey();

	private static native byte[] getSavedFamilyKey();
	
	private static native void saveKey(String key);

	private static native void saveFamilyKey(String familyKey);

	/**
	 * doEncodeKeyToSeed and doDecodeSeedToKey pass their index straight through to this pair
	 * without checking its range.
	 */
	private static native short[] encodeKeyToSeed(String key, long index);

	private static native byte[] decodeSeedToKey(short[] key, long index);
	
	private static native byte[] createEMMAppKey(String appName);

	private static native byte[] createEMMClientKey(String deviceToken, String udid);
	
	private static native byte[] createEMMFamilyKey(String key, String familyKey);

	private static native byte[] createEMMClientMasterKey(String key, String transferKey);
	
	private static native byte[] createExEMMClientMasterKey(String key, String transferKey);
	
	private static native long getCurrentTime();
	
	/**
	 * Two failure outcomes reach the caller. A null name or a null native result throws
	 * KEY_VALUE_IS_NULL, while an EmmNativeException yields null, so callers must handle both.
	 */
	public String doCreateEMMAppKey(String key) throws EMMSecurityManagerException {
		try {
			if (key == null)
				throw new EMMSecurityManagerException(
						EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
			final byte[] bytKey = createEMMAppKey(key);
			if (bytKey == null)
				throw new EMMSecurityManagerException(
						EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
			// new String(byte[]) decodes with the platform default charset, so the native bytes
			// must be valid in that charset to survive unchanged.
			return new String(bytKey);
		} catch (EmmNativeException e) {
			return null;
		}
	}
	
	/**
	 * Both arguments are required. A null in either throws KEY_VALUE_IS_NULL before any native
	 * call is made.
	 */
	public String doCreateEMMClientKey(String deviceToken, String udID) throws EMMSecurityManagerException {
		try {
			if ((deviceToken == null) || (udID == null))
				throw new EMMSecurityManagerException(
						EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);

			final byte[] bytKey = createEMMClientKey(deviceToken, udID);
			if (bytKey == null)
				throw new EMMSecurityManagerException(
						EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
			return new String(bytKey);
		} catch (EmmNativeException e) {
			return null;
		}
	}
	
	/**
	 * This wrapper has no catch clause, so any exception from the native call reaches the caller
	 * instead of becoming a null return.
	 */
	public String doCreateEMMClientMasterKey(String key, String familyKey) throws EMMSecurityManagerException {
		if ((key == null) || (familyKey == null))
			throw new EMMSecurityManagerException(
					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
		final byte[] bytKey = createEMMClientMasterKey(key, familyKey);
		if (bytKey == null)
			throw new EMMSecurityManagerException(
					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
		return new String(bytKey);
	}
	
	public String doCreateEMMFamilyKey(String deviceToken, String udID) throws EMMSecurityManagerException {
		if (deviceToken == null)
			throw new EMMSecurityManagerException(
					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);

		final byte[] bytKey = createEMMFamilyKey(deviceToken, udID);
		if (bytKey == null)
			throw new EMMSecurityManagerException(
					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
		return new String(bytKey);
	}

	/**
	 * Same checks and error codes as doCreateEMMClientMasterKey, with the result taken from the
	 * other native master-key routine.
	 */
	public String doCreateExEMMClientMasterKey(String key, String familyKey) throws EMMSecurityManagerException {

		if ((key == null) || (familyKey == null))
			throw new EMMSecurityManagerException(
					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
		final byte[] bytKey = createExEMMClientMasterKey(key, familyKey);
		if (bytKey == null)
			throw new EMMSecurityManagerException(
					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
		return new String(bytKey);
	}

    /**
     * A null seed throws SEED_VALUE_IS_NULL, and a null native result throws KEY_VALUE_IS_NULL,
     * which lets callers tell bad input apart from failed decoding.
     */
    public String doDecodeSeedToKey(short[] seed, long index) throws EMMSecurityManagerException {
    	if (seed == null)
    		throw new EMMSecurityManagerException(
    				EMMSecurityManagerException.errCode.SEED_VALUE_IS_NULL);
    	final byte[] bytKey = decodeSeedToKey(seed, index);
    	if (bytKey == null)
    		throw new EMMSecurityManagerException(
    				EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
    	return new String(bytKey);
    }

    /**
     * The native short array is returned as is. No null check is made on the result here, unlike
     * the key-returning wrappers.
     */
    public short[] doEncodeKeyToSeed(String key, long index) throws EMMSecurityManagerException {
    	try {
    		if (key == null)
    			throw new EMMSecurityManagerException(
    					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
    		return encodeKeyToSeed(key, index);
    	} catch (EmmNativeException e) {
    		return null;
    	}
    }
  
    /**
     * Only a positive time is accepted, and zero or a negative value throws CURRENT_TIME_IS_WRONG.
     * A return of 0 therefore appears only when EmmNativeException was caught.
     */
    public long doGetCurrentTime() throws EMMSecurityManagerException {
    	try {
    		if (getCurrentTime() <= 0)
    			throw new EMMSecurityManagerException(
    					EMMSecurityManagerException.errCode.CURRENT_TIME_IS_WRONG);
    		return getCurrentTime();
    	} catch (EmmNativeException e) {
    		return 0;
    	}
    }

    public String doGetSavedFamilyKey() throws EMMSecurityManagerException {
    	try {
    		final byte[] bytKey = getSavedFamilyKey();
    		if (bytKey == null)
    			throw new EMMSecurityManagerException(
    					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
    		return new String(bytKey);
    	} catch (EmmNativeException e) {
    		return null;
    	}
    }

    public String doGetSavedKey() throws EMMSecurityManagerException {
    	try {
    		final byte[] bytKey = getSavedKey();
    		if (bytKey == null)
    			throw new EMMSecurityManagerException(
    					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
    		return new String(bytKey);
    	} catch (EmmNativeException e) {
    		return null;
    	}
    }

    /**
     * A null key throws FAMILY_KEY_VALUE_IS_NULL rather than KEY_VALUE_IS_NULL. A caught
     * EmmNativeException returns silently, so the caller gets no sign that the save failed.
     */
    public void doSaveFamilyKey(String key) throws EMMSecurityManagerException {
    	try {
    		if (key == null)
    			throw new EMMSecurityManagerException(
    					EMMSecurityManagerException.errCode.FAMILY_KEY_VALUE_IS_NULL);
    		saveFamilyKey(key);
    	} catch (EmmNativeException e) {
    		return;
    	}
    }

    public void doSaveKey(String key) throws EMMSecurityManagerException {
    	try {
    		if (key == null)
    			throw new EMMSecurityManagerException(
    					EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL);
    		saveKey(key);
    	} catch (EmmNativeException e) {
    		return;
    	}
    }
}
