/*
 * Unchecked exception declaring nothing beyond the implicit no-argument constructor, so it holds
 * no message.
 */
package unnamed;

public class SdkStateException extends RuntimeException {
}
