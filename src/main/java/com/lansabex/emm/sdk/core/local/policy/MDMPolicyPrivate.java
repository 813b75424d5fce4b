/*
 * Stores, reads and clears the MDM policy JSON by passing each call to the cached-JSON methods of
 * EMMSDK4SsoHelper.
 */
package com.lansabex.emm.sdk.core.local.policy;

import unnamed.EMMSDK4SsoHelper;

public class MDMPolicyPrivate
{
	public static void clearMDMPolicy() 
	{
		EMMSDK4SsoHelper.clearCachedJson();
	}

	public static String getMDMPolicy() 
	{
		final String v = EMMSDK4SsoHelper.getCachedJson();
		return v; 
	}

	public static boolean setMDMPolicy( String jsonData )
	{
		return EMMSDK4SsoHelper.cacheJson( jsonData );
	}
}
