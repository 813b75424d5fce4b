/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ScannerFailure extends RuntimeException {
  public ScannerFailure() {
  }
}
