/*
 * Unchecked exception with no members of its own. LoggerBootstrap catches it and carries on.
 */
package unnamed;

public class SdkFault32 extends RuntimeException {
}
