package unnamed;

/**
 * Key-store types that SecurityCore.initialize takes.
 */
public final class SecurityConstants {
    public static final int DEFAULT_TYPE = 0;
    public static final int PIMS_TYPE = 1;

    private SecurityConstants() {
    }
}
