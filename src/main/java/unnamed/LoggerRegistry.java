/*
 * Keeps one LoggerProxy per name in a concurrent map, creating each proxy on its first request. It
 * also offers copied snapshots of the proxies and names, and can empty the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import org.slf4j.Logger;

public class LoggerRegistry implements LoggerFactory {

	public final ConcurrentMap<String, LoggerProxy> loggers = new ConcurrentHashMap<String, LoggerProxy>();
	
	@Override
	public Logger getLogger(String name) {
		try{
			LoggerProxy logger = loggers.get(name);
			if (logger == null) {
				logger = new LoggerProxy(name);
				// putIfAbsent settles a race between threads. If another thread stored a proxy
				// first, that proxy is returned and the new one is dropped, so each name maps to
				// one proxy.
				LoggerProxy l = loggers.putIfAbsent(name, logger);
				if (l != null) {
					logger = l;
				}
			}
			return logger;
		} catch (LoggerLookupException lle) {
			return null;
		}
	}
	
	public List<LoggerProxy> getLoggers() {
		try{
			// Returns a copy, so later registry changes don't alter the list.
			return new ArrayList<LoggerProxy>(loggers.values());
		} catch (LoggerLookupException lle) {
			return null;
		}
	}
	
	public void clearLoggers() {
		try{
			loggers.clear();
		} catch (LoggerLookupException lle) {
			
		}
	}

	public List getLoggerNames() {
		try{
			return new ArrayList(loggers.keySet());
		} catch (LoggerLookupException lle) {
			return null;
		}
	}

}
