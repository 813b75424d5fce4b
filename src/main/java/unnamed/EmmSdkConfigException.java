/*
 * Unchecked exception type that declares no members beyond RuntimeException.
 */
package unnamed;

public class EmmSdkConfigException extends RuntimeException {
}
