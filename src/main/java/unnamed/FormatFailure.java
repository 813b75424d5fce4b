/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class FormatFailure extends RuntimeException {
  public FormatFailure() {
  }
}
