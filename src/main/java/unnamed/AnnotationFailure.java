/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class AnnotationFailure extends RuntimeException {
  public AnnotationFailure() {
  }
}
