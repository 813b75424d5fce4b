package com.lansabex.emm.emmagent.core.support.knox;

/**
 * Knox data sent in Wi-Fi SSID chunks (KnoxDataUtils).
 */
public interface KnoxDataEntity {
	int getFieldCount();

	String getSpecifier();
}
