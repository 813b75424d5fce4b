package unnamed;

/**
 * Unchecked exception with no fields and only the default constructor.
 */
public class TabStripException extends RuntimeException {}
