/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class InjectorFailure extends RuntimeException {
  public InjectorFailure() {
  }
}
