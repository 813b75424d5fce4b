/*
 * Unchecked exception with no message, cause or extra fields.
 */
package unnamed;

public class EmmRuntimeFailure extends java.lang.RuntimeException {
}
