package unnamed;

public class EMMSDK2_AdapterException extends RuntimeException {}
