/*
 * Builds a logback LoggerContext, runs logback's automatic configuration on it and registers it
 * with logback's static context-selector binder, then serves the result as an SLF4J logger
 * factory. Loading the class creates the shared instance and configures it. reinitialize swaps in
 * a newly built and configured instance.
 */
package unnamed;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;
import ch.qos.logback.classic.util.ContextSelectorStaticBinder;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.status.StatusUtil;
import ch.qos.logback.core.util.StatusPrinter;
import org.slf4j.ILoggerFactory;

public class LoggerBootstrap implements LoggerSource {

	public static final String EMPTY = "";
	/**
	 * The same object is handed to binder.init on every configure call, so a replacement instance
	 * created by reinitialize registers with the same key.
	 */
	private static Object lock;
	private static LoggerBootstrap instance;
	static { 
		try {
			label = MdcBridge.valueOf("", 85);
			instance = new LoggerBootstrap();
			lock = new Object();
			// Runs after lock is assigned, because configure passes lock to binder.init.
			instance.configure();
		} catch (SdkFault32 e) {
		}
	}
	/**
	 * Its declaration has no initializer, so the value assigned in the static block above is kept.
	 */
	public static String label;

	private final ContextSelectorStaticBinder binder;
	private LoggerContext context;
	/**
	 * Becomes true only after binder.init returns without error. Until then getLoggerFactory
	 * returns the local context.
	 */
	private boolean configured = false;

	private LoggerBootstrap() {
		
		context = new LoggerContext();
		context.setName(MdcBridge.valueOf("", 83));
		
		binder = ContextSelectorStaticBinder.getSingleton();
	}
	
	public static void reinitialize() {
		try {
			instance = new LoggerBootstrap();
			instance.configure();
		} catch (SdkFault32 e) {
		}
	}
	
	public static LoggerBootstrap getInstance() {
		return instance;
	}
	
	@Override
	public String getBinderClassName() {
		try {
			return binder.getClass().getName();
		} catch (SdkFault32 e) {
			return null;
		}
	}
	
	public final void configure() {
		try {
			try {
				new ContextInitializer(context).autoConfig();
			} catch (JoranException je) {
				ConsoleLog.printError(MdcBridge.valueOf("", 27), je);
			}
			
			// Status messages are printed here only when no status listener is attached to the
			// context.
			if (!StatusUtil.contextHasStatusListener(context)) {
				StatusPrinter.printInCaseOfErrorsOrWarnings(context);
			}
			binder.init(context, lock);
			configured = true;
		} catch (Throwable t) {
			// Catching Throwable means a failed setup is only logged. configured stays false and
			// callers fall back to the local context.
			ConsoleLog.printError(MdcBridge.valueOf("", 114) + LoggerContext.class.getName() + "", t);
		}
	}
	
	@Override
	public ILoggerFactory getLoggerFactory() {
		try {
			if (!configured) {
				return context;
			}
			// After configuration the selector is expected to exist. If it is absent, this fails
			// loudly rather than handing back null.
			if (binder.getContextSelector() == null) {
				throw new IllegalStateException(MdcBridge.valueOf("", 126));
			}
			return binder.getContextSelector().getLoggerContext();
		} catch (SdkFault32 e) {
			return null;
		}
	}
	
}
