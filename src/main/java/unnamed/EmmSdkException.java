package unnamed;

/**
 * {@link EmmSdkException} is an Exception class that extends RuntimeException.
 */
public class EmmSdkException extends RuntimeException {
}
