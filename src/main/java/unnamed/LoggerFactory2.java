/*
 * Static logger factory over the SLF4J interfaces that decides, on first use, where loggers come
 * from and records the choice in a public state field. The first getFactory call lists binding
 * resources found by the class loader, then asks LoggerBootstrap for the bound implementation.
 * Success delegates to its ILoggerFactory, a missing binding switches to a built-in fallback
 * factory, and other errors mark the factory failed. Loggers requested before a binding exists
 * come from a LoggerRegistry of proxies, which are rewired to real loggers once delegation starts.
 * reset clears the state so the next call repeats the whole process.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public final class LoggerFactory2 {
  public static final int STATE_NONE = 0;
  public static final int STATE_DEFAULT = 1;
  public static final int STATE_FAILED = 2;
  public static final int STATE_DELEGATED = 3;
  public static final int STATE_FALLBACK = 4;
  /**
   * Lifecycle: STATE_NONE until the first getFactory call, STATE_DEFAULT while initialising, then
   * DELEGATED, FALLBACK or FAILED; reset returns it to NONE.
   */
  public static int state = STATE_NONE;

  /**
   * Collects proxy loggers handed out before a binding is chosen; replayDeferredLoggers later
   * points them at the real factory and empties the registry.
   */
  public static LoggerRegistry defaultFactory;
  /**
   * Returned by getFactory once no binding was found on the class path.
   */
  public static LoggerFactoryImpl fallbackFactory;

  private static String[] knownPrefixes;
  private static String resourceName;
  public static final String REPORT_MESSAGE = "";
  public static final String DEFAULT_PREFIX = "";
  public static final String WARN_MESSAGE = "";
  public static final String INIT_MESSAGE = "";
  public static final String HELP_URL = "";
  public static final String LOAD_ERROR = "";
  public static final String PROVIDER_MARKER = "";
  public static final String NO_BINDING_MESSAGE = "";

  private static final void initialize() {
    try {
      // Bindings are listed before the bootstrap call, so multiple copies are reported even if
      // binding then fails.
      Set bindingsUrls = findBindingUrls();
      reportBindings(bindingsUrls);

      // fails with NoClassDefFoundError when no binding is on the class path
      LoggerBootstrap.getInstance();
      state = STATE_DELEGATED;
      warnMultipleBindings(bindingsUrls);
      // Runs after state becomes DELEGATED, so the getLogger calls inside it resolve to the bound
      // factory rather than defaultFactory.
      replayDeferredLoggers();
    } catch (NoClassDefFoundError ncde) {
      String m = ncde.getMessage();
      // Only a message naming the missing binding leads to fallback; any other
      // NoClassDefFoundError marks failure and is rethrown.
      if (isMissingBindingError(m)) {
        state = STATE_FALLBACK;
        ConsoleLog.printInfo(MdcBridge.valueOf("", 29));
        ConsoleLog.printInfo(MdcBridge.valueOf("", 75));
        ConsoleLog.printInfo(MdcBridge.valueOf("", 111));
      } else {
        reportFailure(ncde);
        throw ncde;
      }
    } catch (NoSuchMethodError eMethod) {
      String m = eMethod.getMessage();
      // A matching message sets FAILED and prints guidance; the error is rethrown either way, and
      // state is left unchanged when the message does not match.
      if ((m != null) && (m.indexOf(MdcBridge.valueOf("", 52)) != -1)) {
        state = STATE_FAILED;
        ConsoleLog.printInfo(MdcBridge.valueOf("", 29));
        ConsoleLog.printInfo(MdcBridge.valueOf("", 96));
        ConsoleLog.printInfo(MdcBridge.valueOf("", 32));
      }
      throw eMethod;
    } catch (Exception e) {
      reportFailure(e);
      // Any other exception sets FAILED and is rethrown as IllegalStateException, with the
      // original kept as its cause.
      throw new IllegalStateException(MdcBridge.valueOf("", 67), e);
    }
  }

  private static boolean hasMultipleBindings(Set<URL> s) {
    return s.size() > 1;
  }

  private LoggerFactory2() {
  }

  private static void warnMultipleBindings(Set<URL> loggerBinders) {
    boolean multipleLoggerBindings = hasMultipleBindings(loggerBinders);

    if (multipleLoggerBindings) {
      ConsoleLog.printInfo(MdcBridge.valueOf("", 97) + LoggerBootstrap.getInstance()
          .getBinderClassName() + "");
    }
  }

  private static Set findBindingUrls() {
    // LinkedHashSet keeps discovery order and drops a URL that is found twice.
    Set urls = new LinkedHashSet();
    try {
      ClassLoader loggerFactoryLoader = LoggerFactory2.class.getClassLoader();
      Enumeration paths;
      // A null loader stands for the bootstrap loader, so system resources are searched instead.
      if (loggerFactoryLoader == null)
        paths = ClassLoader.getSystemResources(resourceName);
      else {
        paths = loggerFactoryLoader.getResources(resourceName);
      }
      while (paths.hasMoreElements())
        urls.add(paths.nextElement());
    } catch (IOException ioe) {
      // On IOException, the URLs gathered so far are returned, which may be none.
      ConsoleLog.printError(MdcBridge.valueOf("", 25), ioe);
    }
    return urls;
  }

  private static final void init() {
    initialize();
    // The version check runs only when a binding was actually found.
    if (state == STATE_DELEGATED) {
      verifyProviderVersion();
    }
  }

  private static final void verifyProviderVersion() {
    try {
      // A binding without this field raises NoSuchFieldError, which is ignored; any other
      // Throwable is printed.
      String actual = LoggerBootstrap.label;
      boolean ok = false;
      // The loop does not stop at the first match; a match with any one prefix is enough.
      for (int i = 0; i < knownPrefixes.length; i++) {
        if (actual.startsWith(knownPrefixes[i])) {
          ok = true;
        }
      }
      if (!ok) {
        ConsoleLog.printInfo(MdcBridge.valueOf("", 42) + actual
            + MdcBridge.valueOf("", 89)
            + Arrays.asList(knownPrefixes).toString());
        ConsoleLog.printInfo(MdcBridge.valueOf("", 42));
      }
    } catch (NoSuchFieldError e) {
    } catch (Throwable e) {
      ConsoleLog.printError(MdcBridge.valueOf("", 93), e);
    }
  }

  private static boolean isMissingBindingError(String msg) {
    // A null message counts as not missing; otherwise a match on either of two looked-up
    // substrings is enough.
    if (msg == null) {
      return false;
    }
    if (msg.indexOf(MdcBridge.valueOf("", 49)) != -1) {
      return true;
    }
    return msg.indexOf(MdcBridge.valueOf("", 46)) != -1;
  }

  private static final void replayDeferredLoggers() {
    List deferredLoggers = defaultFactory.getLoggers();

    if (deferredLoggers.isEmpty()) {
      return;
    }
    ConsoleLog.printInfo(MdcBridge.valueOf("", 108));
    ConsoleLog.printInfo(MdcBridge.valueOf("", 111));
    ConsoleLog.printInfo(MdcBridge.valueOf("", 64));
    ConsoleLog.printInfo(MdcBridge.valueOf("", 48));
    ConsoleLog.printInfo(MdcBridge.valueOf("", 28));

    // Each proxy gets its delegate from getLogger by its own name, so later calls on it reach the
    // bound logger.
    for (int i = 0; i < deferredLoggers.size(); i++) {
      LoggerProxy handle = (LoggerProxy) deferredLoggers.get(i);
      handle.setDelegate(getLogger(handle.getName()));
      ConsoleLog.printInfo(handle.getName());
    }
    defaultFactory.clearLoggers();
  }

  public static Logger getLogger(String name) {
    try {
      // Triggers initialisation on first use; null is returned only when SdkAlphaFiveError is
      // caught.
      ILoggerFactory iLoggerFactory = getFactory();

      return iLoggerFactory.getLogger(name);
    } catch (SdkAlphaFiveError e) {
    }
    return null;
  }

  public static Logger getLogger(Class clazz) {
    try {
      return getLogger(clazz.getName());
    } catch (SdkAlphaFiveError e) {
    }
    return null;
  }

  public static ILoggerFactory getFactory() {
    // Setting DEFAULT before init means getLogger calls made during initialisation get deferred
    // proxies instead of starting init again.
    if (state == STATE_NONE) {
      state = STATE_DEFAULT;
      init();
    }
    // If initialize rethrows without changing state, state stays STATE_DEFAULT and later calls
    // return defaultFactory.
    switch (state) {
    case STATE_FAILED:
      throw new IllegalStateException(MdcBridge.valueOf("", 38));
    case STATE_DEFAULT:
      return defaultFactory;
    case STATE_FALLBACK:
      return fallbackFactory;
    case STATE_DELEGATED:
      return LoggerBootstrap.getInstance().getLoggerFactory();
    // Any value outside the four handled states reaches the throw below.
    case STATE_NONE:
    }
    throw new IllegalStateException(MdcBridge.valueOf("", 117));
  }

  private static void reportBindings(Set binderPathSet) {
    // Nothing is printed for zero or one URL.
    if (hasMultipleBindings(binderPathSet)) {
      ConsoleLog.printInfo(MdcBridge.valueOf("", 30));
      Iterator iterator = binderPathSet.iterator();
      while (iterator.hasNext()) {
        URL path = (URL) iterator.next();
        ConsoleLog.printInfo(MdcBridge.valueOf("", 76) + path + "");
      }
      ConsoleLog.printInfo(MdcBridge.valueOf("", 74));
    }
  }

  public static void reset() {
    try {
      // The next getFactory call reruns initialisation and collects loggers into the fresh
      // registry.
      state = STATE_NONE;
      defaultFactory = new LoggerRegistry();
    } catch (SdkAlphaFiveError e) {
    }
  }

  private static void reportFailure(Throwable t) {
    try {
      state = STATE_FAILED;
      ConsoleLog.printError(MdcBridge.valueOf("", 118), t);
    } catch (SdkAlphaFiveError e) {
    }
  }

  static {
    try {
      // Builds both factories, the two accepted version prefixes and the binding resource name
      // before any method runs.
      defaultFactory = new LoggerRegistry();
      fallbackFactory = new LoggerFactoryImpl();
      knownPrefixes = new String[] { MdcBridge.valueOf("", 95),
          MdcBridge.valueOf("", 110) };

      resourceName = MdcBridge.valueOf("", 70);
    } catch (SdkAlphaFiveError e) {
    }
  }
}
