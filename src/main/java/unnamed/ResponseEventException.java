/*
 * Unchecked exception with no fields and only the default constructor.
 */
package unnamed;

public class ResponseEventException extends RuntimeException {}
