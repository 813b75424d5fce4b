package com.lansabex.emm.sdk.core.apis.common;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

/**
 * SDK의 버전과 빌드 날짜 정보를 제공하는 클래스
 *
 */
public class SDKInfo {
    /**
     * SDK 빌드 날짜정보를 반환
     *
     * @return SDK 빌드 날짜
     */
    public static String getEMMSDKBuildDate() {
        // Nothing is cached. Each call runs EMMSSO.copyValueOf again with the same literal and
        // int.
        return EMMSSO.copyValueOf("ux{zf|tc}bqcdndomlm", 71);
    }

    /**
     * SDK 버전정보를 반환
     *
     * @return SDK 버전
     */
    public static String getEMMSDKVersion() {
        return EMMSSO.copyValueOf("qjvhr", 99);
    }
}
