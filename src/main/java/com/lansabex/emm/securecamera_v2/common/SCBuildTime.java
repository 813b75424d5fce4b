/*
 * Holds a single constant string recording when the app was built.
 */
package com.lansabex.emm.securecamera_v2.common;

public class SCBuildTime {
    public static final String SC_BUILD_TIME = "2017-07-05_13-11-25";
}
