/*
 * Result of an initialisation call: a success flag with an optional numeric code and message. The
 * values are fixed at construction and read back through getters.
 */
package com.lansabex.emm.sdk.atwrapper.apis.result;

public class InitResult {
    private int extraCode;
    private String extraMsg;
    private boolean isSuccess;

    /**
     * With only the flag given, the code is -1 and the message is empty, marking that no extra
     * detail was supplied.
     */
    public InitResult(boolean isSuccess) {
        this.extraCode = -1;
        this.extraMsg = "";
        this.isSuccess = isSuccess;
    }

    public InitResult(boolean isSuccess, int extraCode, String extraMsg) {
        this.isSuccess = isSuccess;
        this.extraCode = extraCode;
        this.extraMsg = extraMsg;
    }

    public int getExtraCode() {
        return this.extraCode;
    }

    public String getExtraMsg() {
        return this.extraMsg;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    public String toString() {
        return "InitResult [isSuccess=" + this.isSuccess + ", extraCode=" + this.extraCode + ", extraMsg=" + this.extraMsg + "]";
    }
}
