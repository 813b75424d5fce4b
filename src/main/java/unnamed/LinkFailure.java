/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class LinkFailure extends RuntimeException {
  public LinkFailure() {
  }
}
