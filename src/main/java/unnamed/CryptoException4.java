/*
 * Declares an unchecked exception type that adds nothing to RuntimeException.
 */
package unnamed;

public class CryptoException4 extends RuntimeException {
}
