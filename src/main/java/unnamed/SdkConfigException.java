package unnamed;

public class SdkConfigException extends RuntimeException {
}
