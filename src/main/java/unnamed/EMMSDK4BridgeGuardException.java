package unnamed;

public class EMMSDK4BridgeGuardException extends RuntimeException {}
