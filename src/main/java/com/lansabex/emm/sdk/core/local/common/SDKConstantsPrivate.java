package com.lansabex.emm.sdk.core.local.common;

public class SDKConstantsPrivate
{
	// EMM - Info Key values
	public static final String KEY_SERVER_INFO = "";// Registration Information
	public static final String KEY_POLICY_DATA = "EMM_POLICY";// User SSO Policy
	public static final String KEY_LICENSE_DATA = "EMM_LICENSE"; //License Information : EMMLicense 
	public static final String KEY_MDM_POLICY_DATA = "MDM_POLICY";// MDM Policy
	public static final String KEY_USER_PREFERENCE = "EMM_USER_HOMEPAGENBOOKMARK"; //User Bookmark and Home Page
	public static final String KEY_FIPS_MODE = "EMM_FIPS_MODE";
	public static final String KEY_EMM_FAMILY = "EMM_FAMILY";// Family Key
}
