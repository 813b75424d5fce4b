/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class VaultFailure extends RuntimeException {
  public VaultFailure() {
  }
}
