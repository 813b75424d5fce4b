/*
 * Empty unchecked exception; it can be thrown without being declared.
 */
package unnamed;

public class LoggerLookupException extends RuntimeException {
}
