/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class PolicyFailure extends RuntimeException {
  public PolicyFailure() {
  }
}
