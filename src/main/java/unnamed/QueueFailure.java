/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class QueueFailure extends RuntimeException {
  public QueueFailure() {
  }
}
