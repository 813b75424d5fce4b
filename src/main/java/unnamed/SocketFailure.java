/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class SocketFailure extends RuntimeException {
  public SocketFailure() {
  }
}
