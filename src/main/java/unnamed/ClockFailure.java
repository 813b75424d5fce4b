/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ClockFailure extends RuntimeException {
  public ClockFailure() {
  }
}
