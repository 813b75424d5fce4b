/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class MapperFailure extends RuntimeException {
  public MapperFailure() {
  }
}
