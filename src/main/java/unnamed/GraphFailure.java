/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class GraphFailure extends RuntimeException {
  public GraphFailure() {
  }
}
