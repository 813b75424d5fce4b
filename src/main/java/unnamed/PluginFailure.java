/*
 * Unchecked exception whose only constructor sets no message or cause.
 */
package unnamed;

public class PluginFailure extends RuntimeException {
  public PluginFailure() {
  }
}
