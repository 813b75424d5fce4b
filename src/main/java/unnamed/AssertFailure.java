/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class AssertFailure extends RuntimeException {
  public AssertFailure() {
  }
}
