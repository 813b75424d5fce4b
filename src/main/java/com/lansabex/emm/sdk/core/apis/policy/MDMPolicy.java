/*
 * Looks up an MDM policy value by key through EMMSDK4SsoHelper.getJsonValue, returning null rather
 * than defaultVal when that lookup throws EmmRuntimeException.
 */
package com.lansabex.emm.sdk.core.apis.policy;

import com.lansabex.emm.sdk.core.apis.common.EMMException;

import unnamed.EMMSDK4SsoHelper;
import unnamed.EmmRuntimeException;

public class MDMPolicy {

	public static String getMDMPolicyVal(String key, String defaultVal) throws EMMException
	{
		try {
			return EMMSDK4SsoHelper.getJsonValue(key, defaultVal);

		} catch (EmmRuntimeException except) {
			return null;
		}
	}
}
