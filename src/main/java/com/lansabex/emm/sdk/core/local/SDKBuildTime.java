package com.lansabex.emm.sdk.core.local;

/**
 * 
 * @brief EMM 설치본 정보
 *
 */
public class SDKBuildTime {
	
	/** SDK 버전 */
    public static final String SDK_VERSION = "2.3.5";
    
    /** Build 시간*/
    public static final String SDK_BUILD_TIME = "";
    
    /** @hide */
    public static final boolean TEST_BUILD = false;
}
