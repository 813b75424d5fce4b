/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class PoolFailure extends RuntimeException {
  public PoolFailure() {
  }
}
