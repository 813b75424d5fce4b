/*
 * Unchecked exception type with no state of its own.
 */
package unnamed;

public class EMMSDK4_GuardException extends RuntimeException
{
}
