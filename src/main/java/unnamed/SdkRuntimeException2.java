/*
 * Unchecked exception type with no members beyond RuntimeException's own.
 */
package unnamed;

public class SdkRuntimeException2 extends RuntimeException {
}
