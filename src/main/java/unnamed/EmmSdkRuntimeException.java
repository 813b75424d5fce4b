package unnamed;

/**
 *
 * Custom RuntimeException.
 *
 */
public class EmmSdkRuntimeException extends RuntimeException {

}
