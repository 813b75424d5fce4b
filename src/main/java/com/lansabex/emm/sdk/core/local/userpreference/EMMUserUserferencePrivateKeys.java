/*
 * Holds user-preference key names with their default values for email, bookmark info and homepage
 * info, each DEF_ constant matched to its KEY_ constant.
 */
package com.lansabex.emm.sdk.core.local.userpreference;

public final class EMMUserUserferencePrivateKeys {
    
    public static final String DEF_USER_Email = "";
	public static final String KEY_USER_Email = "Email";

    public static final String DEF_USER_BookmarkInfo = "";
	public static final String KEY_USER_BookmarkInfo = "BookmarkInfo";

    public static final String DEF_USER_HomepageInfo = "";
	public static final String KEY_USER_HomepageInfo = "HomepageInfo";
}
