package unnamed;

public class EmmRuntimeError extends java.lang.RuntimeException {
}
