/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ImporterFailure extends RuntimeException {
  public ImporterFailure() {
  }
}
