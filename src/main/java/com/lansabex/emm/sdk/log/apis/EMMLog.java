/*
 * Offers static logging entry points that all forward to LogHelper, choosing a level and passing a
 * value from MdcBridge.valueOf along with the message. Each log method catches IndexFailure and
 * drops it, so that failure never reaches the caller and the line is simply not logged. The
 * remaining methods pass debug-mode state, log sending, initialization and configuration straight
 * through to LogHelper.
 */
package com.lansabex.emm.sdk.log.apis;

import android.content.Context;
import android.content.Intent;
import android.webkit.ConsoleMessage;

import unnamed.MdcBridge;
import unnamed.IndexFailure;
import unnamed.LogHelper;

public class EMMLog {
  /**
   * Uses LogHelper's current debug flag; the overload below lets the caller supply the flag
   * instead.
   */
  public static final void LOG(String msg) {
    try {
      LogHelper.log(LogHelper.LEVEL_DEBUG, MdcBridge.valueOf("", 95), LogHelper.isDebuggable(), msg);
    } catch (IndexFailure e) {

    }
  }

  public static final void LOG(boolean isDebuggable, String msg) {
    try {
      LogHelper.log(LogHelper.LEVEL_DEBUG, MdcBridge.valueOf("", 71), isDebuggable, msg);
    } catch (IndexFailure e) {

    }
  }

  public static final void LOGDebug(String msg) {
    try {
      LogHelper.log(LogHelper.LEVEL_DEBUG, MdcBridge.valueOf("", 68), LogHelper.isDebuggable(), msg);
    } catch (IndexFailure e) {

    }
  }

  /**
   * Java picks this overload for any Exception argument and the Throwable overload only for other
   * Throwables such as an Error.
   */
  public static final void LOGException(Exception e) {
    try {
      String msg = LogHelper.exceptionToString(e);
      LogHelper.log(LogHelper.LEVEL_WARN, MdcBridge.valueOf("", 8), LogHelper.isDebuggable(), msg);
    } catch (IndexFailure e2) {

    }
  }

  public static final void LOGException(boolean isDebuggable, Exception e) {
    try {
      String msg = LogHelper.exceptionToString(e);
      LogHelper.log(LogHelper.LEVEL_WARN, MdcBridge.valueOf("", 73), isDebuggable, msg);
    } catch (IndexFailure e2) {

    }
  }

  public static final void LOGException(Throwable t) {
    try {
      String msg = LogHelper.throwableToString(t);
      LogHelper.log(LogHelper.LEVEL_WARN, MdcBridge.valueOf("", 88), LogHelper.isDebuggable(), msg);
    } catch (IndexFailure e) {

    }
  }

  public static final void LOGException(boolean isDebuggable, Throwable t) {
    try {
      String msg = LogHelper.throwableToString(t);
      LogHelper.log(LogHelper.LEVEL_WARN, MdcBridge.valueOf("", 33), isDebuggable, msg);
    } catch (IndexFailure e) {

    }
  }

  /**
   * The only method here that logs at LEVEL_ERROR.
   */
  public static final void LOGError(String errMsg) {
    try {
      LogHelper.log(LogHelper.LEVEL_ERROR, MdcBridge.valueOf("", 123), LogHelper.isDebuggable(), errMsg);
    } catch (IndexFailure e) {

    }
  }

  public static final void LOGInfo(String infoMsg) {
    try {
      LogHelper.log(LogHelper.LEVEL_INFO, MdcBridge.valueOf("", 119), LogHelper.isDebuggable(), infoMsg);
    } catch (IndexFailure e) {

    }
  }

  public static final void LOGWarn(String warnMsg) {
    try {
      LogHelper.log(LogHelper.LEVEL_WARN, MdcBridge.valueOf("", 120), LogHelper.isDebuggable(), warnMsg);
    } catch (IndexFailure e) {

    }
  }

  /**
   * The message is built as sourceId, an MdcBridge separator, msg, then lineNumber, where "" +
   * lineNumber turns the int into text.
   */
  public static final void WebLOG(String sourceId, int lineNumber, String msg) {
    try {
      LogHelper.log(LogHelper.LEVEL_INFO, MdcBridge.valueOf("", 4), LogHelper.isDebuggable(), sourceId + MdcBridge.valueOf("", 58) + msg + "" + lineNumber);
    } catch (IndexFailure indexFailure) {

    }
  }

  /**
   * Orders the text as message, separator, source id and line number. It returns true once the
   * line is logged and false on IndexFailure, a boolean matching the return of
   * WebChromeClient.onConsoleMessage.
   */
  public static final boolean WebLOG(ConsoleMessage consoleMessage) {
    try {
      LogHelper.log(LogHelper.LEVEL_INFO, MdcBridge.valueOf("", 97), LogHelper.isDebuggable(), consoleMessage.message() + MdcBridge.valueOf("", 82) + consoleMessage.sourceId() + "" + consoleMessage.lineNumber());
      return true;
    } catch (IndexFailure indexFailure) {
      return false;
    }
  }

  public static final boolean getDebugMode() {
    return LogHelper.isDebuggable();
  }

  public static final void setDebugMode(Context context) {
    LogHelper.updateDebuggable(context);
  }

  public static final void sendLog() {
    LogHelper.sendLogToServer();
  }

  public static final void sendLog(ResponseListener listener) {
    LogHelper.sendLogToServer(listener);
  }

  public static final void initEmmLog(Context context) {
    LogHelper.initLogging(context);
  }

  /**
   * Logging is enabled only after applyConfig succeeds; an IndexFailure from applyConfig skips
   * setEnabled(true).
   */
  public static final void setConfig(Intent intent) {
    try {
      LogHelper.applyConfig(intent);
      LogHelper.setEnabled(true);
    } catch (IndexFailure indexFailure) {

    }
  }
}
