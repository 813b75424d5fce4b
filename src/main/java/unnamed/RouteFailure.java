/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class RouteFailure extends RuntimeException {
  public RouteFailure() {
  }
}
