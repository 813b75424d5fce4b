/*
 * Holds one public static server URL that, being non-final, any code can reassign at runtime.
 */
package com.lansabex.emm.securecamera_v2.custom;

public class CustomDefine {
    public static String SDS_INSTALL_URL = "https://mdm-server.example";
}
