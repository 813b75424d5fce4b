/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class AdapterFailure extends RuntimeException {
  public AdapterFailure() {
  }
}
