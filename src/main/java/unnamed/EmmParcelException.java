/*
 * Unchecked exception whose only constructor is an explicit one taking no arguments.
 */
package unnamed;

public class EmmParcelException extends RuntimeException {
  public EmmParcelException() {
  }
}
