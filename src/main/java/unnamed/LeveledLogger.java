/*
 * SLF4J Logger extension adding level constants, ten apart from TRACE 0 to ERROR 40, plus a
 * marker-aware log method.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.Marker;

public interface LeveledLogger extends Logger {

  public static final int DEBUG = 10;

  public static final int ERROR = 40;

  public static final int INFO = 20;

  public static final int TRACE = 0;

  public static final int WARN = 30;

  public void log(Marker marker, String callerFQCN, int level, String message, Object[] argArray, Throwable t);
}
