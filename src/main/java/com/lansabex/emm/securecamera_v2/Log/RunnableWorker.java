/*
 * Runs each queued Runnable in order on the worker thread.
 */
package com.lansabex.emm.securecamera_v2.Log;

public class RunnableWorker extends BgWorker<Runnable> {
	public RunnableWorker() {}

	@Override
	public void workProcess(Runnable w) {
		w.run();

	}
}
