package unnamed;

public class EMMSDK2_MetricException extends RuntimeException {}
