/*
 * Unchecked exception adding no fields or methods to RuntimeException.
 */
package unnamed;

public class SdkBaseError extends RuntimeException {
}
