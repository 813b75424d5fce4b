package unnamed;

public class EmmSdkStateException extends RuntimeException {
}
