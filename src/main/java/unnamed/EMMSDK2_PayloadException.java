package unnamed;

public class EMMSDK2_PayloadException extends RuntimeException {}
