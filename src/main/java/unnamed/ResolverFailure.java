/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ResolverFailure extends RuntimeException {
  public ResolverFailure() {
  }
}
