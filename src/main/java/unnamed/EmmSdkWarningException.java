package unnamed;

public class EmmSdkWarningException extends RuntimeException {
}
