/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class TypeFailure extends RuntimeException {
  public TypeFailure() {
  }
}
