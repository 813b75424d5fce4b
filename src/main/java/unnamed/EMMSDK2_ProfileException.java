package unnamed;

public class EMMSDK2_ProfileException extends RuntimeException {}
