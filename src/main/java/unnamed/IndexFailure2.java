/*
 * Unchecked exception type adding nothing beyond what RuntimeException already provides.
 */
package unnamed;

public class IndexFailure2 extends RuntimeException {

}
