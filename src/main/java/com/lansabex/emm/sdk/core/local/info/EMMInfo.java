/*
 * Reads typed values from ConfigStore by key, and clears, exports or imports the whole
 * configuration as a JSON string. Each getter passes defValue through to ConfigStore. If
 * ConfigStore throws EmmInfoException, the getter returns a fixed 0, 0L, null or false instead of
 * defValue.
 */
package com.lansabex.emm.sdk.core.local.info;

import com.lansabex.emm.sdk.core.apis.common.EMMException;

import unnamed.EmmInfoException;
import unnamed.ConfigStore;

/**
 * A class to handle Information operations ( Fetch ,Save and Clear) 
 *
 */
public class EMMInfo
{
	public static int getInfoVal(String key, int defValue) throws EMMException
	{
		try { 
			return ConfigStore.getIntConfig(key, defValue); 
		} 
		catch (EmmInfoException e) { 
			// For example, getInfoVal("Timeout", 30) returns 0, not 30, when this exception is
			// caught.
			return 0; 
		}
	}

	public static long getInfoVal(String key, long defValue) throws EMMException
	{
		try { 
			return ConfigStore.getLongConfig(key, defValue ); 
		} 
		catch (EmmInfoException e) { 
			return 0; 
		}
	}

	public static String getInfoVal(String key, String defValue) throws EMMException
	{
		try { 
			return ConfigStore.getStringConfig(key, defValue); 
		} 
		catch (EmmInfoException e) { 
			return null; 
		}
	}
	public static boolean getInfoVal(String key, boolean defValue) throws EMMException
	{
		try { 
			return ConfigStore.getBooleanConfig(key, defValue); 
		} 
		catch (EmmInfoException e) { 
			return false; 
		}
	}

	public static void clearLicense()
	{
		ConfigStore.clearConfig(); 
	}

	public static String getEMMInfo()
	{
		return ConfigStore.getConfigJson(); 
	}

	public static boolean setEMMInfo(String json)
	{
		return ConfigStore.setConfigJson(json);
	}
}
