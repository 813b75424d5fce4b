/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class TokenFailure extends RuntimeException {
  public TokenFailure() {
  }
}
