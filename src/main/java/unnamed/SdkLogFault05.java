package unnamed;

public class SdkLogFault05 extends RuntimeException {}
