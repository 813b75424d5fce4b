/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class MethodFailure extends RuntimeException {
  public MethodFailure() {
  }
}
