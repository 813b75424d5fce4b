package unnamed;

/**
 * {@link EmmSdkException2} is an Exception class that extends RuntimeException.
 */
public class EmmSdkException2 extends RuntimeException {
}
