/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class ModuleFailure extends RuntimeException {
  public ModuleFailure() {
  }
}
