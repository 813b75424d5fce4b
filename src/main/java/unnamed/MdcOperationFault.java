/*
 * Unchecked exception whose only constructor is an empty no-argument one.
 */
package unnamed;

public class MdcOperationFault extends RuntimeException {
  public MdcOperationFault() {
  }
}
