/*
 * Checked exception carrying a string code beside the usual message and cause, so callers can
 * branch on getCode(). The constants list the codes that callers can compare against.
 */
package com.lansabex.emm.emmagent.lib.exception;

public class EMMAgentLibException extends Exception {
    public static final String AGENT_NOT_INSTALLED = "AgentNotInstalled";
    public static final String ALREADY_ENROLLED = "AlreadyEnrolled";
    public static final String APP_MODIFIED = "AppModified";
    public static final String APP_NOT_MANAGED = "AppNotManaged";
    public static final String CLIENT_NOT_INSTALLED = "ClientNotInstalled";
    public static final String FAILED = "Failed";
    public static final String INVALID_PARAMETERS = "InvalidParameters";
    public static final String MULTIPLE_AGENT = "MultipleAgent";
    public static final String MULTIPLE_CLIENT = "MultipleClient";
    public static final String NOT_ENROLLED = "NotEnrolled";
    public static final String NOT_READY_BIND_FIRST = "NotReadyBindFirst";
    public static final String NOT_SUPPORT = "NotSupport";
    public static final String NO_PERMISSION = "NoPermission";
    public static final String PERMISSION_DENIED = "PermissionDenied";
    public static final String SUCCESS = "Success";
    public static final String UNEXPECTED_ERROR = "UnexpectedError";
    private static final long serialVersionUID = 8062044504621169628L;
    /**
     * FAILED when the exception was built from a cause; otherwise whatever the caller passed, with
     * no check that it is one of the constants.
     */
    private final String exceptionCode;

    public EMMAgentLibException(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public EMMAgentLibException(String exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    /**
     * Throwable(Throwable) sets the message to cause.toString(), so getMessage() is not null here,
     * unlike with the single-string constructor.
     */
    public EMMAgentLibException(Throwable cause) {
        super(cause);
        this.exceptionCode = FAILED;
    }

    public String getCode() {
        return this.exceptionCode;
    }

    /**
     * super.toString() yields the class name, plus ": message" when there is one. For new
     * EMMAgentLibException("NotEnrolled") the result is "ExceptionCode : NotEnrolled", then
     * "Message : null", then "Stack : " followed by the fully qualified class name, on three
     * lines.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExceptionCode")
                .append(" : ")
                .append(this.exceptionCode)
                .append('\n')
                .append("Message")
                .append(" : ")
                .append(this.getMessage())
                .append('\n')
                .append("Stack")
                .append(" : ")
                .append(super.toString());
        return builder.toString();
    }
}
