/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ObserverFailure extends RuntimeException {
  public ObserverFailure() {
  }
}
