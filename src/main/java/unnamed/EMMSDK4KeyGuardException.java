/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package unnamed;

public class EMMSDK4KeyGuardException extends RuntimeException
{
}
