/*
 * Unchecked exception whose only constructor is an explicit one taking no arguments.
 */
package unnamed;

public class EMMSDK2_SessionStateException extends RuntimeException {
  public EMMSDK2_SessionStateException() {
  }
}
