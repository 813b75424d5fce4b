/*
 * Unchecked exception with only the implicit constructor and no message.
 */
package unnamed;

public class EmmCacheException extends RuntimeException
{
}
