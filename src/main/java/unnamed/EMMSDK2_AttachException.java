package unnamed;

public class EMMSDK2_AttachException extends RuntimeException {}
