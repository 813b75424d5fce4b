package com.lansabex.emm.sdk.core.apis.common;

/**
 * 보안 관리자(키, 시드, 보안 저장소) 처리 중 발생되는 예외
 */
public class EMMSecurityManagerException extends Exception {

    /**
     * 보안 에러 코드
     */
    public enum errCode {
        KEY_VALUE_IS_NULL,
        SEED_VALUE_IS_NULL,
        CURRENT_TIME_IS_WRONG,
        FAMILY_KEY_VALUE_IS_NULL
    }

    public EMMSecurityManagerException(errCode code) {
        super(code.name());
    }

    public EMMSecurityManagerException(Exception cause) {
        super(cause);
    }
}
