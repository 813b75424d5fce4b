package unnamed;

import com.lansabex.emm.sdk.log.apis.SendFile;

/**
 * Puts the device id, application name and user id into the MDC, where the log pattern reads them.
 */
public class ConfigValues {

    public static void setAll(String deviceId, String appName, String userId, String reserved) {
        setDeviceId(deviceId);
        setAppName(appName);
        setUserId(userId);
    }

    public static void setDeviceId(String deviceId) {
        MdcBridge.put(SendFile.parameters.DEVICE_ID, deviceId);
    }

    public static void setAppName(String appName) {
        MdcBridge.put(SendFile.parameters.APPLICATION_NAME, appName);
    }

    public static void setUserId(String userId) {
        MdcBridge.put(SendFile.parameters.USER_ID, userId);
    }
}
