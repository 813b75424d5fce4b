/*
 * Asks the agent to open its kiosk settings screen by sending the settings entity serialised to
 * JSON with the inherited gson. It is exposed through one holder-created instance.
 */
package com.lansabex.emm.emmagent.lib.kiosk;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.emmagent.service.general.policy.kiosk.KioskSettingEntity;

public final class KioskManager extends AbstractManager {

    private KioskManager() {
    }

    public static KioskManager getInstance() {
        return KioskManager.Singleton.INSTANCE;
    }

    /**
     * The bridge call's return value is not passed to checkAPIResult, so only a RemoteException,
     * wrapped as an EMMAgentLibException, reports failure.
     */
    public void startKioskSettingActivity(KioskSettingEntity kioskSettingEntity) throws EMMAgentLibException {
        try {
            agentBridge.startKioskSettingActivity(gson.toJson(kioskSettingEntity));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    public static final class Singleton {
        private static final KioskManager INSTANCE = new KioskManager();

        private Singleton() {
        }
    }
}
