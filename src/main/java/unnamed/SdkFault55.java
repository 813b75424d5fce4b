/*
 * Declares an unchecked exception type that adds nothing to RuntimeException.
 */
package unnamed;

public class SdkFault55 extends RuntimeException {
}
