/*
 * Reads and writes EMM policy data through EmmConfig: typed values for each package, the whole
 * session policy string, header values, and a JSON-encoded INI block for each package. Each typed
 * getter returns a fixed 0, null or false when EmmConfig throws EmmPolicyException, so defVal is
 * ignored on that path. FIPS mode is read and set through EMMSDK4Initializer.
 */
package com.lansabex.emm.sdk.core.local.policy;

import android.content.Context;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmmPolicyException;
import unnamed.EMMSDK4Initializer;
import unnamed.EmmConfig;
import unnamed.EmmSsoValidator;

/**
 * A class to handle EMMUserPolicySSO operations ( Fetch ,Save and Clear)
 */
public class EMMPolicyPrivate
{
	public static int getPackagePolicyVal(Context context, String pkg, String key, int defVal) throws EMMException 
	{
		try { 
			return EmmConfig.getIntValue(context, pkg, key, defVal); 
		} 
		catch (EmmPolicyException e) { 
			return 0; 
		}
	}

	public static String getPackagePolicyVal(Context context, String pkg, String key, String defVal) throws EMMException 
	{
		try { 
			return EmmConfig.getStringValue(context, pkg, key, defVal); 
		} 
		catch (EmmPolicyException e) { 
			return null; 
		}
	}

	public static boolean getPackagePolicyVal(Context context, String pkg, String key, boolean defVal) throws EMMException 
	{
		try { 
			return EmmConfig.getBooleanValue(context, pkg, key, defVal); 
		} 
		catch (EmmPolicyException e) { 
			return false; 
		}
	}

	public static void clearPolicy()
	{
		EmmConfig.clearSession();
	}

	/**
	 * Fetches the package's string policy stored under the key from EMMSSO.copyValueOf, parses it
	 * as a JSON object and looks up key in it. For example, with stored {"a":"1"}, key "b" and
	 * defVal "x", optString returns null, so "x" is returned. A stored string that is not valid
	 * JSON raises EMMException -100003.
	 */
	public static String getINIInfoVal(Context context, String iniInfo, String key, String defVal) throws EMMException
	{
		String iniInfoValue = getPackagePolicyVal(context,
										iniInfo,
										EMMSSO.copyValueOf("",83),"");
		try 
		{  
			JSONObject jsonIni = new JSONObject(iniInfoValue);
			String value = jsonIni.optString(key, null);
			if(value == null){value = defVal;}
			
			return value;
		}
		catch (JSONException e) { 
			throw new EMMException(-100003); 
		}
	}

	public static String getPackagePolicy(String pkgName) throws EMMException 
	{
		return EmmConfig.lookupSessionValue(pkgName); 
	}

	public static String getPolicy() 
	{
		String v = EmmConfig.getSessionData(); 
		return v; 
	}

	public static String getPolicyHeaderVal(String key, String defVal) throws EMMException 
	{ 
		try { 
			return EmmConfig.getStringOrDefault(key, defVal); 
		} 
		catch (EmmPolicyException e) { 
			return null; 
		}
	}

	public static boolean havePolicySet(Context context, String pkgName)
	{
		boolean havePolicySet = false;
		try {
			// Both checks must pass. The && skips hasValidConfig when hasBooleanPolicy is false,
			// and an EmmPolicyException leaves the result false.
			havePolicySet = EmmConfig.hasBooleanPolicy(context, pkgName) && EmmSsoValidator.hasValidConfig();
		} catch (EmmPolicyException e) {
			// default value "havePolicySet=false"
		}
		return havePolicySet;
	}

	public static boolean isFIPSMode(){ return EMMSDK4Initializer.isFipsEnabled(); }

	public  static void setFIPSMode( boolean isOn )
	{
		EMMSDK4Initializer.setFipsEnabled(isOn);
	}

	public static boolean setPolicy(String xml)
	{
		return EmmConfig.setSessionData(xml );
	}
}
