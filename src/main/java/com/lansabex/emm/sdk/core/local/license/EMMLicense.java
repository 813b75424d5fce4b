/*
 * Static facade over EmmSsoValidator for the license configuration. setLicense stores a JSON
 * string, getLicense and getLicenseVal read it back, and clearLicense removes it. isValidLicense
 * checks the validity period and isValidProduct checks the product list.
 */
package com.lansabex.emm.sdk.core.local.license;

import com.lansabex.emm.sdk.core.apis.common.EMMException;

import unnamed.EmmSsoValidator;

/**
 * A class to handle EMM License operations ( Fetch ,Save and Clear) 
 *
 */
public class EMMLicense
{
	public static void clearLicense() {
		EmmSsoValidator.clearConfig(); 
	}
	public static String getLicense() {
		return EmmSsoValidator.getConfig(); 
	}
	public static String getLicenseVal(String key) throws EMMException {
		return EmmSsoValidator.getConfigValueOrEmpty(key); 
	}

	public static boolean isValidLicense() throws EMMException
	{
		return EmmSsoValidator.isWithinValidPeriod();
	}
	
	public static boolean isValidProduct(String product) throws EMMException
	{
		return EmmSsoValidator.isInList(product);
	}
	
	public static boolean setLicense(String json) {
		return EmmSsoValidator.setConfig(json); 
	}
}
