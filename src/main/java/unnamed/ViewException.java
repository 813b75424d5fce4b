/*
 * Unchecked exception with no fields and only the default constructor.
 */
package unnamed;

public class ViewException extends RuntimeException {}
