/*
 * Unchecked exception whose only constructor is an explicit one taking no arguments.
 */
package unnamed;

public class EMMSDK2_KeyLookupException extends RuntimeException {
  public EMMSDK2_KeyLookupException() {
  }
}
