package unnamed;

public class EMMSDK2_ActionException extends RuntimeException {}
