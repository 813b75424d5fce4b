/*
 * Unchecked exception that EmmKeyManager catches to return false or null.
 */
package unnamed;

public class EmmStorageException extends RuntimeException {

}
