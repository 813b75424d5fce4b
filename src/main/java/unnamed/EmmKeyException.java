package unnamed;

public class EmmKeyException extends RuntimeException
{
}
