/*
 * Declares an unchecked exception type that adds nothing to RuntimeException.
 */
package unnamed;

public class SdkFault37 extends RuntimeException {
}
