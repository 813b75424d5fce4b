/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ListenerFailure extends RuntimeException {
  public ListenerFailure() {
  }
}
