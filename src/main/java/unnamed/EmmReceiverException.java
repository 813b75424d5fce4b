/*
 * Unchecked exception with no message, cause or extra fields.
 */
package unnamed;

public class EmmReceiverException extends RuntimeException {}
