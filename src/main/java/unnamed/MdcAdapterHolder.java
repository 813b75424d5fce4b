/*
 * Singleton that hands out the MDC adapter currently bound through SLF4J's MDC, and reports the
 * class name of logback's MDC adapter.
 */
package unnamed;

import ch.qos.logback.classic.util.LogbackMDCAdapter;
import org.slf4j.MDC;
import org.slf4j.spi.MDCAdapter;

public class MdcAdapterHolder {

	public static final MdcAdapterHolder INSTANCE;
	
	static {
		INSTANCE = new MdcAdapterHolder();
	}
	
	private MdcAdapterHolder() {}
	
	
	public MDCAdapter createMdcAdapter()
	{
		try {
			return MDC.getMDCAdapter();
		} catch (MdcAdapterException e) {
			return null;
		}
	}
	
	
	public String getAdapterClassName()
	{
		try {
			// Gives logback's adapter class name whatever adapter MDC actually returns.
			return LogbackMDCAdapter.class.getName();
		} catch (MdcAdapterException e) {
			return null;
		}
	}
}
