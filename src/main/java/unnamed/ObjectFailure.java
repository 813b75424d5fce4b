/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ObjectFailure extends RuntimeException {
  public ObjectFailure() {
  }
}
