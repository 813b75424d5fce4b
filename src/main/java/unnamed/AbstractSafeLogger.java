/*
 * Lets a concrete logger implement only the marker-less level methods, the plain isXxxEnabled
 * checks and getName, while still answering the marker-taking calls of the SLF4J Logger API. Each
 * of the five levels gets five marker overloads: plain message, one argument, two arguments,
 * message with throwable, and varargs. Every overload forwards its remaining arguments unchanged
 * to the same-level overload without the marker. The enabled checks likewise answer from the level
 * alone, so a marker never changes whether or how a message is handled.
 */
package unnamed;

import org.slf4j.Marker;

/**
 * Logger base whose marker variants ignore the marker and delegate
 * to the corresponding marker-less methods.
 */
public abstract class AbstractSafeLogger extends LoggerHandle {

  private static final long serialVersionUID = 9044267456635152283L;

  /**
   * Only msg is passed on. If the subclass's debug throws SdkTimeError, it is caught here and the
   * call returns normally, so callers of a marker variant never see that exception. Every
   * forwarding method below repeats this try-and-discard pattern.
   */
  @Override
  public void debug(Marker marker, String msg) {
    try {
      debug(msg);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void error(Marker marker, String msg) {
    try {
      error(msg);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void info(Marker marker, String msg) {
    try {
      info(msg);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void trace(Marker marker, String msg) {
    try {
      trace(msg);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void warn(Marker marker, String msg) {
    try {
      warn(msg);
    } catch (SdkTimeError e) {}
  }

  /**
   * One-argument form: format and arg go through untouched, so any handling of the argument is
   * exactly what the subclass's debug(String, Object) does.
   */
  @Override
  public void debug(Marker marker, String format, Object arg) {
    try {
      debug(format, arg);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void error(Marker marker, String format, Object arg) {
    try {
      error(format, arg);
    } catch (SdkTimeError e) {}
  }
  
  @Override
  public void info(Marker marker, String format, Object arg) {
    try {
      info(format, arg);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void trace(Marker marker, String format, Object arg) {
    try {
      trace(format, arg);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void warn(Marker marker, String format, Object arg) {
    try {
      warn(format, arg);
    } catch (SdkTimeError e) {}
  }
  
  /**
   * Two-argument form forwards both arguments in the same order, so the subclass receives arg1
   * first and arg2 second, as the caller gave them.
   */
  @Override
  public void debug(Marker marker, String format, Object arg1, Object arg2) {
    try {
      debug(format, arg1, arg2);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void error(Marker marker, String format, Object arg1, Object arg2) {
    try {
      error(format, arg1, arg2);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void info(Marker marker, String format, Object arg1, Object arg2) {
    try {
      info(format, arg1, arg2);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void trace(Marker marker, String format, Object arg1, Object arg2) {
    try {
      trace(format, arg1, arg2);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void warn(Marker marker, String format, Object arg1, Object arg2) {
    try {
      warn(format, arg1, arg2);
    } catch (SdkTimeError e) {}
  }
  
  /**
   * The throwable is passed through as the second argument, so it is handled exactly as a direct
   * debug(msg, t) call would handle it.
   */
  @Override
  public void debug(Marker marker, String msg, Throwable t) {
    try {
      debug(msg, t);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void error(Marker marker, String msg, Throwable t) {
    try {
      error(msg, t);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void info(Marker marker, String msg, Throwable t) {
    try {
      info(msg, t);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void trace(Marker marker, String msg, Throwable t) {
    try {
      trace(msg, t);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void warn(Marker marker, String msg, Throwable t) {
    try {
      warn(msg, t);
    } catch (SdkTimeError e) {}
  }

  /**
   * argArray is already an Object[], so Java passes it to debug(String, Object...) as the array
   * itself rather than wrapping it in a new one-element array.
   */
  @Override
  public void debug(Marker marker, String format, Object... argArray) {
    try {
      debug(format, argArray);
    } catch (SdkTimeError e) {}
  }
  
  @Override
  public void error(Marker marker, String format, Object... argArray) {
    try {
      error(format, argArray);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void info(Marker marker, String format, Object... argArray) {
    try {
      info(format, argArray);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void trace(Marker marker, String format, Object... argArray) {
    try {
      trace(format, argArray);
    } catch (SdkTimeError e) {}
  }

  @Override
  public void warn(Marker marker, String format, Object... argArray) {
    try {
      warn(format, argArray);
    } catch (SdkTimeError e) {}
  }

  /**
   * The marker is ignored, so this returns the same answer as isDebugEnabled() for any marker,
   * including null. Unlike the logging methods, this check catches nothing, so whatever the
   * subclass check throws reaches the caller.
   */
  @Override
  public boolean isDebugEnabled(Marker marker) {
    return isDebugEnabled();
  }

  @Override
  public boolean isErrorEnabled(Marker marker) {
    return isErrorEnabled();
  }

  @Override
  public boolean isInfoEnabled(Marker marker) {
    return isInfoEnabled();
  }

  @Override
  public boolean isTraceEnabled(Marker marker) {
    return isTraceEnabled();
  }

  @Override
  public boolean isWarnEnabled(Marker marker) {
    return isWarnEnabled();
  }

  /**
   * Returns the class name followed by the {@link #getName() name}
   * of this logger in parentheses.
   */
  @Override
  public String toString() {
    try {
      // Example: an instance of unnamed.NopLogger whose getName() returned "app" would print as
      // "unnamed.NopLogger(app)".
      return getClass().getName() + "(" + getName() + ")";
    } catch (SdkTimeError e) {
      // If building the string throws SdkTimeError, toString yields null instead, so code that
      // prints or concatenates the result must allow for null.
      return null;
    }
  }

}
