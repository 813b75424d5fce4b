package unnamed;

public class EMMSDK2_EventException extends RuntimeException {}
