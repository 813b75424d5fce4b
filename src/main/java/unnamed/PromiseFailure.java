/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class PromiseFailure extends RuntimeException {
  public PromiseFailure() {
  }
}
