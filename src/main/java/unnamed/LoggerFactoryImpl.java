package unnamed;

public class LoggerFactoryImpl implements LoggerFactory {

    /**
     * Ignores className and returns the same shared NopLogger.INSTANCE for every caller.
     */
    @Override
    public Logger2 getLogger(String className) {
        return NopLogger.INSTANCE;
    }
}
