/*
 * An empty unchecked exception; throwing it needs no throws clause.
 */
package unnamed;

public class CryptoException3 extends RuntimeException {

}
