package unnamed;

public class SdkLogFault08 extends RuntimeException {}
