package com.lansabex.emm.sdk.core.local.info;

import unnamed.EMMSDK4Initializer;

/**
 * A class for accessing client family information.
 */
public class EMMClientInfo {
	public static byte[] getFamily() {
		return EMMSDK4Initializer.getFamilySeed();
	}

	public static boolean hasFamily() {
		return EMMSDK4Initializer.hasFamilySeed();
	}
}
