/*
 * Unchecked exception with no fields and only the default constructor.
 */
package unnamed;

public class MobileInfoException extends RuntimeException {}
