package unnamed;

public class EMMSDK2_ListenerException extends RuntimeException {}
