/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ClassFailure extends RuntimeException {
  public ClassFailure() {
  }
}
