/*
 * Fetches named inventory sections from the agent through a single holder-created instance. It
 * returns the "InventoryMap" entry of the reply and turns a RemoteException into a logged
 * EMMAgentLibException.
 */
package com.lansabex.emm.emmagent.lib.inventory;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.Map;

public final class InventoryManager extends AbstractManager {

    private InventoryManager() {
    }

    public static InventoryManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Calling this with no arguments sends an empty array. The result is null when the unwrapped
     * reply has no "InventoryMap" key.
     */
    public Map<String, Map> getInventories(String... targetInventories) throws EMMAgentLibException {
        try {
            return ((Map<String, Map>) checkAPIResult(agentBridge.getInventoryMap(targetInventories), KEY_OBJECT_VALUE)).get("InventoryMap");
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public static final class Singleton {
        private static final InventoryManager INSTANCE = new InventoryManager();

        private Singleton() {
        }
    }
}
