/*
 * Unchecked exception type that adds no fields, constructors or methods.
 */
package unnamed;

public class SdkLogFault41 extends RuntimeException {}
