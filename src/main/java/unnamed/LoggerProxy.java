/*
 * Wraps a replaceable SLF4J Logger behind a fixed name, so callers can hold the proxy before any
 * real logger exists. Until setDelegate supplies one, getDelegate yields NopLogger.INSTANCE, and
 * every logging call and level check resolves against that fallback. Each overridden Logger method
 * looks up the current delegate through getDelegate and forwards its arguments unchanged. A
 * LogException from the forward is swallowed, and the level checks then report false. Identity for
 * equals and hashCode comes from the name alone, never from the delegate, so a proxy's hash stays
 * stable while its delegate changes.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.Marker;

public class LoggerProxy implements Logger {
	/**
	 * Fixed at construction and the sole input to equals, hashCode and getName; equals and
	 * hashCode call its methods, so it is expected to be non-null.
	 */
	private final String name;
	/**
	 * Volatile so a delegate installed by setDelegate on one thread is visible to logging calls on
	 * other threads without locking; null means none has been set yet.
	 */
	private volatile Logger delegate;

	public LoggerProxy(final String name) {
		this.name = name;
	}

	/**
	 * Two proxies are equal when they are exactly the same class and have equal names. With names
	 * "a" and "a" they match even if one has a delegate and the other does not. Because of the
	 * getClass test, a subclass instance never equals a plain LoggerProxy.
	 */
	@Override
	public boolean equals(final Object other) {
		try {
			// Same-reference shortcut, which also answers a self-comparison before the name is
			// touched.
			if (this == other) {
				return true;
			} else if (other == null || getClass() != other.getClass()) {
				return false;
			}
			// The class test above guarantees this cast succeeds, and only the name is compared
			// after it.
			final LoggerProxy loggerProxy = (LoggerProxy) other;
			if (!this.name.equals(loggerProxy.name)) {
				return false;
			} else {
				return true;
			}
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Final so subclasses cannot change how the delegate is resolved. Every forwarding method
	 * below calls it on each call, so a setDelegate takes effect on the next log call.
	 */
	public final Logger getDelegate() {
		try {
			// Falling back to NopLogger.INSTANCE spares callers a null check before a delegate is
			// installed.
			return delegate != null ? delegate : NopLogger.INSTANCE;
		}catch(@SuppressWarnings("unused") LogException ex) {
			return null;
		}
	}

	/**
	 * Based only on the name, matching equals, so equal proxies always share a hash code.
	 */
	@Override
	public int hashCode() {
		try {
			return this.name.hashCode();
		}catch(@SuppressWarnings("unused") LogException ex) {
			return 0;
		}
	}

	/**
	 * Passing null returns the proxy to the NopLogger fallback. The swap applies only to later
	 * calls; a call already running keeps the delegate it fetched.
	 */
	public void setDelegate(final Logger delegate) {
		try {
			this.delegate = delegate;
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	/**
	 * The marker overloads pass the marker straight through, so handling of the marker, including
	 * a null one, is left to the delegate.
	 */
	@Override
	public void debug(final Marker marker, final String format) {
		try {
			getDelegate().debug(marker, format);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final Marker marker, final String format) {
		try {
			getDelegate().error(marker, format);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final Marker marker, final String format) {
		try {
			getDelegate().info(marker, format);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	/**
	 * Level checks ask the delegate each time rather than caching, so the answer follows whichever
	 * delegate is current. With the fallback in place they reflect NopLogger.INSTANCE.
	 */
	@Override
	public boolean isDebugEnabled() {
		try {
			return getDelegate().isDebugEnabled();
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public boolean isErrorEnabled() {
		try {
			return getDelegate().isErrorEnabled();
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public boolean isInfoEnabled() {
		try {
			return getDelegate().isInfoEnabled();
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public boolean isTraceEnabled() {
		try {
			return getDelegate().isTraceEnabled();
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public boolean isWarnEnabled() {
		try {
			return getDelegate().isWarnEnabled();
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public void trace(final Marker marker, final String message) {
		try {
			getDelegate().trace(marker, message);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final Marker marker, final String message) {
		try {
			getDelegate().warn(marker, message);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	/**
	 * The single-argument forms keep the argument separate for the delegate to substitute into the
	 * format, so nothing is formatted here even when the level is off.
	 */
	@Override
	public void debug(final Marker marker, final String format, final Object arg1) {
		try {
			getDelegate().debug(marker, format, arg1);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final Marker marker, final String format, final Object arg1) {
		try {
			getDelegate().error(marker, format, arg1);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final Marker marker, final String format, final Object arg1) {
		try {
			getDelegate().info(marker, format, arg1);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	/**
	 * Same per-call lookup as the plain level checks, with the marker forwarded so the delegate
	 * can decide per marker.
	 */
	@Override
	public boolean isDebugEnabled(final Marker marker) {
		try {
			return getDelegate().isDebugEnabled(marker);
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public boolean isErrorEnabled(final Marker marker) {
		try {
			return getDelegate().isErrorEnabled(marker);
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public boolean isInfoEnabled(final Marker marker) {
		try {
			return getDelegate().isInfoEnabled(marker);
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public boolean isTraceEnabled(final Marker marker) {
		try {
			return getDelegate().isTraceEnabled(marker);
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public boolean isWarnEnabled(final Marker marker) {
		try {
			return getDelegate().isWarnEnabled(marker);
		}catch(@SuppressWarnings("unused") LogException ex) {
			return false;
		}
	}

	@Override
	public void trace(final Marker marker, final String format, final Object arg) {
		try {
			getDelegate().trace(marker, format, arg);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final Marker marker, final String message, final Object arg) {
		try {
			getDelegate().warn(marker, message, arg);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	/**
	 * The two-argument forms map one to one onto the delegate's two-argument overloads, which
	 * avoids the array allocation a varargs call would need.
	 */
	@Override
	public void debug(final Marker marker, final String format, final Object arg1, final Object arg2) {
		try {
			getDelegate().debug(marker, format, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final Marker marker, final String format, final Object arg1, final Object arg2) {
		try {
			getDelegate().error(marker, format, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final Marker marker, final String format, final Object arg1, final Object arg2) {
		try {
			getDelegate().info(marker, format, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void trace(final Marker marker, final String format, final Object arg1, final Object arg2) {
		try {
			getDelegate().trace(marker, format, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final Marker marker, final String message, final Object arg1, final Object arg2) {
		try {
			getDelegate().warn(marker, message, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	/**
	 * Throwable is a more specific parameter type than Object, so the compiler binds these calls
	 * to the delegate's Throwable overloads. The throwable therefore reaches the delegate through
	 * that parameter, not as a format argument.
	 */
	@Override
	public void debug(final Marker marker, final String message, final Throwable throwable) {
		try {
			getDelegate().debug(marker, message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final Marker marker, final String message, final Throwable throwable) {
		try {
			getDelegate().error(marker, message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final Marker marker, final String message, final Throwable throwable) {
		try {
			getDelegate().info(marker, message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void trace(final Marker marker, final String message, final Throwable throwable) {
		try {
			getDelegate().trace(marker, message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final Marker marker, final String message, final Throwable throwable) {
		try {
			getDelegate().warn(marker, message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void debug(final Marker marker, final String format, final Object... args) {
		try {
			// The args array is handed on as the same array, not repacked, because an Object[]
			// passed to an Object... parameter is used directly; a null args reference arrives as
			// null.
			getDelegate().debug(marker, format, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final Marker marker, final String format, final Object... args) {
		try {
			getDelegate().error(marker, format, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final Marker marker, final String format, final Object... args) {
		try {
			getDelegate().info(marker, format, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void trace(final Marker marker, final String format, final Object... args) {
		try {
			getDelegate().trace(marker, format, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final Marker marker, final String message, final Object... args) {
		try {
			getDelegate().warn(marker, message, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	/**
	 * The overloads without a marker mirror the marker set above one for one, using the same
	 * delegate lookup and the same LogException handling.
	 */
	@Override
	public void debug(final String format) {
		try {
			getDelegate().debug(format);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final String format) {
		try {
			getDelegate().error(format);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final String format) {
		try {
			getDelegate().info(format);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void trace(final String message) {
		try {
			getDelegate().trace(message);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final String message) {
		try {
			getDelegate().warn(message);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void debug(final String format, final Object arg1) {
		try {
			getDelegate().debug(format, arg1);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final String format, final Object arg1) {
		try {
			getDelegate().error(format, arg1);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final String format, final Object arg1) {
		try {
			getDelegate().info(format, arg1);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void trace(final String format, final Object arg1) {
		try {
			getDelegate().trace(format, arg1);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final String format, final Object arg1) {
		try {
			getDelegate().warn(format, arg1);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void debug(final String format, final Object arg1, final Object arg2) {
		try {
			getDelegate().debug(format, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final String format, final Object arg1, final Object arg2) {
		try {
			getDelegate().error(format, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final String format, final Object arg1, final Object arg2) {
		try {
			getDelegate().info(format, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void trace(final String format, final Object arg1, final Object arg2) {
		try {
			getDelegate().trace(format, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final String format, final Object arg1, final Object arg2) {
		try {
			getDelegate().warn(format, arg1, arg2);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void debug(final String message, final Throwable throwable) {
		try {
			getDelegate().debug(message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final String message, final Throwable throwable) {
		try {
			getDelegate().error(message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final String message, final Throwable throwable) {
		try {
			getDelegate().info(message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void trace(final String message, final Throwable throwable) {
		try {
			getDelegate().trace(message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final String message, final Throwable throwable) {
		try {
			getDelegate().warn(message, throwable);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	/**
	 * As in the marker variant, the caller's array is forwarded without copying. A call such as
	 * debug("x") picks the single-String overload rather than this one, since Java prefers a match
	 * that needs no varargs.
	 */
	@Override
	public void debug(final String format, final Object... args) {
		try {
			getDelegate().debug(format, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void error(final String format, final Object... args) {
		try {
			getDelegate().error(format, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void info(final String format, final Object... args) {
		try {
			getDelegate().info(format, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void trace(final String format, final Object... args) {
		try {
			getDelegate().trace(format, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}

	@Override
	public void warn(final String format, final Object... args) {
		try {
			getDelegate().warn(format, args);
		}catch(@SuppressWarnings("unused") LogException ex) {
		}
	}
}
