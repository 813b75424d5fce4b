package unnamed;

public class SdkLogFault06 extends RuntimeException {}
