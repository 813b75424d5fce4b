/*
 * Wraps an SLF4J logger obtained from LoggerFactory2 under a given name, and forwards each logging
 * call, level check and name lookup to it. A constructor or create() builds the delegate once and
 * stores it in Log, and each forwarding method reads that field. Calls that carry a Throwable
 * first pass through getStackTrace, which turns the message and stack trace into one string. A
 * SchemaFailure is absorbed per call: void methods return quietly, level checks answer false, and
 * getName and create return null.
 */
package com.lansabex.emm.sdk.log.apis;

import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.LoggerFactory2;

/**
 * Implements org.slf4j.Logger by forwarding every call to Log. Any unnamed.SchemaFailure raised on
 * the way is caught here, so logging calls never pass it on to callers. Fatal calls are sent at
 * error level.
 */
public class EMMLogger implements org.slf4j.Logger {

    /**
     * Delegate that receives every forwarded call. It is null until a constructor assigns it, and
     * it is public and non-final, so code outside this class can replace it between calls.
     */
    public org.slf4j.Logger Log = null;
    /**
     * Name given at construction. For the Class form it is the binary name from Class.getName, so
     * a nested class gives a value such as a.b.Outer$Inner.
     */
    public String clazzName = "";

    /**
     * Names the delegate after the class's binary name, so a logger built from Foo.class gets the
     * same name as one built from Foo.class.getName(). A SchemaFailure thrown by LoggerFactory2
     * leaves this constructor, and create() is the form that absorbs it.
     */
    public EMMLogger(Class<?> c) {
        clazzName = c.getName();
        Log = unnamed.LoggerFactory2.getLogger(c.getName());
    }

    /**
     * String form: the name goes to LoggerFactory2 unchanged, with no trimming or checks.
     */
    public EMMLogger(String c) {
        clazzName = c;
        Log = LoggerFactory2.getLogger(c);
    }

    /**
     * Returns null instead of throwing when building the delegate raises SchemaFailure, so callers
     * must null-check the result. Other runtime exceptions from the constructor still propagate.
     */
    public static EMMLogger create(Class<?> c) {
        try {
            return new EMMLogger(c);
        } catch (unnamed.SchemaFailure secException) {
            return null;
        }
    }

    /**
     * Same contract as the Class factory, but takes the logger name directly.
     */
    public static EMMLogger create(String c) {
        try {
            return new EMMLogger(c);
        } catch (unnamed.SchemaFailure secException) {
            return null;
        }
    }

    /**
     * Each forwarding method uses one pattern: it calls the matching method on Log inside a try
     * and drops a SchemaFailure. SchemaFailure must be unchecked, because Java rejects a catch for
     * a checked exception that these SLF4J calls cannot throw. Other exceptions, including a
     * NullPointerException when Log is null, still reach the caller.
     */
    @Override
    public void debug(org.slf4j.Marker marker, String string) {
        try {
            Log.debug(marker, string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void debug(org.slf4j.Marker marker, String string, Object object) {
        try {
            Log.debug(marker, string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void debug(org.slf4j.Marker marker, String string, Object object, Object object1) {
        try {
            Log.debug(marker, string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * The throwable is not handed to the delegate as its own argument. getStackTrace folds it into
     * the message, so the delegate only ever sees a string.
     */
    @Override
    public void debug(org.slf4j.Marker marker, String string, Throwable throwable) {
        try {
            Log.debug(marker, this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * The varargs array is passed on as is, so placeholder formatting and any trailing-throwable
     * handling are left to the delegate.
     */
    @Override
    public void debug(org.slf4j.Marker marker, String string, Object... arr) {
        try {
            Log.debug(marker, string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void debug(String string) {
        try {
            Log.debug(string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void debug(String string, Object object) {
        try {
            Log.debug(string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void debug(String string, Object object, Object object1) {
        try {
            Log.debug(string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * Message and stack trace become one string, which goes to the one-argument debug, so any {}
     * in the message is logged as written rather than filled.
     */
    @Override
    public void debug(String string, Throwable throwable) {
        try {
            Log.debug(this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void debug(String string, Object... arr) {
        try {
            Log.debug(string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void error(org.slf4j.Marker marker, String string) {
        try {
            Log.error(marker, string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void error(org.slf4j.Marker marker, String string, Object object) {
        try {
            Log.error(marker, string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void error(org.slf4j.Marker marker, String string, Object object, Object object1) {
        try {
            Log.error(marker, string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * Error with a Throwable uses the same string-folding path as the other levels, so appenders
     * get a record with no separate throwable attached.
     */
    @Override
    public void error(org.slf4j.Marker marker, String string, Throwable throwable) {
        try {
            Log.error(marker, this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void error(org.slf4j.Marker marker, String string, Object... arr) {
        try {
            Log.error(marker, string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void error(String string) {
        try {
            Log.error(string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void error(String string, Object object) {
        try {
            Log.error(string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void error(String string, Object object, Object object1) {
        try {
            Log.error(string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void error(String string, Throwable throwable) {
        try {
            Log.error(this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void error(String string, Object... arr) {
        try {
            Log.error(string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    // Fatal messages are logged at error level, tagged with the fatal marker.
    public void fatal(org.slf4j.Marker marker, String string) {
        try {
            // The marker parameter is not forwarded, and only FATAL_MARKER reaches the delegate,
            // on an error-level record.
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    public void fatal(org.slf4j.Marker marker, String string, Object object) {
        try {
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    public void fatal(org.slf4j.Marker marker, String string, Object object, Object object1) {
        try {
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    public void fatal(org.slf4j.Marker marker, String string, Throwable throwable) {
        try {
            // Folds the throwable into the text before the call, as the other Throwable overloads
            // do, then tags the result with FATAL_MARKER.
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    public void fatal(org.slf4j.Marker marker, String string, Object... arr) {
        try {
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * Marker-free fatal calls still gain FATAL_MARKER, so they use the delegate's marker overload
     * of error.
     */
    public void fatal(String string) {
        try {
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    public void fatal(String string, Object object) {
        try {
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    public void fatal(String string, Object object, Object object1) {
        try {
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    public void fatal(String string, Throwable throwable) {
        try {
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * Passes the varargs array through unchanged alongside FATAL_MARKER.
     */
    public void fatal(String string, Object... arr) {
        try {
            Log.error(com.lansabex.emm.sdk.log.apis.LogLevel.FATAL_MARKER, string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * Answers with the delegate's name, not clazzName. On SchemaFailure it returns null, so
     * callers that use the name as a key must handle null.
     */
    @Override
    public String getName() {
        try {
            return Log.getName();
        } catch (unnamed.SchemaFailure secException) {
            return null;
        }
    }

    @Override
    public void info(org.slf4j.Marker marker, String string) {
        try {
            Log.info(marker, string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void info(org.slf4j.Marker marker, String string, Object object) {
        try {
            Log.info(marker, string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void info(org.slf4j.Marker marker, String string, Object object, Object object1) {
        try {
            Log.info(marker, string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void info(org.slf4j.Marker marker, String string, Throwable throwable) {
        try {
            Log.info(marker, this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void info(org.slf4j.Marker marker, String string, Object... arr) {
        try {
            Log.info(marker, string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void info(String string) {
        try {
            Log.info(string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void info(String string, Object object) {
        try {
            Log.info(string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void info(String string, Object object, Object object1) {
        try {
            Log.info(string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void info(String string, Throwable throwable) {
        try {
            Log.info(this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void info(String string, Object... arr) {
        try {
            Log.info(string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * Level checks answer false on SchemaFailure, so code guarded by them skips building the
     * message.
     */
    @Override
    public boolean isDebugEnabled() {
        try {
            return Log.isDebugEnabled();
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    @Override
    public boolean isDebugEnabled(org.slf4j.Marker marker) {
        try {
            return Log.isDebugEnabled(marker);
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    @Override
    public boolean isErrorEnabled() {
        try {
            return Log.isErrorEnabled();
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    @Override
    public boolean isErrorEnabled(org.slf4j.Marker marker) {
        try {
            return Log.isErrorEnabled(marker);
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    @Override
    public boolean isInfoEnabled() {
        try {
            return Log.isInfoEnabled();
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    @Override
    public boolean isInfoEnabled(org.slf4j.Marker marker) {
        try {
            return Log.isInfoEnabled(marker);
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    /**
     * Same false-on-failure rule as the other level checks, which applies even when the delegate
     * would have enabled trace.
     */
    @Override
    public boolean isTraceEnabled() {
        try {
            return Log.isTraceEnabled();
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    @Override
    public boolean isTraceEnabled(org.slf4j.Marker marker) {
        try {
            return Log.isTraceEnabled(marker);
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    @Override
    public boolean isWarnEnabled() {
        try {
            return Log.isWarnEnabled();
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    @Override
    public boolean isWarnEnabled(org.slf4j.Marker marker) {
        try {
            return Log.isWarnEnabled(marker);
        } catch (unnamed.SchemaFailure secException) {
            return false;
        }
    }

    /**
     * Trace forwarding mirrors the debug overloads one for one, including the swallowed
     * SchemaFailure.
     */
    @Override
    public void trace(org.slf4j.Marker marker, String string) {
        try {
            Log.trace(marker, string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void trace(org.slf4j.Marker marker, String string, Object object) {
        try {
            Log.trace(marker, string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void trace(org.slf4j.Marker marker, String string, Object object, Object object1) {
        try {
            Log.trace(marker, string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void trace(org.slf4j.Marker marker, String string, Throwable throwable) {
        try {
            Log.trace(marker, this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void trace(org.slf4j.Marker marker, String string, Object... arr) {
        try {
            Log.trace(marker, string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void trace(String string) {
        try {
            Log.trace(string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void trace(String string, Object object) {
        try {
            Log.trace(string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void trace(String string, Object object, Object object1) {
        try {
            Log.trace(string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * As with the other levels, the Throwable form logs one combined string through the
     * one-argument trace.
     */
    @Override
    public void trace(String string, Throwable throwable) {
        try {
            Log.trace(this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void trace(String string, Object... arr) {
        try {
            Log.trace(string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void warn(org.slf4j.Marker marker, String string) {
        try {
            Log.warn(marker, string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void warn(org.slf4j.Marker marker, String string, Object object) {
        try {
            Log.warn(marker, string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void warn(org.slf4j.Marker marker, String string, Object object, Object object1) {
        try {
            Log.warn(marker, string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void warn(org.slf4j.Marker marker, String string, Throwable throwable) {
        try {
            Log.warn(marker, this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void warn(org.slf4j.Marker marker, String string, Object... arr) {
        try {
            Log.warn(marker, string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void warn(String string) {
        try {
            Log.warn(string);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void warn(String string, Object object) {
        try {
            Log.warn(string, object);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void warn(String string, Object object, Object object1) {
        try {
            Log.warn(string, object, object1);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * Warn with a Throwable also goes through getStackTrace. Using the marker-free delegate call
     * means the output carries no marker.
     */
    @Override
    public void warn(String string, Throwable throwable) {
        try {
            Log.warn(this.getStackTrace(string, throwable));
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    @Override
    public void warn(String string, Object... arr) {
        try {
            Log.warn(string, arr);
        } catch (unnamed.SchemaFailure secException) {
            
        }
    }

    /**
     * Builds the message text followed at once by the throwable's printStackTrace output, with no
     * separator between them. For the message "Load failed" and an IOException with message
     * "disk", the result starts "Load failedjava.io.IOException: disk", then has one "at" line per
     * frame and any cause chain.
     */
    private String getStackTrace(String string, Throwable throwable) {
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter, true);
            // Writer.append writes the four characters null for a null message instead of
            // throwing.
            printWriter.append(string);
            // A null throwable makes this call throw NullPointerException. The catch below does
            // not take it, so it reaches the caller of the logging method.
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.flush();
            // Returns the whole buffer. Autoflush and the explicit flush ensure that everything
            // printed is in it before toString.
            return stringWriter.toString();
        } catch (unnamed.SchemaFailure secException) {
            // A null here becomes the message passed on to the delegate.
            return null;
        }
    }
}
