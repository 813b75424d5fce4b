/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ParseFailure extends RuntimeException {
  public ParseFailure() {
  }
}
