package com.lansabex.emm.emmagent.lib;

/**
 * The app's callback for the agent binding; BindManager calls it from its ServiceConnection.
 */
public interface EMMServiceConnection {
	void onServiceConnected();

	void onServiceDisconnected();
}
