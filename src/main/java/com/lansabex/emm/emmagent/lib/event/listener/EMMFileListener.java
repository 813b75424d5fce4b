/*
 * Callback for a file change, given an event code and the file's absolute path.
 */
package com.lansabex.emm.emmagent.lib.event.listener;

public interface EMMFileListener {
	void onFileChanged(int event, String absolutePath);
}
