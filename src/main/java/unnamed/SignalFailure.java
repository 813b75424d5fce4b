/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class SignalFailure extends RuntimeException {
  public SignalFailure() {
  }
}
