package unnamed;

public class EMMSDK4SsoGuardException extends RuntimeException
{
}
