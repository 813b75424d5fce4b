/*
 * Empty unchecked exception that the ConsoleLog print methods catch and discard.
 */
package unnamed;

public class SdkLogError extends RuntimeException {
}
