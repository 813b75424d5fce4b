/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ExporterFailure extends RuntimeException {
  public ExporterFailure() {
  }
}
