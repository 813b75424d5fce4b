/*
 * Unchecked exception whose only constructor is an explicit one taking no arguments.
 */
package unnamed;

public class EmmFailure extends RuntimeException {
  public EmmFailure() {
  }
}
