/*
 * Unchecked exception with no fields and only the default constructor.
 */
package unnamed;

public class ProgressEventException extends RuntimeException {}
