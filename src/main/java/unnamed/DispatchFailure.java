/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class DispatchFailure extends RuntimeException {
  public DispatchFailure() {
  }
}
