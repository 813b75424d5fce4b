/*
 * Contract for something that supplies an SLF4J logger factory and its binder class name.
 */
package unnamed;

import org.slf4j.ILoggerFactory;

public interface LoggerSource {

    public ILoggerFactory getLoggerFactory();

    public String getBinderClassName();
}
