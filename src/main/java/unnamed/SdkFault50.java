/*
 * Declares an unchecked exception type that adds nothing to RuntimeException.
 */
package unnamed;

public class SdkFault50 extends RuntimeException {
}
