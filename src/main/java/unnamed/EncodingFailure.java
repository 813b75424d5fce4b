/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class EncodingFailure extends RuntimeException {
  public EncodingFailure() {
  }
}
