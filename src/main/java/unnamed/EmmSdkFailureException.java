/*
 * Unchecked exception type that adds nothing of its own to RuntimeException.
 */
package unnamed;

public class EmmSdkFailureException extends RuntimeException {
}
