/*
 * Unchecked exception whose only constructor is an explicit one taking no arguments.
 */
package unnamed;

public class FileUploadEventException extends RuntimeException {
  public FileUploadEventException() {
  }
}
