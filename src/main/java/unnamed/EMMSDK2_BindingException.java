package unnamed;

public class EMMSDK2_BindingException extends RuntimeException {}
