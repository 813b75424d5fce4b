/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class CallbackFailure extends RuntimeException {
  public CallbackFailure() {
  }
}
