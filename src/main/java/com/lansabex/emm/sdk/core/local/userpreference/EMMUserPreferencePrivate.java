/*
 * Reads and writes one user-preference string through SsoSessionHelper's stored data;
 * setUserPreference returns that store's success flag.
 */
package com.lansabex.emm.sdk.core.local.userpreference;

import unnamed.SsoSessionHelper;

public class EMMUserPreferencePrivate {

    public static String getUserPreference() {
        return SsoSessionHelper.getStoredData();
    }

    public static boolean setUserPreference(String userPreference) {
    	return SsoSessionHelper.storeData(userPreference);
    }
}
