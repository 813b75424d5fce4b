/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ReflectFailure extends RuntimeException {
  public ReflectFailure() {
  }
}
