package unnamed;

public class EMMSDK2_BrokerException extends RuntimeException {}
