package unnamed;

public class EMMSDK2_RenderException extends RuntimeException {}
