/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ContextFailure extends RuntimeException {
  public ContextFailure() {
  }
}
