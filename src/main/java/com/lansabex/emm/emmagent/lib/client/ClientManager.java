/*
 * Exposes client-side agent queries as JSON strings, such as licenses, seeds, profile data,
 * screen-lock state, and server or user info. Each query method makes one agentBridge call and
 * passes the reply string to checkAPIResult with KEY_OBJECT_VALUE. It then casts the result to a
 * map and re-serialises it with the shared Gson in parseMapData. A RemoteException is logged
 * through ExceptionLog and rethrown as EMMAgentLibException. One shared instance comes from the
 * nested Singleton holder, and the two nested interfaces hold named constants.
 */
package com.lansabex.emm.emmagent.lib.client;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.Map;

public class ClientManager extends AbstractManager {
    public static ClientManager getInstance() {
        return ClientManager.Singleton.INSTANCE;
    }

    public String delayScreenLockTimeout() throws EMMAgentLibException {
        String result;

        try {
            String returnData = agentBridge.delayScreenLockTimeout();
            // The reply is decoded by checkAPIResult and then encoded again, so callers get JSON
            // text rather than the map; the cast to Map is unchecked.
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            // Logging before the rethrow records the failure even if a caller later swallows the
            // EMMAgentLibException.
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getAppProfile(String appId) throws EMMAgentLibException {
        String result;

        try {
            // appId is passed through unchanged, with no null or empty check in this method.
            String returnData = agentBridge.getAppProfile(appId);
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getAppSeed(String packageName) throws EMMAgentLibException {
        String result;

        try {
            // Same flow as getAppProfile, keyed by packageName instead of an app id.
            String returnData = agentBridge.getAppSeed(packageName);
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getClientProfile() throws EMMAgentLibException {
        String result;

        try {
            String returnData = agentBridge.getClientProfile();
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getEmmAppLicense(String license) throws EMMAgentLibException {
        String result;

        try {
            // Takes a license string, unlike getEmmLicense which takes none; both hand the reply
            // back as JSON text.
            String returnData = agentBridge.getEmmAppLicense(license);
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getEmmLicense() throws EMMAgentLibException {
        String result;

        try {
            String returnData = agentBridge.getEmmLicense();
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getFamilySeed() throws EMMAgentLibException {
        String result;

        try {
            String returnData = agentBridge.getFamilySeed();
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getIniFileData(String filePath) throws EMMAgentLibException {
        String result;

        try {
            // filePath is forwarded as is, and this class neither reads the file nor checks the
            // path.
            String returnData = agentBridge.getIniFileData(filePath);
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getScreenLockStatus() throws EMMAgentLibException {
        String result;

        try {
            String returnData = agentBridge.getScreenLockStatus();
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getServerInfo() throws EMMAgentLibException {
        String result;

        try {
            String returnData = agentBridge.getServerInfo();
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getUserInfo() throws EMMAgentLibException {
        String result;

        try {
            String returnData = agentBridge.getUserInfo();
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public String getVersionName() throws EMMAgentLibException {
        String result;

        try {
            String returnData = agentBridge.getVersionName();
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    /**
     * Gson writes a null map as the text null, so a null result from checkAPIResult becomes the
     * string null here rather than an exception.
     */
    public String parseMapData(Map data) {
        return AbstractManager.gson.toJson(data);
    }

    public String verifyScreenLockPassword(String password) throws EMMAgentLibException {
        String result;

        try {
            // The password goes out as a plain string argument on the bridge call, and whatever
            // comes back is returned as JSON text like every other query here.
            String returnData = agentBridge.verifyScreenLockPassword(password);
            result = parseMapData((Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE));
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }

        return result;
    }

    public static class Singleton {
        /**
         * Created when the holder class is initialized, which the JVM does on the first
         * getInstance call, so construction waits until the instance is first needed.
         */
        private static final ClientManager INSTANCE = new ClientManager();

        private Singleton() {
        }
    }

    /**
     * Interface fields are implicitly public static final, so these are int constants numbered 0
     * to 4 with no gaps; no method in this class reads them.
     */
    public interface SCREENLOCK_VIOLATION_POLICY {
        int NONE = 0;
        int FACTORY_RESET = 1;
        int DEVICE_LOCK = 2;
        int EMM_LOCK = 3;
        int EMM_LOGOUT = 4;
    }

    /**
     * Groups string constants the same way; it has a single entry.
     */
    public interface APP_LICENSE {
        String SECURITY_CAMERA = "securityCamera";
    }
}
