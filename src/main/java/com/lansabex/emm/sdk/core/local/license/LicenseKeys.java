package com.lansabex.emm.sdk.core.local.license;

/**
 * A class to keep all EMM license constants ( Key values, default values)
 */
public final class LicenseKeys
{
	// EMM
	public final static String 	KEY_EMM = "";
	public final static String 	KEY_EMM_PACKAGE = "EMM_PACKAGE";
        public final static String	KEY_EMM_SINGLEPRODUCT = "EMM_SINGLEPRODUCT";
        public final static String      KEY_EMM_SECURITY_LEVEL = "EMM_SECURITY_LEVEL";
	
	public final static String KEY_MDM = "";
	
	public final static String KEY_MAM = "";
	
	// Primary Key For Search 
	public final static String KEY_PRIMARY_EMMLicense = "EMMLicense";
	
	//** Sub key
	// From 
	public final static String KEY_SUB_FROM = "FROM";
	public final static String KEY_SUB_TO = "";
	
	public final static String DEF_PRODUCT_UMP = "";
        /** The AppTunnel product */
	public final static String DEF_PRODUCT_AT = "APPTUNNEL";
        /** The SECURESTORAGE product */
        public final static String DEF_PRODUCT_SECURESTORAGE = "SECURESTORAGE";

        /** The ENTERPRISE security level */
        public final static String DEF_SECURITY_LEVEL_ENTERPRISE = "ENTERPRISE";
        /** The HIGH security level */
        public final static String DEF_SECURITY_LEVEL_HIGH = "HIGH";
}
