/*
 * Unchecked exception whose only constructor is an explicit one taking no arguments.
 */
package unnamed;

public class DatabaseFailure extends RuntimeException {
  public DatabaseFailure() {
  }
}
