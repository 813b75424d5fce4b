/*
 * Wraps the agent's device-certificate operations, reading the current certificate as a map and
 * requesting that one be issued, behind a holder-created single instance. Both calls unwrap the
 * bridge reply with checkAPIResult. A RemoteException is logged and rethrown as an
 * EMMAgentLibException with code FAILED.
 */
package com.lansabex.emm.emmagent.lib.devicecert;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.Map;

public final class DeviceCertificateManager extends AbstractManager {
    public static final String KEY_CERTIFICATE_ALIAS = "CertificateAlias";
    public static final String KEY_CERTIFICATE_DATA = "CertificateData";
    public static final String KEY_CERTIFICATE_PASSWORD = "CertificatePassword";
    private static DeviceCertificateManager instance;

    private DeviceCertificateManager() {
    }

    public static DeviceCertificateManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Unwraps the object-shaped reply and casts it to a string-keyed map. The cast is unchecked,
     * so a wrong value type shows up only when an entry is used.
     */
    public Map<String, Object> getDeviceCertificate() throws EMMAgentLibException {
        try {
            return (Map<String, Object>) checkAPIResult(agentBridge.getDeviceCertificate(), KEY_OBJECT_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Returns the primitive value of the reply as a String, which is the agent's result for the
     * issue request.
     */
    public String requestIssueDeviceCertificate() throws EMMAgentLibException {
        try {
            return (String) checkAPIResult(agentBridge.requestIssueDeviceCertificate(), KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }


    public static final class Singleton {
        private static final DeviceCertificateManager INSTANCE = new DeviceCertificateManager();

        private Singleton() {
        }
    }
}
