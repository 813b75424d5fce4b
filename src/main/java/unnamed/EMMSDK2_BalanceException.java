/*
 * Unchecked exception with only the implicit no-argument constructor, so no message.
 */
package unnamed;

public class EMMSDK2_BalanceException extends RuntimeException {}
