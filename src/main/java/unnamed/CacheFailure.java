/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class CacheFailure extends RuntimeException {
  public CacheFailure() {
  }
}
