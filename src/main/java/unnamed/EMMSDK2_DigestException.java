package unnamed;

public class EMMSDK2_DigestException extends RuntimeException {}
