/*
 * Base for named, serializable SLF4J loggers whose readResolve swaps a deserialized instance for
 * LoggerFactory2's logger of that name.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;
import org.slf4j.Logger;

public abstract class LoggerHandle
    implements Logger, Serializable {
  private static final long serialVersionUID = 7535258609338176893L;
  public String name;

  @Override
  public String getName() {
    return this.name;
  }

  public Object readResolve() throws ObjectStreamException {
    try {
      return LoggerFactory2.getLogger(getName());
    } catch (SdkKeyError e) {
    }
    return null;
  }
}
