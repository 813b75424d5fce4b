/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class WriterFailure extends RuntimeException {
  public WriterFailure() {
  }
}
