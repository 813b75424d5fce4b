/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ThrowableFailure extends RuntimeException {
  public ThrowableFailure() {
  }
}
