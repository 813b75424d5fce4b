/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class FilterFailure extends RuntimeException {
  public FilterFailure() {
  }
}
