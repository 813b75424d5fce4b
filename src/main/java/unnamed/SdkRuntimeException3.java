/*
 * An empty unchecked exception; throwing it needs no throws clause.
 */
package unnamed;

public class SdkRuntimeException3 extends RuntimeException {

}
