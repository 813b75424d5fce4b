/*
 * Returns the same NopLogger.INSTANCE for any class name, which it ignores.
 */
package unnamed;

import org.slf4j.Logger;

public class LoggerFactoryImpl implements LoggerFactory {

    @Override
    public Logger getLogger(String className) {
        return NopLogger.INSTANCE;
    }
}
