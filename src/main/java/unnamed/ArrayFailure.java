/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ArrayFailure extends RuntimeException {
  public ArrayFailure() {
  }
}
