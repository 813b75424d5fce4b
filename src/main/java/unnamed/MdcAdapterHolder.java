package unnamed;

import ch.qos.logback.classic.util.LogbackMDCAdapter;

public class MdcAdapterHolder {

	public static final MdcAdapterHolder INSTANCE;
	
	static {
		INSTANCE = new MdcAdapterHolder();
	}
	
	private MdcAdapterHolder() {}
	
	
	public ContextMapAdapter createMdcAdapter()
	{
		try {
			return new LogbackMDCAdapter();
		} catch (MdcAdapterException e) {
			return null;
		}
	}
	
	
	public String getAdapterClassName()
	{
		try {
			return LogbackMDCAdapter.class.getName();
		} catch (MdcAdapterException e) {
			return null;
		}
	}
}
