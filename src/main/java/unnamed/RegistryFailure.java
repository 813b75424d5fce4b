/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class RegistryFailure extends RuntimeException {
  public RegistryFailure() {
  }
}
