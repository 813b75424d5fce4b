/*
 * Unchecked exception with no message, cause or extra fields.
 */
package unnamed;

public class ConfigException extends RuntimeException {
}
