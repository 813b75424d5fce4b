/*
 * SLF4J logger factory contract returning a Logger for a given name.
 */
package unnamed;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public interface LoggerFactory extends ILoggerFactory {

    public Logger getLogger(String name);
}
