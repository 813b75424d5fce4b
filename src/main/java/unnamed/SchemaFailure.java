/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class SchemaFailure extends RuntimeException {
  public SchemaFailure() {
  }
}
