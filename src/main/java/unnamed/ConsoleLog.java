/*
 * Writes log lines to standard error: printInfo prefixes the message with a string from
 * MdcBridge.valueOf, and printError prints the message, a second MdcBridge string and then the
 * throwable's stack trace.
 */
package unnamed;

import java.io.PrintStream;

public class ConsoleLog
{
  public static final void printInfo(String paramString)
  {
    try {
      PrintStream localPrintStream = System.err;
      localPrintStream.println(MdcBridge.valueOf("LLG6I>%", 31) + paramString); } catch (SdkLogError localSdkLogError) {
    }
  }

  public static final void printError(String paramString, Throwable paramThrowable) {
    try { System.err.println(paramString);
      System.err.println(MdcBridge.valueOf("Xn|b|{uu2vlvsglpuu&", 10));
      paramThrowable.printStackTrace(); } catch (SdkLogError localSdkLogError) {
    }
  }
}
