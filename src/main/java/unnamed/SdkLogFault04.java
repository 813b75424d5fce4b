package unnamed;

public class SdkLogFault04 extends RuntimeException {}
