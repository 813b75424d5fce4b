/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class PackageFailure extends RuntimeException {
  public PackageFailure() {
  }
}
