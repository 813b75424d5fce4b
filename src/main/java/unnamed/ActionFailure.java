/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ActionFailure extends RuntimeException {
  public ActionFailure() {
  }
}
