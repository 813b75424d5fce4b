/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class BufferFailure extends RuntimeException {
  public BufferFailure() {
  }
}
