/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class GuardFailure extends RuntimeException {
  public GuardFailure() {
  }
}
