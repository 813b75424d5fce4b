/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class BeanFailure extends RuntimeException {
  public BeanFailure() {
  }
}
