/*
 * Binds to a separate client service app and forwards calls to it through the IEMMClientService
 * binder interface, keeping all its state in static fields. bind picks the first installed package
 * from candidatePackages, saves the context and callback, and starts an asynchronous bindService.
 * serviceConnection then stores the proxy through setClientService and reports RESULT_CONNECTED to
 * the callback. Every forwarding method reads clientService and throws EMMException with
 * EMM_SSO_SERVER_IS_NOT_INSTALLED while it is null, so callers must wait for RESULT_CONNECTED
 * first. Several methods turn sentinel codes or strings from the service into sign-off or logout
 * EMMExceptions.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.lansabex.emm.sdk.core.apis.clientservice.EMMClientServiceCallback;
import com.lansabex.emm.sdk.core.apis.common.EMMError;
import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.clientservice.EMMClientServiceInfo.EMMClientServiceStatus;
import com.lansabex.emm.sdk.core.local.clientservice.IEMMClientService;
import com.lansabex.emm.sdk.core.local.clientservice.IEMMClientServiceCallback;
import com.lansabex.emm.sdk.core.local.clientservice.IEMMClientServiceLocalCallback;
import com.lansabex.emm.sdk.core.local.clientservice.SeedData;
import com.lansabex.emm.sdk.core.local.clientservice.StorageInfo;
import com.lansabex.emm.sdk.core.local.utils.Utils;

import java.util.List;
import java.util.Map;

public class EMMSDK4ClientBridge
{
    /**
     * Result codes passed to EMMClientServiceCallback.onResult by serviceConnection; the binder
     * goes along only with RESULT_CONNECTED, and the other two pass null.
     */
    public static final int RESULT_CONNECTED = 0;
    public static final int RESULT_DISCONNECTED = 1;
    public static final int RESULT_FAILED = 2;
    /**
     * Proxy for the bound service. It stays null until onServiceConnected stores it, and every
     * forwarding method checks it before use.
     */
    private static IEMMClientService clientService = null;
    /**
     * Context saved by bind and reused by unbind, so unbind needs an earlier bind that got past
     * the package search.
     */
    private static Context appContext;
    /**
     * Callback saved by bind; serviceConnection reads it on each connection event and skips
     * notifying when it is null.
     */
    private static EMMClientServiceCallback serviceCallback;
    /**
     * Packages searched in this order by bind; the first one installed on the device is the one
     * bound.
     */
    private static final String[] candidatePackages = {EMMSSO.copyValueOf("", 118),
            EMMSSO.copyValueOf("", 102),
            EMMSSO.copyValueOf("", 64),
            EMMSSO.copyValueOf("", 82),
            EMMSSO.copyValueOf("", 95),
            EMMSSO.copyValueOf("", 122)};
    private static String logTag = "";
    /**
     * Receives the asynchronous outcome of the bindService call made in bind.
     */
    private static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder)
        {
            EMMClientServiceCallback callback = EMMSDK4ClientBridge.getServiceCallback();
            // The proxy is stored only when both the binder and the callback are non-null. A null
            // binder with a callback reports RESULT_FAILED, and with no callback nothing happens
            // at all.
            if (binder != null) {
                if (callback != null)
                {
                    // Store the proxy before notifying, so the callback can already call the
                    // forwarding methods from inside onResult.
                    EMMSDK4ClientBridge.setClientService(IEMMClientService.Stub.asInterface(binder));
                    EMMSDK4ClientBridge.getServiceCallback().onResult(RESULT_CONNECTED, binder);
                }
            } else if (callback != null) {
                EMMSDK4ClientBridge.getServiceCallback().onResult(RESULT_FAILED, null);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // Reports RESULT_DISCONNECTED when the service process goes away; Android may later
            // reconnect through onServiceConnected.
            Log.d(EMMSDK4ClientBridge.getLogTag(), EMMSSO.copyValueOf("", 15));
            if (EMMSDK4ClientBridge.getServiceCallback() != null) {
                EMMSDK4ClientBridge.getServiceCallback().onResult(RESULT_DISCONNECTED, null);
            }
        }
    };

    /**
     * Starts binding to the client service and returns before the connection exists; the outcome
     * arrives later through callback.onResult. It throws EMMException with the not-installed code
     * both for a null context or callback and when no candidate package is installed.
     */
    public static void bind(Context context, EMMClientServiceCallback callback)
            throws NullPointerException, EMMException
    {
        if ((context == null) || (callback == null))
            throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
        String[] packages = candidatePackages;
        int length = packages.length;

        int index = 0;
        String packageName;
        // use the first candidate client package that is installed
        while (true) {
            // Running past the last candidate leaves packageName null, which the isEmpty check
            // below turns into the not-installed error. Example: if only the second of the six
            // candidates is installed, the loop breaks at index 1.
            if (index >= length) {
                packageName = null;
                break;
            }
            packageName = packages[index];
            if (Utils.isPackageInstalled(context, packageName)) {
                break;
            }
            index++;
        }
        if (TextUtils.isEmpty(packageName)) {
            throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
        }
        // These are saved only after a package is found, so a failed bind leaves the previous
        // context and callback in place.
        appContext = context;
        serviceCallback = callback;
        // The action string plus setPackage limit resolution to the chosen package, and an extra
        // carries this app's package name to the service.
        Intent intent = new Intent(EMMSSO.copyValueOf("", 121));
        intent.setPackage(packageName);
        intent.putExtra(EMMSSO.copyValueOf("", 13), context.getPackageName());
        // BIND_AUTO_CREATE starts the service if it is not running; the result is delivered to
        // serviceConnection on the main thread.
        appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Fetches the seed for appId from the service, or returns null instead when an
     * EMMSDK4GuardException is raised inside the block.
     */
    public static SeedData getAppSeed(String appId)
            throws RemoteException, EMMException {
        SeedData seedData;
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                seedData = service.getAppSeed(appId);
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
            seedData = null;
        }
        return seedData;
    }


    /**
     * Same pattern as getAppSeed, for the communication seed that EMMSDK4Initializer.loadPolicies
     * stores as the family seed.
     */
    public static SeedData getCommunicationSeed()
            throws RemoteException, EMMException {
        SeedData seedData;
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                seedData = service.getCommunicationSeed();
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
            seedData = null;
        }
        return seedData;
    }

    /**
     * Forwards the storage query; the result is null only when an EMMSDK4GuardException is caught.
     */
    public static StorageInfo getStorageInfo()
            throws RemoteException, EMMException {
        StorageInfo storageInfo;
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                storageInfo = service.getStorageInfo();
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
            storageInfo = null;
        }
        return storageInfo;
    }

    /**
     * Asks the service for the SSO values of the given keys and returns its map unchanged.
     */
    public static Map querySso(List<String> keys)
            throws RemoteException, EMMException {
        Map sso;
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                sso = service.querySSO(keys);
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
            sso = null;
        }
        return sso;
    }

    /**
     * Returns true only for the SCREEN_LOCKED status. The no-lock-password, sign-off and logout
     * statuses are thrown as an EMMException carrying that same code. Every other status,
     * including unknown ones, reads as unlocked.
     */
    public static boolean isScreenLocked()
            throws RemoteException, EMMException {
        IEMMClientService service = clientService;
        if (service == null)
            throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
        int status = service.getScreenLockStatus();
        if (EMMClientServiceStatus.SCREEN_LOCKED == status) {
            return true;
        }
        if ((EMMError.Code.EMM_SSO_NO_LOCK_PASSWORD == status) || (EMMError.Code.EMM_SSO_SIGN_OFF == status) || (EMMError.Code.EMM_SSO_LOGOUT == status)) {
            throw new EMMException(status);
        }

        return false;
    }

    /**
     * Registers a local callback with the service. Nothing is returned, and a caught
     * EMMSDK4GuardException is dropped silently.
     */
    public static void registerLocalCallback(IEMMClientServiceLocalCallback callback)
            throws RemoteException, EMMException {
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                service.registerLocalCallback(callback);
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
        }
    }

    /**
     * True only when the service reports LOG_ON; any other logon status gives false.
     */
    public static boolean isLoggedOn()
            throws RemoteException, EMMException {
        IEMMClientService service = clientService;
        if (service != null) {
            return EMMClientServiceStatus.LOG_ON == service.getLogonStatus();
        }
        throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
    }

    /**
     * Requires bind to have set appContext. Unbinding does not trigger onServiceDisconnected, so
     * the callback is not told about it.
     */
    public static void unbind() {
        try {

            appContext.unbindService(serviceConnection);

        } catch (EMMSDK4GuardException ignored) {
        }
    }

    /**
     * Asks the service to push back the screen-lock timeout; no result is returned.
     */
    public static void extendScreenLockTimeout()
            throws RemoteException, EMMException {
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                service.extendScreenLockTimeout();
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
        }
    }

    /**
     * Returns the service's verification code as is, except that the sign-off and logout codes are
     * thrown as an EMMException with that code.
     */
    public static int verifyScreenLockPassword(String password)
            throws RemoteException, EMMException {
        IEMMClientService service = clientService;
        if (service == null) {
            throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
        }

        int verifyResult = service.verifyScreenLockPassword(password);
        if ((EMMError.Code.EMM_SSO_SIGN_OFF == verifyResult) || (EMMError.Code.EMM_SSO_LOGOUT == verifyResult)) {
            throw new EMMException(verifyResult);
        }
        return verifyResult;
    }

    /**
     * True only when the service's device-lock status equals 102; any other value, or a caught
     * EMMSDK4GuardException, gives false.
     */
    public static boolean isDeviceLocked()
            throws RemoteException, EMMException {
        boolean locked = false;
        try {

            IEMMClientService service = clientService;
            if (service != null) {
                if (102 == service.getDeviceLockStatus()) {
                    locked = true;
                }
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
            locked = false;
        }
        return locked;
    }

    /**
     * Adds a callback on the service side; pair each call with unRegisterCallback using the same
     * object.
     */
    public static void registerCallback(IEMMClientServiceCallback callback)
            throws RemoteException, EMMException {
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                service.registerCallback(callback);
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
        }
    }

    public static void unRegisterCallback(IEMMClientServiceCallback callback)
            throws RemoteException, EMMException {
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                service.unRegisterCallback(callback);
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
        }
    }

    /**
     * Counterpart of registerLocalCallback, removing the given local callback on the service side.
     */
    public static void unRegisterLocalCallback(IEMMClientServiceLocalCallback callback)
            throws RemoteException, EMMException {
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                service.unRegisterLocalCallback(callback);
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
        }
    }


    /**
     * Hands the request parameters to the service and returns at once with no response;
     * requestType and headerStr are passed through uninterpreted here.
     */
    public static void performHttpRequest(String url, int requestType, String headerStr, String body)
            throws EMMException, RemoteException {
        try {

            IEMMClientService service = clientService;
            if (service == null) {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
            service.performHttpRequest(url, requestType, headerStr, body);
        } catch (EMMSDK4GuardException ignored) {
        }
    }

    /**
     * Returns the very array that bind searches, so writing into it changes which package bind
     * picks.
     */
    public static String[] getCandidatePackages()
    {
        return candidatePackages;
    }

    public static EMMClientServiceCallback getServiceCallback()
    {
        return serviceCallback;
    }


    public static String getLogTag()
    {
        return logTag;
    }

    /**
     * Returns the service's version string, or null if an EMMSDK4GuardException is caught.
     */
    public static String getClientVersion()
            throws RemoteException, EMMException {
        String version;
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                version = service.getClientVersion();
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
            version = null;
        }
        return version;
    }

    /**
     * Looks up one info value by key. Two sentinel replies become an EMMException with sign-off or
     * logout. Any other reply, null or empty included, is returned for the caller to check, as
     * loadPolicies does.
     */
    public static String getEmmInfo(String key)
            throws EMMException, RemoteException {
        IEMMClientService service = clientService;
        if (service == null) {
            throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
        }

        String returnMsg = service.getEMMInfo(key);
        if (EMMSSO.copyValueOf("", 92).equals(returnMsg))
        {
            throw new EMMException(EMMError.Code.EMM_SSO_SIGN_OFF);
        }
        if ((EMMSSO.copyValueOf("", 123).equals(returnMsg))) {
            throw new EMMException(EMMError.Code.EMM_SSO_LOGOUT);
        }

        return returnMsg;
    }

    /**
     * Reads the policy string and maps its two sentinel replies to sign-off and logout errors,
     * like getEmmInfo. It returns null if an EMMSDK4GuardException is caught.
     */
    public static String getPolicy()
            throws RemoteException, EMMException {
        String policy;
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                policy = service.queryPolicy();

                if (EMMSSO.copyValueOf("", 31).equals(policy))
                {
                    throw new EMMException(EMMError.Code.EMM_SSO_SIGN_OFF);
                }
                if (EMMSSO.copyValueOf("", 30).equals(policy)) {

                    throw new EMMException(EMMError.Code.EMM_SSO_LOGOUT);
                }
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
            policy = null;
        }

        return policy;
    }

    /**
     * License counterpart of getPolicy, with the same sentinel handling and the same null on a
     * caught guard exception.
     */
    public static String getDeviceLicense()
            throws RemoteException, EMMException {
        String license;
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                license = service.queryDeviceLicense();
                if (EMMSSO.copyValueOf("", 84).equals(license)) {
                    throw new EMMException(EMMError.Code.EMM_SSO_SIGN_OFF);
                }
                if (EMMSSO.copyValueOf("", 61).equals(license)) {
                    throw new EMMException(EMMError.Code.EMM_SSO_LOGOUT);
                }
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }
        } catch (EMMSDK4GuardException ignored) {
            license = null;
        }
        return license;
    }

    /**
     * Server-info counterpart of getPolicy, with the same sentinel handling.
     */
    public static String getServerInfo()
            throws RemoteException, EMMException {
        String serverInfo;
        try {

            IEMMClientService service = clientService;
            if (service != null) {

                serverInfo = service.queryServerInfo();

                if (EMMSSO.copyValueOf("", 47).equals(serverInfo)) {
                    throw new EMMException(EMMError.Code.EMM_SSO_SIGN_OFF);
                }
                if (EMMSSO.copyValueOf("", 109).equals(serverInfo)) {
                    throw new EMMException(EMMError.Code.EMM_SSO_LOGOUT);
                }
            } else {
                throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
            }

        } catch (EMMSDK4GuardException ignored) {
            serverInfo = null;
        }
        return serverInfo;

    }

    /**
     * Stores and returns the proxy. serviceConnection calls this once a binder arrives, and
     * passing null makes every forwarding method throw the not-installed error again.
     */
    public static IEMMClientService setClientService(IEMMClientService service) {
        IEMMClientService result;
        try {

            clientService = service;
            result = service;
        } catch (EMMSDK4GuardException ignored) {
            result = null;
        }
        return result;
    }
    /**
     * Reads an INI file by name through the service and applies the sign-off and logout sentinel
     * checks before returning the text.
     */
    public static String getIniFile(String name) throws RemoteException, EMMException {
        IEMMClientService service = clientService;
        if (service == null) {
            throw new EMMException(EMMError.Code.EMM_SSO_SERVER_IS_NOT_INSTALLED);
        }

        String returnMsg = service.getINIFile(name);
        if (EMMSSO.copyValueOf("", 92).equals(returnMsg)) {
            throw new EMMException(EMMError.Code.EMM_SSO_SIGN_OFF);
        }
        if ((EMMSSO.copyValueOf("", 37).equals(returnMsg))) {
            throw new EMMException(EMMError.Code.EMM_SSO_LOGOUT);
        }

        return returnMsg;
    }


}
