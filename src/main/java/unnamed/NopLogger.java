/*
 * Logger that discards everything: each marker-less logging method has an empty body and each
 * level check returns false. Because AbstractSafeLogger routes its marker variants to these
 * methods, marker calls are discarded too. These overrides are final, so a subclass cannot turn
 * any level back on. A single shared instance is created when the class is initialised.
 */
package unnamed;

public class NopLogger extends AbstractSafeLogger {

  private static final long serialVersionUID = -517220405410904473L;

  /**
   * Shared instance. It is null if the constructor threw SdkLogFault15 during class
   * initialisation, so code using it must allow for null.
   */
  public static final NopLogger INSTANCE;

  static {
    // The result goes through a local because a static final field must be definitely assigned
    // exactly once. Assigning INSTANCE in both the try and the catch would not compile.
    NopLogger tmp;
    try {
      tmp = new NopLogger();
    } catch (SdkLogFault15 e) {
      tmp = null;
    }
    INSTANCE = tmp;
  }

  /**
   * Empty body: the message is never formatted or stored, and nothing the caller passed is read.
   */
  @Override
  public final void debug(String msg) {
  }

  @Override
  public final void error(String msg) {
  }

  @Override
  public final void info(String msg) {
  }

  @Override
  public final void trace(String msg) {
  }
  
  @Override
  public final void warn(String msg) {
  }

  @Override
  public final void debug(String format, Object arg) {
  }

  @Override
  public final void error(String format, Object arg) {
  }

  @Override
  public final void info(String format, Object arg) {
  }

  @Override
  public final void trace(String format, Object arg) {
  }
  
  @Override
  public final void warn(String format, Object arg) {
  }

  @Override
  public final void debug(final String format, final Object arg1, final Object arg2) {
  }

  @Override
  public final void error(final String format, final Object arg1, final Object arg2) {
  }
  
  @Override
  public final void info(final String format, final Object arg1, final Object arg2) {
  }

  @Override
  public final void trace(final String format, final Object arg1, final Object arg2) {
  }

  @Override
  public final void warn(final String format, final Object arg1, final Object arg2) {
  }

  @Override
  public final void debug(String msg, Throwable t) {
  }

  @Override
  public final void error(String msg, Throwable t) {
  }

  @Override
  public final void info(String msg, Throwable t) {
  }

  @Override
  public final void trace(String msg, Throwable t) {
  }
  
  @Override
  public final void warn(String msg, Throwable t) {
  }

  @Override
  public final void debug(final String format, final Object... argArray) {
  }

  @Override
  public final void error(String format, final Object... argArray) {
  }

  @Override
  public final void info(final String format, final Object... argArray) {
  }

  @Override
  public final void trace(final String format, final Object... argArray) {
  }

  @Override
  public final void warn(final String format, final Object... argArray) {
  }
  
  @Override
  public String getName() {
    return MdcBridge.valueOf("", 34);
  }

  /**
   * Always false, so any caller that guards a log call with this check skips the call altogether.
   * The other four level checks below behave the same way.
   */
  @Override
  public final boolean isDebugEnabled() {
    return false;
  }

  @Override
  public final boolean isErrorEnabled() {
    return false;
  }

  @Override
  public final boolean isInfoEnabled() {
    return false;
  }

  @Override
  public final boolean isTraceEnabled() {
    return false;
  }

  @Override
  public final boolean isWarnEnabled() {
    return false;
  }
}
