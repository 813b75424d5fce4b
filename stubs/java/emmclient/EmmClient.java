/*
 * Stand-in for the EMM client app behind IEMMClientService (EMMSDK4ClientBridge.bind). Built on the
 * project's own IEMMClientService.Stub. install(Application) puts it into Robolectric's package
 * manager under the package name the code computes (EMMSDK4ClientBridge.getCandidatePackages, all
 * hidden and blank in this tree) and answers the bind intent the code builds. It answers from its
 * own plain data: a signed-on user, a screen lock with a password and a timeout, SSO values, user
 * preference with an e-mail, policy, server info, one INI file (the shipped assets/default.ini,
 * pointing at the server stand-in), and a family key handed out as a seed made the way the native
 * library makes seeds (ShadowNativeSecurityForJni). It refuses every licence: its licence lists no
 * product and has run out, and SSO "securityCamera" is "0". It makes no HTTP requests: each one is
 * answered as failed.
 */
package emmclient;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Base64;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.internal.security.ShadowNativeSecurityForJni;
import com.lansabex.emm.sdk.core.local.clientservice.EMMClientServiceInfo.EMMClientServiceLocalMessage;
import com.lansabex.emm.sdk.core.local.clientservice.EMMClientServiceInfo.EMMClientServiceStatus;
import com.lansabex.emm.sdk.core.local.clientservice.IEMMClientService;
import com.lansabex.emm.sdk.core.local.clientservice.IEMMClientServiceCallback;
import com.lansabex.emm.sdk.core.local.clientservice.IEMMClientServiceLocalCallback;
import com.lansabex.emm.sdk.core.local.clientservice.SeedData;
import com.lansabex.emm.sdk.core.local.clientservice.StorageInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.ServerStandIn;
import unnamed.EMMSDK4ClientBridge;

public class EmmClient extends IEMMClientService.Stub {
    public static final String SCREEN_LOCK_PASSWORD = "0000";
    public static final long SCREEN_LOCK_TIMEOUT_MS = 10 * 60 * 1000L;
    public static final String EMAIL = "camera.user@example.com";
    public static final String INI_NAME = "SecuCamera";
    private static final int SIGN_OFF = -100052;

    private final String appPackage;
    private final Map<String, String> sso = new HashMap<>();
    private final Map<String, String> emmInfo = new HashMap<>();
    private Application application;
    private final Map<String, String> appKeys = new HashMap<>();
    private final List<IEMMClientServiceCallback> callbacks = new ArrayList<>();
    private final List<IEMMClientServiceLocalCallback> localCallbacks = new ArrayList<>();
    private final String familyKey = UUID.randomUUID().toString().replace("-", "");
    private final String policy;
    private boolean signedOn = true;
    private long unlockedUntil = SystemClock.uptimeMillis() + SCREEN_LOCK_TIMEOUT_MS;

    public EmmClient(String appPackage) {
        this.appPackage = appPackage;
        sso.put("securityCamera", "0");
        sso.put("department", "Field Service");
        sso.put("secuCamExcludeCC", "");
        sso.put("mail", EMAIL);
        emmInfo.put("EMM_USER_HOMEPAGENBOOKMARK",
                json("UserPreference", json("Email", EMAIL, "UserId", "camera.user").toString()).toString());
        JSONObject app = json("CaptureAllow", "false", "INIFileAllow", "true", "INIInfo", INI_NAME);
        policy = json("EMM", json("Header", json("Version", "1"),
                "Body", json("Data", json(appPackage, app.toString())))).toString();
    }

    /** Installs the client for the app and answers its bind intent; returns the client. */
    public static EmmClient install(Application application) {
        EmmClient client = new EmmClient(application.getPackageName());
        client.application = application;
        // the action EMMSDK4ClientBridge.bind puts on its intent (hidden, blank in this tree)
        String action = EMMSSO.copyValueOf("", 121);
        for (String name : EMMSDK4ClientBridge.getCandidatePackages()) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            Shadows.shadowOf(application.getPackageManager()).installPackage(info);
            Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(action).setPackage(name), new ComponentName(name, EmmClient.class.getName()), client);
        }
        return client;
    }

    /** The shipped settings (assets/default.ini) with their Address pointing at the server stand-in. */
    public static String shippedIni(Context context) {
        try (InputStream in = context.getAssets().open("default.ini")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^Address = .*$",
                    "Address = https://127.0.0.1:" + ServerStandIn.start().getAddress().getPort() + "/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static SeedData seedOf(String key) {
        short[] seed = ShadowNativeSecurityForJni.encodeKeyToSeed(key, System.currentTimeMillis());
        byte[] bytes = new byte[seed.length];
        for (int i = 0; i < seed.length; i++) {
            bytes[i] = seed[i] == 300 ? 0 : (byte) seed[i];
        }
        return new SeedData(bytes);
    }

    private boolean screenLocked() {
        return SystemClock.uptimeMillis() > unlockedUntil;
    }

    @Override
    public StorageInfo getStorageInfo() {
        return new StorageInfo(appPackage, "", 1, 0L);
    }

    @Override
    public void registerCallback(IEMMClientServiceCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void unRegisterCallback(IEMMClientServiceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public Map querySSO(List<String> nameList) {
        Map<String, String> answer = new HashMap<>();
        for (String name : nameList) {
            if (sso.containsKey(name)) {
                answer.put(name, sso.get(name));
            }
        }
        return answer;
    }

    @Override
    public String queryPolicy() {
        return policy;
    }

    @Override
    public String queryDeviceLicense() {
        return json("EMMLicense", json("EMM_PACKAGE", "", "EMM_SINGLEPRODUCT", "", "FROM", "20000101")).toString();
    }

    @Override
    public int getDeviceLockStatus() {
        return 0;
    }

    @Override
    public int getScreenLockStatus() {
        if (!signedOn) {
            return SIGN_OFF;
        }
        return screenLocked() ? EMMClientServiceStatus.SCREEN_LOCKED : EMMClientServiceStatus.SCREEN_UNLOCKED;
    }

    @Override
    public int getLogonStatus() {
        return signedOn ? EMMClientServiceStatus.LOG_ON : EMMClientServiceStatus.LOG_OFF;
    }

    @Override
    public int verifyScreenLockPassword(String password) {
        if (!signedOn) {
            return SIGN_OFF;
        }
        if (!SCREEN_LOCK_PASSWORD.equals(password)) {
            return EMMClientServiceStatus.SCREEN_LOCKED;
        }
        unlockedUntil = SystemClock.uptimeMillis() + SCREEN_LOCK_TIMEOUT_MS;
        return EMMClientServiceStatus.SCREEN_UNLOCKED;
    }

    @Override
    public SeedData getAppSeed(String appId) {
        if (!appKeys.containsKey(appId)) {
            appKeys.put(appId, UUID.randomUUID().toString().replace("-", ""));
        }
        return seedOf(appKeys.get(appId));
    }

    @Override
    public SeedData getCommunicationSeed() {
        return seedOf(familyKey);
    }

    @Override
    public void extendScreenLockTimeout() {
        if (signedOn && !screenLocked()) {
            unlockedUntil = SystemClock.uptimeMillis() + SCREEN_LOCK_TIMEOUT_MS;
        }
    }

    @Override
    public String queryServerInfo() {
        return json("ServerAddress", "http://127.0.0.1/").toString();
    }

    @Override
    public void performHttpRequest(String endPoint, int messageType, String msgData, String signature)
            throws RemoteException {
        for (IEMMClientServiceLocalCallback callback : localCallbacks) {
            callback.onHttpRequestResult(EMMClientServiceLocalMessage.MESSAGE_HTTP_REQUEST_RESULT_ERROR,
                    messageType, endPoint, "", "");
        }
    }

    @Override
    public void registerLocalCallback(IEMMClientServiceLocalCallback callback) {
        localCallbacks.add(callback);
    }

    @Override
    public void unRegisterLocalCallback(IEMMClientServiceLocalCallback callback) {
        localCallbacks.remove(callback);
    }

    @Override
    public String getClientVersion() {
        return "1.0";
    }

    @Override
    public String getEMMInfo(String emmInfoName) {
        return emmInfo.get(emmInfoName);
    }

    @Override
    public String getINIFile(String iniType) {
        String ini = INI_NAME.equals(iniType) ? shippedIni(application) : null;
        return ini == null ? null : Base64.encodeToString(ini.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
