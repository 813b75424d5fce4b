/*
 * Unchecked exception with no message; LogEventFilter catches it in decide and setEndpoint.
 */
package unnamed;

public class EMMSDK2_LogFilterException extends RuntimeException {}
