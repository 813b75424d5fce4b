/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class LockFailure extends RuntimeException {
  public LockFailure() {
  }
}
