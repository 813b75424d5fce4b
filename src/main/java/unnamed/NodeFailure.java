/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class NodeFailure extends RuntimeException {
  public NodeFailure() {
  }
}
