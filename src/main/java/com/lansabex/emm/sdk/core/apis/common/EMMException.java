package com.lansabex.emm.sdk.core.apis.common;

import unnamed.EmmCodedException;

/**
 * APIs 처리 중 발생되는 에러 예외
 *
 */
public class EMMException extends EmmCodedException {
    /**
     * 지정한 이유로 예외를 발생
     *
     * @param detailedCode 상세 코드
     */
    public EMMException(int detailedCode) {
        // Only this constructor and the code-plus-message one set the value that getErrorCode
        // returns. The message-only and no-argument forms leave it to EmmCodedException.
        super(detailedCode);
    }

    /**
     * 지정한 이유로 detailed된 메시지과 예외를 발생
     *
     * @param detailedCode 상세 코드
     * @param message      상세 메시지
     */
    public EMMException(int detailedCode, String message) {
        super(detailedCode, message);
    }

    /**
     * 지정한 이유로 detailed된 메시지과 예외를 발생
     *
     * @param message 상세 메시지
     */
    public EMMException(final String message) {
        super(message);
    }

    /**
     * 지정한 이유로 예외를 발생시킵니다.
     */
    public EMMException() {
        super();
    }

    /**
     * API 에러 메시지를 반환
     *
     * @return 에러 메시지
     */
    @Override
    public String getError() {
        // Both getters only delegate to EmmCodedException and add no behaviour.
        return super.getError();
    }

    /**
     * API 에러 코드를 반환
     *
     * @return 에러 코드
     */
    @Override
    public int getErrorCode() {
        return super.getErrorCode();
    }
}
