/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ProbeFailure extends RuntimeException {
  public ProbeFailure() {
  }
}
