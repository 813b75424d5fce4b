package unnamed;

public class EMMSDK2_CipherException extends RuntimeException {}
