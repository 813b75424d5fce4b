package unnamed;

public class SdkLogFault02 extends RuntimeException {}
