/*
 * Unchecked exception type with no members beyond RuntimeException's own.
 */
package unnamed;

public class SdkPolicyException extends RuntimeException {
}
