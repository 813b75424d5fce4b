package unnamed;

public class EMMSDK2_AuditException extends RuntimeException {}
