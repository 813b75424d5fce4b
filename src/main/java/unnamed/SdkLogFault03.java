package unnamed;

public class SdkLogFault03 extends RuntimeException {}
