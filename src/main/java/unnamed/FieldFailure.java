/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class FieldFailure extends RuntimeException {
  public FieldFailure() {
  }
}
