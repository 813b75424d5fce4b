/*
 * Unchecked exception with no members of its own; instances have a null message and cause.
 */
package unnamed;

public class SdkRuntimeException extends RuntimeException {
}
