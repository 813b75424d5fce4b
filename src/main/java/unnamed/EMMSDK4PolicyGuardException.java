package unnamed;

public class EMMSDK4PolicyGuardException extends RuntimeException {}
