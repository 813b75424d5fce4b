/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ThreadFailure extends RuntimeException {
  public ThreadFailure() {
  }
}
