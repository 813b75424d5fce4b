/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ReaderFailure extends RuntimeException {
  public ReaderFailure() {
  }
}
