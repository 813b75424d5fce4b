/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ValueFailure extends RuntimeException {
  public ValueFailure() {
  }
}
