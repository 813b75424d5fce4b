/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class TicketFailure extends RuntimeException {
  public TicketFailure() {
  }
}
