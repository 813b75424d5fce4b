/*
 * Holds a formatted message, an optional throwable and the arguments behind getters only; when a
 * throwable is given, the constructor drops the last argument so the throwable is not also listed
 * among the arguments.
 */
package unnamed;

public class FormattingResult {

    private String message;
    private Throwable throwable;
    private Object[] arguments;

    public FormattingResult(String message) {
        this(message, null, null);
    }

    public FormattingResult(String message, Object[] argArray, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
        if (throwable == null) {
            this.arguments = argArray;
        } else {
            // A non-null throwable with a null or empty argArray makes withoutLast throw
            // IllegalStateException, so the throwable must also sit at the end of argArray.
            this.arguments = withoutLast(argArray);
        }
    }

    // Copies all arguments except the last one, which holds the throwable
    public static Object[] withoutLast(Object[] inArgArray) {
        try {
            if (inArgArray == null || inArgArray.length == 0) {
                throw new IllegalStateException(MdcBridge.valueOf("", 63));
            }
            // Example: length 3 yields a two-element copy of indices 0 and 1; a one-element input
            // yields an empty array.
            Object[] outArgArray = new Object[(inArgArray.length - 1)];
            System.arraycopy(inArgArray, 0, outArgArray, 0, outArgArray.length);
            return outArgArray;
        } catch (ResultFailure e) {
            return null;
        }
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public static FormattingResult EMPTY_RESULT;

    static {
        try {
            // Shared result whose message, arguments and throwable are all null.
            EMPTY_RESULT = new FormattingResult(null);
        } catch (ResultFailure e) {
        }

    }

}
