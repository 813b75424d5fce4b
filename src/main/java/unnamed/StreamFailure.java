/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class StreamFailure extends RuntimeException {
  public StreamFailure() {
  }
}
