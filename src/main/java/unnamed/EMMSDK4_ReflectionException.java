package unnamed;

public class EMMSDK4_ReflectionException extends RuntimeException
{
}
