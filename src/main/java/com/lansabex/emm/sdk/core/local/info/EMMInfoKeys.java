/*
 * Holds the string key names for EMM configuration entries, grouped as addresses, ports,
 * connection, common and reserved entries.
 */
package com.lansabex.emm.sdk.core.local.info;

/**
 * A class to keep all EMM info constants ( Key values)
 */
public final class EMMInfoKeys
{
	// Key String
	public final static String KEY_EMM_IP = "";
	public final static String KEY_EMM_AppTunnelIP = "AppTunnelIP";
	public final static String KEY_EMM_MailServer_IP = "";	
	
	// Port
	public final static String KEY_EMM_Port = "Port";
	public final static String KEY_EMM_AppTunnelPort = "AppTunnelPort";
	/**
	 * Unlike the other non-empty keys here, this value is not the constant name with its KEY_EMM_
	 * prefix removed.
	 */
	public final static String KEY_EMM_MailServer_PORT = "mMailPort";	
	
	// Connection info
	public final static String KEY_EMM_ContextURL = "ContextURL";
	
	// Common
	public final static String KEY_EMM_DeviceId = "DeviceId";
	/**
	 * Each value in this group is the constant name with KEY_EMM_ removed.
	 */
	public final static String KEY_EMM_ConnectionType = "ConnectionType";
	public final static String KEY_EMM_Timeout = "Timeout";	
	public final static String KEY_EMM_Compress = "Compress";
	public final static String KEY_EMM_DataType = "DataType";
	
	// reserved
	public final static String KEY_EMM_Reserved1 = "Reserved1";
	public final static String KEY_EMM_Reserved2 = "Reserved2";
}
