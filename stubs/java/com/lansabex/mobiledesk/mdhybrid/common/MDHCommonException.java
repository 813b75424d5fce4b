/*
 * Stand-in for the hybrid web-app framework's exception (com.lansabex.mobiledesk.mdhybrid.common.MDHCommonException):
 * carries the error code a plug-in answers with.
 */
package com.lansabex.mobiledesk.mdhybrid.common;

public class MDHCommonException extends Exception {
    private final int errorCode;

    public MDHCommonException(int errorCode) {
        super("MDH error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
