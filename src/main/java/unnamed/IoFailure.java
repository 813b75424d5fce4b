/*
 * Unchecked exception type adding nothing beyond what RuntimeException already provides.
 */
package unnamed;

public class IoFailure extends RuntimeException {

}
