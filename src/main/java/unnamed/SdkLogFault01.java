package unnamed;

public class SdkLogFault01 extends RuntimeException {}
