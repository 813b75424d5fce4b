/*
 * Unchecked exception with no added members; only its type distinguishes it.
 */
package unnamed;

public class EmmConfigError extends java.lang.RuntimeException {
}
