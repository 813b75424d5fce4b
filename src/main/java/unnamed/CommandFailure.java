/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class CommandFailure extends RuntimeException {
  public CommandFailure() {
  }
}
