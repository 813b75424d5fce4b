package unnamed;

public class SdkLogFault07 extends RuntimeException {}
