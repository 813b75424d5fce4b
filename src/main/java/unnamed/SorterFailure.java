/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class SorterFailure extends RuntimeException {
  public SorterFailure() {
  }
}
