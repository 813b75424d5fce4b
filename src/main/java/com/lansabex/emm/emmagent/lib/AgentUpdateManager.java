/*
 * Process-wide singleton, created lazily under a class lock so that concurrent first calls share
 * one instance; both deprecated update requests return false without contacting the agent.
 */
package com.lansabex.emm.emmagent.lib;

public final class AgentUpdateManager extends AbstractManager {
	private static AgentUpdateManager instance = null;

	public static AgentUpdateManager getInstance() {
		synchronized (AgentUpdateManager.class) {
			if (instance == null) {
				instance = new AgentUpdateManager();
			}
		}

		return instance;
	}

	private AgentUpdateManager() {
		// Singleton class.
	}

	@Deprecated
	public boolean requestCheckUpdate() {
		return false;
	}

	@Deprecated
	public boolean requestUpdateAgent() {
		return false;
	}
}
