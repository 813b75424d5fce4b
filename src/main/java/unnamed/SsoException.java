/*
 * An empty unchecked exception; throwing it needs no throws clause.
 */
package unnamed;

public class SsoException extends RuntimeException {

}
