/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class LoaderFailure extends RuntimeException {
  public LoaderFailure() {
  }
}
