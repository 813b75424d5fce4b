/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class IndexFailure extends RuntimeException {
  public IndexFailure() {
  }
}
