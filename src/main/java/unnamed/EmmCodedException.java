/*
 * Checked exception carrying an optional numeric code and error text, both readable through public
 * fields or getters.
 */
package unnamed;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

public class EmmCodedException extends Exception {
    public String error;
    public int code;

    /**
     * The code stays 0 here, and the error text comes from EMMSSO.copyValueOf.
     */
    public EmmCodedException() {
        super();
        this.error = EMMSSO.copyValueOf("", 42);
    }

    /**
     * Only the code is set, so error stays null and getMessage returns null.
     */
    public EmmCodedException(int code) {
        super();
        this.code = code;
    }

    public EmmCodedException(String error) {
        super(error);
        this.error = error;
    }

    public EmmCodedException(int code, String error) {
        super(error);
        this.error = error;
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return code;
    }
}
