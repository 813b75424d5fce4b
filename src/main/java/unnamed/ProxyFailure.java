/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ProxyFailure extends RuntimeException {
  public ProxyFailure() {
  }
}
