/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class HandlerFailure extends RuntimeException {
  public HandlerFailure() {
  }
}
