/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class FutureFailure extends RuntimeException {
  public FutureFailure() {
  }
}
