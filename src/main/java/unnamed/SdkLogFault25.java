/*
 * Unchecked exception type that adds no fields, constructors or methods.
 */
package unnamed;

public class SdkLogFault25 extends RuntimeException {}
