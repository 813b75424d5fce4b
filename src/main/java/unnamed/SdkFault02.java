/*
 * Declares an unchecked exception type that adds nothing to RuntimeException.
 */
package unnamed;

public class SdkFault02 extends RuntimeException {
}
