/*
 * Defines the Binder contract between client apps and an agent service: each call carries strings,
 * string arrays, a string list, a byte array, an int or booleans, and returns a single String. A
 * client turns an IBinder into this interface with Stub.asInterface. When the service lives in the
 * same process, asInterface returns the service object itself; otherwise it returns a Proxy. Each
 * Proxy method writes the interface token and its arguments into a Parcel and sends them under a
 * fixed transaction code, then reads back an exception marker and a String. On the service side,
 * Stub.onTransact reads those fields in the same order and calls the concrete implementation.
 * Default supplies methods that return null; one Default, or any other implementation, can be
 * registered once as the fallback for codes the remote side does not handle.
 */
package com.lansabex.emm.emmagent.core.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The methods are declared at the end of the file in alphabetical order; Stub and Proxy map each
 * one to its numeric code. Every method can throw RemoteException when reached through a Proxy,
 * for example when the service process dies during the call.
 */
public interface IEMMAgentAPI extends IInterface {
    /**
     * Service-side base class. An implementation extends Stub and supplies the abstract methods,
     * and Binder delivers each incoming call to onTransact, which decodes it and dispatches. The
     * static asInterface, getDefaultImpl and setDefaultImpl live here, so clients use Stub even
     * though they never subclass it.
     */
    abstract class Stub extends Binder implements IEMMAgentAPI {
        /**
         * Interface token. Every Proxy call writes it and every numbered case checks it with
         * enforceInterface, so both ends must carry the same string; on a mismatch the check
         * throws SecurityException and the method is not run. The same string is passed to
         * attachInterface and answered for INTERFACE_TRANSACTION, so changing it changes the wire
         * contract for every peer.
         */
        private static final String DESCRIPTOR = "com.lansabex.emm.emmagent.core.api.IEMMAgentAPI";
        /**
         * Transaction codes are the wire identity of each method: Proxy sends them and onTransact
         * switches on them. A peer built with different numbers would run the wrong method, or
         * none. The constants are listed alphabetically; onTransact shows them in numeric order,
         * from 1 to 109. A switch will not compile with duplicate case labels, so no two codes can
         * be equal. An existing method must keep its number for peers that are already installed.
         */
        static final int TRANSACTION_checkAllPermissionsGranted = 63;
        static final int TRANSACTION_choosePrivateKeyAlias = 41;
        static final int TRANSACTION_createKnoxContainer = 32;
        static final int TRANSACTION_createKnoxContainerWithData = 47;
        static final int TRANSACTION_createWorkProfile = 70;
        static final int TRANSACTION_delayScreenLockTimeout = 93;
        /**
         * Code 2 follows code 1 directly; the numbering has no gaps, so the numeric order in
         * onTransact doubles as a complete index of the methods.
         */
        static final int TRANSACTION_enroll = 2;
        static final int TRANSACTION_getActionResult = 67;
        static final int TRANSACTION_getAppEntity = 38;
        static final int TRANSACTION_getAppProfile = 90;
        static final int TRANSACTION_getAppSeed = 84;
        static final int TRANSACTION_getCertificateChain = 43;
        static final int TRANSACTION_getClientPreferenceValue = 100;
        static final int TRANSACTION_getClientProfile = 89;
        static final int TRANSACTION_getConfiguration = 10;
        static final int TRANSACTION_getConfigurationMap = 76;
        static final int TRANSACTION_getConfigurationPreconditionState = 97;
        static final int TRANSACTION_getContentList = 82;
        static final int TRANSACTION_getCurrentContext = 52;
        static final int TRANSACTION_getDeviceCertificate = 6;
        static final int TRANSACTION_getDeviceId = 39;
        static final int TRANSACTION_getDeviceIdByTenantId = 60;
        static final int TRANSACTION_getEmmAppLicense = 88;
        static final int TRANSACTION_getEmmLicense = 87;
        static final int TRANSACTION_getFamilySeed = 85;
        static final int TRANSACTION_getIMEI = 66;
        static final int TRANSACTION_getIniFileData = 95;
        static final int TRANSACTION_getInventory = 13;
        static final int TRANSACTION_getInventoryMap = 75;
        static final int TRANSACTION_getKnoxActionResult = 68;
        static final int TRANSACTION_getKnoxConfiguration = 12;
        static final int TRANSACTION_getKnoxConfigurationMap = 77;
        static final int TRANSACTION_getKnoxConfigurationPreconditionState = 98;
        static final int TRANSACTION_getKnoxContainer = 8;
        static final int TRANSACTION_getKnoxPolicy = 11;
        static final int TRANSACTION_getKnoxPolicyMap = 74;
        static final int TRANSACTION_getLicenseInfo = 22;
        static final int TRANSACTION_getLine1Number = 65;
        static final int TRANSACTION_getPolicy = 7;
        static final int TRANSACTION_getPolicyMap = 73;
        static final int TRANSACTION_getPolicyViolationHistory = 53;
        static final int TRANSACTION_getProfile = 55;
        static final int TRANSACTION_getScreenLockStatus = 91;
        static final int TRANSACTION_getServerInfo = 94;
        static final int TRANSACTION_getServerPublicKey = 61;
        static final int TRANSACTION_getTrigger = 9;
        static final int TRANSACTION_getUserInfo = 86;
        static final int TRANSACTION_getVersionName = 96;
        static final int TRANSACTION_getWorkProfile = 69;
        static final int TRANSACTION_getWorkProfilePolicy = 71;
        static final int TRANSACTION_getWorkProfilePolicyMap = 78;
        static final int TRANSACTION_hasPrivateKeyAlias = 42;
        static final int TRANSACTION_installApp = 14;
        static final int TRANSACTION_installConfiguration = 24;
        static final int TRANSACTION_installConfigurationWithPassword = 48;
        static final int TRANSACTION_installKnoxApp = 15;
        static final int TRANSACTION_installKnoxConfiguration = 28;
        static final int TRANSACTION_installKnoxConfigurationWithPassword = 49;
        static final int TRANSACTION_isConfigurationPreconditionSufficient = 27;
        static final int TRANSACTION_isEnrolled = 5;
        static final int TRANSACTION_isEnrolledContext = 51;
        static final int TRANSACTION_isKnoxConfigurationPreconditionSufficient = 31;
        static final int TRANSACTION_isRequestUnenrollSupported = 44;
        static final int TRANSACTION_knoxContainerInit = 99;
        static final int TRANSACTION_notifyAppFinished = 37;
        static final int TRANSACTION_notifyAppStarted = 36;
        /**
         * Numbers above 100 follow the same scheme; they are plain call codes and stay far below
         * IBinder.LAST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_refreshFcmToken = 107;
        static final int TRANSACTION_removeConfiguration = 25;
        static final int TRANSACTION_removeKnoxConfiguration = 29;
        static final int TRANSACTION_removeKnoxContainer = 33;
        static final int TRANSACTION_removeWorkProfile = 72;
        static final int TRANSACTION_requestAllPermissions = 64;
        static final int TRANSACTION_requestGetDeviceCommand = 80;
        static final int TRANSACTION_requestIssueDeviceCertificate = 46;
        static final int TRANSACTION_requestLogin = 102;
        static final int TRANSACTION_requestResetKnoxContainerPassword = 104;
        static final int TRANSACTION_requestSendLogToServer = 56;
        static final int TRANSACTION_requestServiceProvision = 101;
        static final int TRANSACTION_requestUnenroll = 45;
        static final int TRANSACTION_requestUpdateContents = 81;
        static final int TRANSACTION_resetProvisionInfo = 62;
        /**
         * 109 is the highest code in use, so a new method needs an unused number above it; reusing
         * a freed number would route old clients' calls to the new method.
         */
        static final int TRANSACTION_setAppFocusStateChanged = 109;
        static final int TRANSACTION_setEncryptStorage = 35;
        static final int TRANSACTION_setExemptUnnecessaryPermissions = 108;
        static final int TRANSACTION_setKioskSettingRestriction = 103;
        static final int TRANSACTION_setKnoxScreenLockPasswordCompleted = 105;
        static final int TRANSACTION_setLibraryVersion = 23;
        static final int TRANSACTION_setLoginCompleted = 54;
        static final int TRANSACTION_setMandatoryApps = 83;
        static final int TRANSACTION_setNotificationOption = 79;
        static final int TRANSACTION_setPassword = 34;
        static final int TRANSACTION_setPreprovisionInfo = 3;
        static final int TRANSACTION_setProvisionInfo = 59;
        static final int TRANSACTION_setScreenLockPasswordCompleted = 58;
        static final int TRANSACTION_setUserInfo = 4;
        static final int TRANSACTION_setupConfigurationPrecondition = 26;
        static final int TRANSACTION_setupKnoxConfigurationPrecondition = 30;
        static final int TRANSACTION_showLog = 57;
        static final int TRANSACTION_startApp = 17;
        static final int TRANSACTION_startKioskSettingActivity = 106;
        static final int TRANSACTION_startKnoxApp = 19;
        static final int TRANSACTION_stopApp = 18;
        static final int TRANSACTION_stopKnoxApp = 20;
        static final int TRANSACTION_switchContext = 50;
        static final int TRANSACTION_uninstallApp = 16;
        static final int TRANSACTION_updateLicense = 21;
        /**
         * Code 1, the lowest, equals IBinder.FIRST_CALL_TRANSACTION; codes below it are not used
         * for calls.
         */
        static final int TRANSACTION_updateProfile = 1;
        static final int TRANSACTION_verifyScreenLockPassword = 92;
        static final int TRANSACTION_writeFileToContainer = 40;

        /**
         * attachInterface registers this object and DESCRIPTOR with Binder, so queryLocalInterface
         * on this binder returns the object itself. asInterface relies on that to bypass parceling
         * for callers in the same process. Subclass constructors reach it through the implicit
         * super() call.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a binder, such as the one delivered to onServiceConnected, into a usable
         * IEMMAgentAPI. Repeated calls with a remote binder create a new Proxy each time.
         */
        public static IEMMAgentAPI asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before using it.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object registered by attachInterface only when the
            // binder lives in this process and the descriptor matches; for a binder from another
            // process it returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives iin == null. A local object registered under this descriptor
            // but not implementing the interface also fails the instanceof test. In both cases
            // every call goes through a Proxy, with Parcels and codes.
            if (iin == null || !(iin instanceof IEMMAgentAPI)) {
                return new IEMMAgentAPI.Stub.Proxy(obj);
            }
            // Same-process case: calls run directly on the Stub subclass on the caller's own
            // thread, with no Parcel, no code and no descriptor check.
            return (IEMMAgentAPI) iin;
        }

        /**
         * Returns the fallback held in Proxy.sDefaultImpl, or null when none was set. Each Proxy
         * method reads it again after a transact that returns false, so a fallback set later still
         * takes effect.
         */
        public static IEMMAgentAPI getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Set-once: the first non-null impl is stored and the method returns true. A later call,
         * or a null argument, leaves the field unchanged and returns false. Example:
         * setDefaultImpl(new Default()) returns true; a second call with another object returns
         * false and the first object stays in place.
         */
        public static boolean setDefaultImpl(IEMMAgentAPI impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * The Stub is itself the Binder, so this same object is what the service hands to the
         * framework, for example from Service.onBind.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Server-side decoder; it runs on a Binder thread for each incoming call. For every
         * numbered code it checks the token and reads the arguments in the order the matching
         * Proxy wrote them. It then calls the implementation, writes a no-exception marker
         * followed by the String result, and returns true. Reading a different number or order of
         * fields would misalign every later read. Several calls can arrive at once on different
         * Binder threads, so implementations must guard any shared state.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // No arguments, so only the token is read. The same four steps repeat in every
                // numbered case: check the token, call the implementation, write the marker, write
                // the result.
                case TRANSACTION_updateProfile /* {ENCODED_INT: 1} */:
                    // Reads the token that Proxy wrote first and throws SecurityException if it is
                    // not DESCRIPTOR, so no argument is read and nothing runs for a mismatched
                    // caller.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = updateProfile();
                    // Must come before the result, because the client's readException consumes
                    // this marker first; writing the String first would make the client read its
                    // length as an exception header.
                    reply.writeNoException();
                    // A null result is allowed: writeString encodes null differently from an empty
                    // string, so the client's readString returns exactly null.
                    reply.writeString(_result);
                    // Returning true tells Binder the code was handled, which makes the client's
                    // transact return true and skips the default fallback.
                    return true;
                // No arguments. Whatever String enroll returns, null included, reaches the client
                // unchanged.
                case TRANSACTION_enroll /* {ENCODED_INT: 2} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result2 = enroll();
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                // One String, written by the Proxy as username. A null sent by the client arrives
                // here as null, because writeString and readString both carry null.
                case TRANSACTION_setPreprovisionInfo /* {ENCODED_INT: 3} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result3 = setPreprovisionInfo(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result3);
                    return true;
                // One String, named jsonStr in the Proxy. It is passed through unparsed, so any
                // check of its content is left to the implementation.
                case TRANSACTION_setUserInfo /* {ENCODED_INT: 4} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result4 = setUserInfo(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result4);
                    return true;
                // The answer is a String rather than a boolean, so the enrolled state is whatever
                // text the implementation returns; the decoder adds no conversion.
                case TRANSACTION_isEnrolled /* {ENCODED_INT: 5} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result5 = isEnrolled();
                    reply.writeNoException();
                    reply.writeString(_result5);
                    return true;
                // No arguments; the certificate travels back as a single String, so its text
                // encoding is decided entirely by the implementation.
                case TRANSACTION_getDeviceCertificate /* {ENCODED_INT: 6} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result6 = getDeviceCertificate();
                    reply.writeNoException();
                    reply.writeString(_result6);
                    return true;
                // Three Strings: contentType, policyId, authorProvisionedBundle. Java evaluates
                // call arguments left to right, which keeps these three reads in step with the
                // three writeString calls in Proxy.getPolicy.
                case TRANSACTION_getPolicy /* {ENCODED_INT: 7} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result7 = getPolicy(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result7);
                    return true;
                // One String, the container id; the same id is the first argument of every
                // container-scoped call below.
                case TRANSACTION_getKnoxContainer /* {ENCODED_INT: 8} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result8 = getKnoxContainer(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result8);
                    return true;
                // One String, the trigger id, with the same single-String layout as code 8.
                case TRANSACTION_getTrigger /* {ENCODED_INT: 9} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result9 = getTrigger(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result9);
                    return true;
                // Two Strings, contentType then configId. Both are Strings, so swapping them on
                // either side would pass the id as the type without any error at this layer.
                case TRANSACTION_getConfiguration /* {ENCODED_INT: 10} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result10 = getConfiguration(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result10);
                    return true;
                // Four Strings: containerId, contentType, policyId, authorProvisionedBundle. This
                // is getPolicy's layout with the container id in front; the extra field comes
                // first, so it is read before the other three.
                case TRANSACTION_getKnoxPolicy /* {ENCODED_INT: 11} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result11 = getKnoxPolicy(data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result11);
                    return true;
                // Three Strings: containerId, then the contentType and configId pair that
                // getConfiguration takes.
                case TRANSACTION_getKnoxConfiguration /* {ENCODED_INT: 12} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result12 = getKnoxConfiguration(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result12);
                    return true;
                // Two Strings, contentType then inventoryId, in the same type-then-id order as
                // getConfiguration.
                case TRANSACTION_getInventory /* {ENCODED_INT: 13} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result13 = getInventory(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result13);
                    return true;
                // One String, the distribution name. The reply is written only after installApp
                // returns, and the client's transact waits for it, so the caller stays blocked for
                // as long as the implementation runs.
                case TRANSACTION_installApp /* {ENCODED_INT: 14} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result14 = installApp(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result14);
                    return true;
                // Two Strings: containerId, then distributionName. Adding the container id in
                // front turns installApp's single-String layout into this one.
                case TRANSACTION_installKnoxApp /* {ENCODED_INT: 15} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result15 = installKnoxApp(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result15);
                    return true;
                // Two Strings: distributionName, then reason. The name is first here, while
                // installKnoxApp puts it second, so the two-String layouts are not
                // interchangeable.
                case TRANSACTION_uninstallApp /* {ENCODED_INT: 16} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result16 = uninstallApp(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result16);
                    return true;
                // One String, the distribution name; same layout as codes 14 and 18.
                case TRANSACTION_startApp /* {ENCODED_INT: 17} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result17 = startApp(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result17);
                    return true;
                // Same layout as startApp. Only the code tells the two apart, so a peer with 17
                // and 18 swapped would stop an app when asked to start it.
                case TRANSACTION_stopApp /* {ENCODED_INT: 18} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result18 = stopApp(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result18);
                    return true;
                // Two Strings, containerId then distributionName, matching installKnoxApp.
                case TRANSACTION_startKnoxApp /* {ENCODED_INT: 19} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result19 = startKnoxApp(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result19);
                    return true;
                // Same two-String layout as code 19; only the code tells them apart.
                case TRANSACTION_stopKnoxApp /* {ENCODED_INT: 20} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result20 = stopKnoxApp(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result20);
                    return true;
                // No arguments; the request holds only the token.
                case TRANSACTION_updateLicense /* {ENCODED_INT: 21} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result21 = updateLicense();
                    reply.writeNoException();
                    reply.writeString(_result21);
                    return true;
                // No arguments; pairs with updateLicense, but the two are independent calls and no
                // order between them is enforced here.
                case TRANSACTION_getLicenseInfo /* {ENCODED_INT: 22} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result22 = getLicenseInfo();
                    reply.writeNoException();
                    reply.writeString(_result22);
                    return true;
                // Two Strings, libraryId then version, each passed as text with no format check at
                // this layer.
                case TRANSACTION_setLibraryVersion /* {ENCODED_INT: 23} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result23 = setLibraryVersion(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result23);
                    return true;
                // Two Strings: contentType, then the JSON payload. The payload is second, unlike
                // the removal and precondition calls, where the second String is an id.
                case TRANSACTION_installConfiguration /* {ENCODED_INT: 24} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result24 = installConfiguration(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result24);
                    return true;
                // Two Strings, contentType then configId; these are the same key fields that codes
                // 26, 27 and 97 take.
                case TRANSACTION_removeConfiguration /* {ENCODED_INT: 25} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result25 = removeConfiguration(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result25);
                    return true;
                // Two Strings, contentType then configId; same layout as codes 25, 27 and 97.
                case TRANSACTION_setupConfigurationPrecondition /* {ENCODED_INT: 26} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result26 = setupConfigurationPrecondition(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result26);
                    return true;
                // Two Strings, contentType then configId; the verdict comes back as a String, not
                // a boolean.
                case TRANSACTION_isConfigurationPreconditionSufficient /* {ENCODED_INT: 27} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result27 = isConfigurationPreconditionSufficient(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result27);
                    return true;
                // Three Strings: containerId, contentType and the JSON payload, which is
                // installConfiguration's layout with the container id in front.
                case TRANSACTION_installKnoxConfiguration /* {ENCODED_INT: 28} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result28 = installKnoxConfiguration(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result28);
                    return true;
                // Three Strings: containerId, contentType, configId.
                case TRANSACTION_removeKnoxConfiguration /* {ENCODED_INT: 29} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result29 = removeKnoxConfiguration(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result29);
                    return true;
                // Three Strings: containerId, contentType, configId; same layout as codes 29, 31
                // and 98.
                case TRANSACTION_setupKnoxConfigurationPrecondition /* {ENCODED_INT: 30} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result30 = setupKnoxConfigurationPrecondition(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result30);
                    return true;
                // Three Strings: containerId, contentType, configId; the answer comes back as a
                // String.
                case TRANSACTION_isKnoxConfigurationPreconditionSufficient /* {ENCODED_INT: 31} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result31 = isKnoxConfigurationPreconditionSufficient(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result31);
                    return true;
                // One String, the container id.
                case TRANSACTION_createKnoxContainer /* {ENCODED_INT: 32} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result32 = createKnoxContainer(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result32);
                    return true;
                // One String, the container id; same layout as creation, told apart only by the
                // code.
                case TRANSACTION_removeKnoxContainer /* {ENCODED_INT: 33} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result33 = removeKnoxContainer(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result33);
                    return true;
                // No arguments, so only the token is read before the implementation runs.
                case TRANSACTION_setPassword /* {ENCODED_INT: 34} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result34 = setPassword();
                    reply.writeNoException();
                    reply.writeString(_result34);
                    return true;
                // One String; the setting travels as text, not as a boolean, and is forwarded
                // without interpretation.
                case TRANSACTION_setEncryptStorage /* {ENCODED_INT: 35} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result35 = setEncryptStorage(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result35);
                    return true;
                // The int comes from the parcel, so it is whatever value the client chose to
                // write; this layer does not compare it with the actual calling process.
                case TRANSACTION_notifyAppStarted /* {ENCODED_INT: 36} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result36 = notifyAppStarted(data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result36);
                    return true;
                // Carries no pid, unlike code 36, so matching it to an earlier start is left to
                // the implementation.
                case TRANSACTION_notifyAppFinished /* {ENCODED_INT: 37} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result37 = notifyAppFinished();
                    reply.writeNoException();
                    reply.writeString(_result37);
                    return true;
                // Two Strings, key then type.
                case TRANSACTION_getAppEntity /* {ENCODED_INT: 38} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result38 = getAppEntity(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result38);
                    return true;
                // No arguments; compare code 60, which takes a tenant host.
                case TRANSACTION_getDeviceId /* {ENCODED_INT: 39} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result39 = getDeviceId();
                    reply.writeNoException();
                    reply.writeString(_result39);
                    return true;
                // Two Strings, then a byte array read with createByteArray. A null array written
                // by the client comes back as null, and an empty one as a zero-length array. The
                // whole buffer travels in a single transaction.
                case TRANSACTION_writeFileToContainer /* {ENCODED_INT: 40} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result40 = writeFileToContainer(data.readString(), data.readString(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeString(_result40);
                    return true;
                // One String, written as uri by the Proxy.
                case TRANSACTION_choosePrivateKeyAlias /* {ENCODED_INT: 41} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result41 = choosePrivateKeyAlias(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result41);
                    return true;
                // One String, the alias; the answer is a String rather than a boolean.
                case TRANSACTION_hasPrivateKeyAlias /* {ENCODED_INT: 42} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result42 = hasPrivateKeyAlias(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result42);
                    return true;
                // One String, the uri, with the same layout as code 41.
                case TRANSACTION_getCertificateChain /* {ENCODED_INT: 43} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result43 = getCertificateChain(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result43);
                    return true;
                // No arguments; the answer is text, so callers interpret it themselves before
                // calling code 45.
                case TRANSACTION_isRequestUnenrollSupported /* {ENCODED_INT: 44} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result44 = isRequestUnenrollSupported();
                    reply.writeNoException();
                    reply.writeString(_result44);
                    return true;
                // One String, passed as resultInfo.
                case TRANSACTION_requestUnenroll /* {ENCODED_INT: 45} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result45 = requestUnenroll(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result45);
                    return true;
                // No arguments; any issued certificate is not in this reply unless the
                // implementation returns it as the String.
                case TRANSACTION_requestIssueDeviceCertificate /* {ENCODED_INT: 46} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result46 = requestIssueDeviceCertificate();
                    reply.writeNoException();
                    reply.writeString(_result46);
                    return true;
                // Three Strings: containerId, loginId, password, which is createKnoxContainer's
                // layout followed by two credentials.
                case TRANSACTION_createKnoxContainerWithData /* {ENCODED_INT: 47} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result47 = createKnoxContainerWithData(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result47);
                    return true;
                // Three Strings: contentType, the JSON payload, then the password, which is
                // installConfiguration's pair with the password last.
                case TRANSACTION_installConfigurationWithPassword /* {ENCODED_INT: 48} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result48 = installConfigurationWithPassword(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result48);
                    return true;
                // Four Strings: containerId, contentType, then the value the Proxy calls
                // packageName, and the password. The third field is named packageName here, while
                // code 28 names it jsonStr.
                case TRANSACTION_installKnoxConfigurationWithPassword /* {ENCODED_INT: 49} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result49 = installKnoxConfigurationWithPassword(data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result49);
                    return true;
                // One String, the context name.
                case TRANSACTION_switchContext /* {ENCODED_INT: 50} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result50 = switchContext(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result50);
                    return true;
                // One String, the context name; same layout as code 50.
                case TRANSACTION_isEnrolledContext /* {ENCODED_INT: 51} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result51 = isEnrolledContext(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result51);
                    return true;
                // No arguments; returns the context as a String.
                case TRANSACTION_getCurrentContext /* {ENCODED_INT: 52} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result52 = getCurrentContext();
                    reply.writeNoException();
                    reply.writeString(_result52);
                    return true;
                // One String, the policy id.
                case TRANSACTION_getPolicyViolationHistory /* {ENCODED_INT: 53} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result53 = getPolicyViolationHistory(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result53);
                    return true;
                // A boolean travels as an int. The Proxy writes 1 or 0, and the test 0 !=
                // readInt() makes only 0 false: a peer that writes 2 still yields true.
                case TRANSACTION_setLoginCompleted /* {ENCODED_INT: 54} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result54 = setLoginCompleted(0 != data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result54);
                    return true;
                // No arguments.
                case TRANSACTION_getProfile /* {ENCODED_INT: 55} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result55 = getProfile();
                    reply.writeNoException();
                    reply.writeString(_result55);
                    return true;
                // No arguments; the reply comes back only after the implementation returns.
                case TRANSACTION_requestSendLogToServer /* {ENCODED_INT: 56} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result56 = requestSendLogToServer();
                    reply.writeNoException();
                    reply.writeString(_result56);
                    return true;
                // One boolean decoded as at code 54: 0 is false, any other int is true.
                case TRANSACTION_showLog /* {ENCODED_INT: 57} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result57 = showLog(0 != data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result57);
                    return true;
                // One boolean, decoded the same way as codes 54 and 57.
                case TRANSACTION_setScreenLockPasswordCompleted /* {ENCODED_INT: 58} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result58 = setScreenLockPasswordCompleted(0 != data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result58);
                    return true;
                // Five Strings, the longest layout here: loginIdType, provisionId, host, loginId,
                // password. An extra or missing read would shift each later field into the wrong
                // parameter.
                case TRANSACTION_setProvisionInfo /* {ENCODED_INT: 59} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result59 = setProvisionInfo(data.readString(), data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result59);
                    return true;
                // One String, written as tenantHost by the Proxy.
                case TRANSACTION_getDeviceIdByTenantId /* {ENCODED_INT: 60} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result60 = getDeviceIdByTenantId(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result60);
                    return true;
                // One String, written as serverUrl.
                case TRANSACTION_getServerPublicKey /* {ENCODED_INT: 61} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result61 = getServerPublicKey(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result61);
                    return true;
                // One String, written as resetType; its allowed values are not checked here.
                case TRANSACTION_resetProvisionInfo /* {ENCODED_INT: 62} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result62 = resetProvisionInfo(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result62);
                    return true;
                // No arguments.
                case TRANSACTION_checkAllPermissionsGranted /* {ENCODED_INT: 63} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result63 = checkAllPermissionsGranted();
                    reply.writeNoException();
                    reply.writeString(_result63);
                    return true;
                // No arguments; pairs with code 63, but no order between the two is enforced here.
                case TRANSACTION_requestAllPermissions /* {ENCODED_INT: 64} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result64 = requestAllPermissions();
                    reply.writeNoException();
                    reply.writeString(_result64);
                    return true;
                // No arguments.
                case TRANSACTION_getLine1Number /* {ENCODED_INT: 65} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result65 = getLine1Number();
                    reply.writeNoException();
                    reply.writeString(_result65);
                    return true;
                // No arguments.
                case TRANSACTION_getIMEI /* {ENCODED_INT: 66} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result66 = getIMEI();
                    reply.writeNoException();
                    reply.writeString(_result66);
                    return true;
                // Two Strings, contentType then actionResultId.
                case TRANSACTION_getActionResult /* {ENCODED_INT: 67} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result67 = getActionResult(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result67);
                    return true;
                // Three Strings: containerId, then getActionResult's pair.
                case TRANSACTION_getKnoxActionResult /* {ENCODED_INT: 68} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result68 = getKnoxActionResult(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result68);
                    return true;
                // No arguments.
                case TRANSACTION_getWorkProfile /* {ENCODED_INT: 69} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result69 = getWorkProfile();
                    reply.writeNoException();
                    reply.writeString(_result69);
                    return true;
                // No arguments.
                case TRANSACTION_createWorkProfile /* {ENCODED_INT: 70} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result70 = createWorkProfile();
                    reply.writeNoException();
                    reply.writeString(_result70);
                    return true;
                // Three Strings: contentType, profileId, policyId. The scope id is second here,
                // whereas the container calls put containerId first.
                case TRANSACTION_getWorkProfilePolicy /* {ENCODED_INT: 71} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result71 = getWorkProfilePolicy(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result71);
                    return true;
                // No arguments.
                case TRANSACTION_removeWorkProfile /* {ENCODED_INT: 72} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result72 = removeWorkProfile();
                    reply.writeNoException();
                    reply.writeString(_result72);
                    return true;
                // Two Strings, then a String array read with createStringArray. A null array
                // arrives as null and an empty one stays empty, so the implementation must handle
                // both.
                case TRANSACTION_getPolicyMap /* {ENCODED_INT: 73} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result73 = getPolicyMap(data.readString(), data.readString(), data.createStringArray());
                    reply.writeNoException();
                    reply.writeString(_result73);
                    return true;
                // Three Strings, then the array: containerId followed by getPolicyMap's layout.
                case TRANSACTION_getKnoxPolicyMap /* {ENCODED_INT: 74} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result74 = getKnoxPolicyMap(data.readString(), data.readString(), data.readString(), data.createStringArray());
                    reply.writeNoException();
                    reply.writeString(_result74);
                    return true;
                // Only a String array; the ids come through in the order the client listed them.
                case TRANSACTION_getInventoryMap /* {ENCODED_INT: 75} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result75 = getInventoryMap(data.createStringArray());
                    reply.writeNoException();
                    reply.writeString(_result75);
                    return true;
                // Only a String array. Unlike getConfiguration, there is no contentType field.
                case TRANSACTION_getConfigurationMap /* {ENCODED_INT: 76} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result76 = getConfigurationMap(data.createStringArray());
                    reply.writeNoException();
                    reply.writeString(_result76);
                    return true;
                // containerId, then the id array.
                case TRANSACTION_getKnoxConfigurationMap /* {ENCODED_INT: 77} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result77 = getKnoxConfigurationMap(data.readString(), data.createStringArray());
                    reply.writeNoException();
                    reply.writeString(_result77);
                    return true;
                // Two Strings, contentType then profileId, then the array. There is no policyId,
                // unlike code 71.
                case TRANSACTION_getWorkProfilePolicyMap /* {ENCODED_INT: 78} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result78 = getWorkProfilePolicyMap(data.readString(), data.readString(), data.createStringArray());
                    reply.writeNoException();
                    reply.writeString(_result78);
                    return true;
                // One String of JSON, forwarded unparsed.
                case TRANSACTION_setNotificationOption /* {ENCODED_INT: 79} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result79 = setNotificationOption(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result79);
                    return true;
                // No arguments.
                case TRANSACTION_requestGetDeviceCommand /* {ENCODED_INT: 80} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result80 = requestGetDeviceCommand();
                    reply.writeNoException();
                    reply.writeString(_result80);
                    return true;
                // No arguments.
                case TRANSACTION_requestUpdateContents /* {ENCODED_INT: 81} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result81 = requestUpdateContents();
                    reply.writeNoException();
                    reply.writeString(_result81);
                    return true;
                // One String, the content type.
                case TRANSACTION_getContentList /* {ENCODED_INT: 82} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result82 = getContentList(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result82);
                    return true;
                // createStringArrayList always builds an ArrayList, whatever List type the client
                // passed; a null list written by the client is read back as null.
                case TRANSACTION_setMandatoryApps /* {ENCODED_INT: 83} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result83 = setMandatoryApps(data.createStringArrayList());
                    reply.writeNoException();
                    reply.writeString(_result83);
                    return true;
                // One String, the profile type.
                case TRANSACTION_getAppSeed /* {ENCODED_INT: 84} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result84 = getAppSeed(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result84);
                    return true;
                // No arguments.
                case TRANSACTION_getFamilySeed /* {ENCODED_INT: 85} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result85 = getFamilySeed();
                    reply.writeNoException();
                    reply.writeString(_result85);
                    return true;
                // No arguments; reads back what setUserInfo (code 4) stores, if the implementation
                // keeps it.
                case TRANSACTION_getUserInfo /* {ENCODED_INT: 86} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result86 = getUserInfo();
                    reply.writeNoException();
                    reply.writeString(_result86);
                    return true;
                // No arguments.
                case TRANSACTION_getEmmLicense /* {ENCODED_INT: 87} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result87 = getEmmLicense();
                    reply.writeNoException();
                    reply.writeString(_result87);
                    return true;
                // One String, the package name.
                case TRANSACTION_getEmmAppLicense /* {ENCODED_INT: 88} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result88 = getEmmAppLicense(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result88);
                    return true;
                // No arguments.
                case TRANSACTION_getClientProfile /* {ENCODED_INT: 89} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result89 = getClientProfile();
                    reply.writeNoException();
                    reply.writeString(_result89);
                    return true;
                // One String, the package name; same layout as code 88.
                case TRANSACTION_getAppProfile /* {ENCODED_INT: 90} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result90 = getAppProfile(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result90);
                    return true;
                // No arguments.
                case TRANSACTION_getScreenLockStatus /* {ENCODED_INT: 91} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result91 = getScreenLockStatus();
                    reply.writeNoException();
                    reply.writeString(_result91);
                    return true;
                // One String, the password; the verdict comes back as a String.
                case TRANSACTION_verifyScreenLockPassword /* {ENCODED_INT: 92} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result92 = verifyScreenLockPassword(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result92);
                    return true;
                // No arguments.
                case TRANSACTION_delayScreenLockTimeout /* {ENCODED_INT: 93} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result93 = delayScreenLockTimeout();
                    reply.writeNoException();
                    reply.writeString(_result93);
                    return true;
                // No arguments.
                case TRANSACTION_getServerInfo /* {ENCODED_INT: 94} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result94 = getServerInfo();
                    reply.writeNoException();
                    reply.writeString(_result94);
                    return true;
                // One String, the url, passed as text and not parsed here.
                case TRANSACTION_getIniFileData /* {ENCODED_INT: 95} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result95 = getIniFileData(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result95);
                    return true;
                // No arguments.
                case TRANSACTION_getVersionName /* {ENCODED_INT: 96} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result96 = getVersionName();
                    reply.writeNoException();
                    reply.writeString(_result96);
                    return true;
                // Two Strings, contentType then configId, matching the other configuration
                // precondition calls.
                case TRANSACTION_getConfigurationPreconditionState /* {ENCODED_INT: 97} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result97 = getConfigurationPreconditionState(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result97);
                    return true;
                // Three Strings: containerId, contentType, configId.
                case TRANSACTION_getKnoxConfigurationPreconditionState /* {ENCODED_INT: 98} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result98 = getKnoxConfigurationPreconditionState(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result98);
                    return true;
                // Two Strings, containerId then loginId.
                case TRANSACTION_knoxContainerInit /* {ENCODED_INT: 99} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result99 = knoxContainerInit(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result99);
                    return true;
                // One String, the preference key.
                case TRANSACTION_getClientPreferenceValue /* {ENCODED_INT: 100} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result100 = getClientPreferenceValue(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result100);
                    return true;
                // Four Strings: authorProvisionedBundle, serviceId, deviceId, groupId, read in
                // that order.
                case TRANSACTION_requestServiceProvision /* {ENCODED_INT: 101} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result101 = requestServiceProvision(data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result101);
                    return true;
                // Three Strings: serviceProvisionInfo, type, bundleId.
                case TRANSACTION_requestLogin /* {ENCODED_INT: 102} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result102 = requestLogin(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(_result102);
                    return true;
                // One boolean, decoded as non-zero means true.
                case TRANSACTION_setKioskSettingRestriction /* {ENCODED_INT: 103} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result103 = setKioskSettingRestriction(0 != data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result103);
                    return true;
                // No arguments.
                case TRANSACTION_requestResetKnoxContainerPassword /* {ENCODED_INT: 104} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result104 = requestResetKnoxContainerPassword();
                    reply.writeNoException();
                    reply.writeString(_result104);
                    return true;
                // One boolean, decoded like code 58.
                case TRANSACTION_setKnoxScreenLockPasswordCompleted /* {ENCODED_INT: 105} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result105 = setKnoxScreenLockPasswordCompleted(0 != data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result105);
                    return true;
                // One String, the activity name.
                case TRANSACTION_startKioskSettingActivity /* {ENCODED_INT: 106} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result106 = startKioskSettingActivity(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result106);
                    return true;
                // No arguments.
                case TRANSACTION_refreshFcmToken /* {ENCODED_INT: 107} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result107 = refreshFcmToken();
                    reply.writeNoException();
                    reply.writeString(_result107);
                    return true;
                // A String list, read with createStringArrayList exactly as at code 83.
                case TRANSACTION_setExemptUnnecessaryPermissions /* {ENCODED_INT: 108} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result108 = setExemptUnnecessaryPermissions(data.createStringArrayList());
                    reply.writeNoException();
                    reply.writeString(_result108);
                    return true;
                // A String followed by a boolean-as-int. The types differ, so reading the int
                // first would take the string's length as the flag and corrupt both values.
                case TRANSACTION_setAppFocusStateChanged /* {ENCODED_INT: 109} */:
                    data.enforceInterface(DESCRIPTOR);
                    String _result109 = setAppFocusStateChanged(data.readString(), 0 != data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result109);
                    return true;
                // Framework descriptor query, answered for IBinder.getInterfaceDescriptor on a
                // remote binder. There is no enforceInterface and no writeNoException, because the
                // framework reads the descriptor string straight from the reply.
                case INTERFACE_TRANSACTION /* {ENCODED_INT: 1598968902} */:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Binder.onTransact handles its own framework codes and returns false for unknown
                // ones. That false becomes the client's transact result and triggers the default
                // fallback.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IEMMAgentAPI {
            /**
             * Process-wide fallback shared by every Proxy instance. Stub.setDefaultImpl fills it,
             * and each method reads it only when transact returns false.
             */
            public static IEMMAgentAPI sDefaultImpl;
            /**
             * The binder passed in by asInterface; every call is sent through it, and asBinder
             * hands it back.
             */
            private IBinder mRemote;

            /**
             * No null check here: asInterface returns early on a null binder, so a Proxy built
             * through it always has a binder.
             */
            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote binder rather than this Proxy, so callers can register a death
             * recipient with linkToDeath or pass the binder on to another process.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answers from the local constant without a transaction. Calling
             * getInterfaceDescriptor on mRemote would instead send INTERFACE_TRANSACTION to the
             * service.
             */
            public String getInterfaceDescriptor() {
                return IEMMAgentAPI.Stub.DESCRIPTOR;
            }

            /**
             * Code 1, no arguments. Every Proxy method follows this sequence; later comments give
             * only the parts that differ.
             */
            public String updateProfile() throws RemoteException {
                String _result;
                // Both Parcels come from a shared pool. The finally block pairs each obtain with a
                // recycle, and neither Parcel may be used after it is recycled.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Must be written first, because onTransact's enforceInterface reads the token
                    // before any argument.
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    // Flags 0 make the call synchronous: transact blocks until the service's
                    // onTransact returns and the reply is filled. transact returns false only when
                    // the remote side did not handle the code, for example a service built before
                    // the code existed. Only then, and only when a fallback is registered, is the
                    // call answered locally.
                    if (!this.mRemote.transact(Stub.TRANSACTION_updateProfile, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        // The fallback gets the original Java arguments, not the Parcel, and its
                        // result is returned as if the service had sent it.
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().updateProfile();
                    } else {
                        // Rethrows an exception the service side recorded in the reply, such as
                        // the SecurityException from a token mismatch, before any result is read;
                        // after a normal reply it just consumes the marker.
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    // The return value is taken before finally runs, so recycling the Parcels does
                    // not affect it.
                    return _result;
                } finally {
                    // Runs even when transact or readException throws, so pooled Parcels are
                    // returned on every path.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 2, no arguments; the request holds only the token. Same round trip as
             * updateProfile.
             */
            public String enroll() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_enroll, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().enroll();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 3; writes the single String, null included, after the token.
             */
            public String setPreprovisionInfo(String username) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(username);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setPreprovisionInfo, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setPreprovisionInfo(username);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 4; the JSON text is written as one String, with no parsing or validation here.
             */
            public String setUserInfo(String jsonStr) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(jsonStr);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setUserInfo, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setUserInfo(jsonStr);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 5, no arguments; returns the service's textual answer, not a boolean.
             */
            public String isEnrolled() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isEnrolled, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().isEnrolled();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 6, no arguments; the certificate comes back as one String.
             */
            public String getDeviceCertificate() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getDeviceCertificate, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getDeviceCertificate();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 7; writes contentType, policyId and authorProvisionedBundle in that order,
             * matching the three reads in onTransact.
             */
            public String getPolicy(String contentType, String policyId, String authorProvisionedBundle) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(policyId);
                    _data.writeString(authorProvisionedBundle);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getPolicy, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getPolicy(contentType, policyId, authorProvisionedBundle);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 8; writes the container id after the token.
             */
            public String getKnoxContainer(String containerId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getKnoxContainer, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getKnoxContainer(containerId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 9; writes the trigger id.
             */
            public String getTrigger(String triggerId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(triggerId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getTrigger, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getTrigger(triggerId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 10; writes contentType then configId. Reversing the two writes would not fail
             * here; the service would just receive swapped values.
             */
            public String getConfiguration(String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getConfiguration, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getConfiguration(contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 11; writes four Strings with containerId first, then the three that getPolicy
             * sends.
             */
            public String getKnoxPolicy(String containerId, String contentType, String policyId, String authorProvisionedBundle) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(policyId);
                    _data.writeString(authorProvisionedBundle);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getKnoxPolicy, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getKnoxPolicy(containerId, contentType, policyId, authorProvisionedBundle);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 12; writes containerId, contentType, configId.
             */
            public String getKnoxConfiguration(String containerId, String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getKnoxConfiguration, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getKnoxConfiguration(containerId, contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 13; writes contentType then inventoryId.
             */
            public String getInventory(String contentType, String inventoryId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(inventoryId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getInventory, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getInventory(contentType, inventoryId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 14; writes the distribution name. Being synchronous, the call returns only when
             * the service's installApp has returned.
             */
            public String installApp(String distributionName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(distributionName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_installApp, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().installApp(distributionName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 15; writes containerId before distributionName.
             */
            public String installKnoxApp(String containerId, String distributionName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(distributionName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_installKnoxApp, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().installKnoxApp(containerId, distributionName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 16; writes distributionName before reason, the opposite order from the
             * container-first calls.
             */
            public String uninstallApp(String distributionName, String reason) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(distributionName);
                    _data.writeString(reason);
                    if (!this.mRemote.transact(Stub.TRANSACTION_uninstallApp, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().uninstallApp(distributionName, reason);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 17; one String.
             */
            public String startApp(String distributionName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(distributionName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_startApp, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().startApp(distributionName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 18; same payload as startApp, told apart only by the code.
             */
            public String stopApp(String distributionName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(distributionName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_stopApp, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().stopApp(distributionName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 19; containerId, then distributionName.
             */
            public String startKnoxApp(String containerId, String distributionName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(distributionName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_startKnoxApp, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().startKnoxApp(containerId, distributionName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 20; same payload as startKnoxApp.
             */
            public String stopKnoxApp(String containerId, String distributionName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(distributionName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_stopKnoxApp, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().stopKnoxApp(containerId, distributionName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 21; no arguments.
             */
            public String updateLicense() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_updateLicense, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().updateLicense();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 22; no arguments.
             */
            public String getLicenseInfo() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getLicenseInfo, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getLicenseInfo();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 23; libraryId, then version.
             */
            public String setLibraryVersion(String libraryId, String version) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(libraryId);
                    _data.writeString(version);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setLibraryVersion, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setLibraryVersion(libraryId, version);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 24; contentType, then the JSON payload.
             */
            public String installConfiguration(String contentType, String jsonStr) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(jsonStr);
                    if (!this.mRemote.transact(Stub.TRANSACTION_installConfiguration, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().installConfiguration(contentType, jsonStr);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 25; contentType, then configId.
             */
            public String removeConfiguration(String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_removeConfiguration, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().removeConfiguration(contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 26; contentType, then configId.
             */
            public String setupConfigurationPrecondition(String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setupConfigurationPrecondition, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setupConfigurationPrecondition(contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 27; contentType, then configId. The answer is whatever String the service
             * returns.
             */
            public String isConfigurationPreconditionSufficient(String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isConfigurationPreconditionSufficient, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().isConfigurationPreconditionSufficient(contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 28; containerId, contentType, then the JSON payload.
             */
            public String installKnoxConfiguration(String containerId, String contentType, String jsonStr) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(jsonStr);
                    if (!this.mRemote.transact(Stub.TRANSACTION_installKnoxConfiguration, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().installKnoxConfiguration(containerId, contentType, jsonStr);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 29; containerId, contentType, configId.
             */
            public String removeKnoxConfiguration(String containerId, String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_removeKnoxConfiguration, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().removeKnoxConfiguration(containerId, contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 30; containerId, contentType, configId.
             */
            public String setupKnoxConfigurationPrecondition(String containerId, String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setupKnoxConfigurationPrecondition, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setupKnoxConfigurationPrecondition(containerId, contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 31; containerId, contentType, configId.
             */
            public String isKnoxConfigurationPreconditionSufficient(String containerId, String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isKnoxConfigurationPreconditionSufficient, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().isKnoxConfigurationPreconditionSufficient(containerId, contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 32; the container id only.
             */
            public String createKnoxContainer(String containerId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_createKnoxContainer, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().createKnoxContainer(containerId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 33; the container id only.
             */
            public String removeKnoxContainer(String containerId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_removeKnoxContainer, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().removeKnoxContainer(containerId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 34; no arguments, so the request holds nothing but the token.
             */
            public String setPassword() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setPassword, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setPassword();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 35; the setting is sent as a String.
             */
            public String setEncryptStorage(String encryptStorage) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(encryptStorage);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setEncryptStorage, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setEncryptStorage(encryptStorage);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 36; writes the int it is given. Passing a different value here changes what the
             * service receives, because the service reads it from the parcel.
             */
            public String notifyAppStarted(int callingPid) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeInt(callingPid);
                    if (!this.mRemote.transact(Stub.TRANSACTION_notifyAppStarted, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().notifyAppStarted(callingPid);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 37; no arguments.
             */
            public String notifyAppFinished() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_notifyAppFinished, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().notifyAppFinished();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 38; key, then type.
             */
            public String getAppEntity(String key, String type) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(type);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getAppEntity, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getAppEntity(key, type);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 39; no arguments.
             */
            public String getDeviceId() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getDeviceId, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getDeviceId();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 40; containerId, then the path, then the whole byte array in the same parcel. A
             * buffer beyond Binder's transaction size limit makes transact fail with
             * TransactionTooLargeException, a RemoteException, before the service sees anything.
             */
            public String writeFileToContainer(String containerId, String workContainerFilePath, byte[] buffer) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(workContainerFilePath);
                    // writeByteArray records the length and then the bytes; a null buffer is
                    // written as a null marker, so the service receives null instead of an empty
                    // array.
                    _data.writeByteArray(buffer);
                    if (!this.mRemote.transact(Stub.TRANSACTION_writeFileToContainer, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().writeFileToContainer(containerId, workContainerFilePath, buffer);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 41; one String.
             */
            public String choosePrivateKeyAlias(String uri) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(uri);
                    if (!this.mRemote.transact(Stub.TRANSACTION_choosePrivateKeyAlias, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().choosePrivateKeyAlias(uri);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 42; the alias as one String.
             */
            public String hasPrivateKeyAlias(String privateKeyAlias) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(privateKeyAlias);
                    if (!this.mRemote.transact(Stub.TRANSACTION_hasPrivateKeyAlias, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().hasPrivateKeyAlias(privateKeyAlias);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 43; one String.
             */
            public String getCertificateChain(String uri) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(uri);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getCertificateChain, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getCertificateChain(uri);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 44; no arguments.
             */
            public String isRequestUnenrollSupported() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isRequestUnenrollSupported, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().isRequestUnenrollSupported();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 45; one String.
             */
            public String requestUnenroll(String resultInfo) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(resultInfo);
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestUnenroll, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().requestUnenroll(resultInfo);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 46; no arguments.
             */
            public String requestIssueDeviceCertificate() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestIssueDeviceCertificate, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().requestIssueDeviceCertificate();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 47; containerId, loginId, password, each as a plain String in the parcel.
             */
            public String createKnoxContainerWithData(String containerId, String loginId, String password) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(loginId);
                    _data.writeString(password);
                    if (!this.mRemote.transact(Stub.TRANSACTION_createKnoxContainerWithData, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().createKnoxContainerWithData(containerId, loginId, password);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 48; contentType, the JSON payload, then the password.
             */
            public String installConfigurationWithPassword(String contentType, String jsonStr, String password) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(jsonStr);
                    _data.writeString(password);
                    if (!this.mRemote.transact(Stub.TRANSACTION_installConfigurationWithPassword, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().installConfigurationWithPassword(contentType, jsonStr, password);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 49; containerId, contentType, packageName, password. Four Strings, so the order
             * here must match the four reads in onTransact exactly.
             */
            public String installKnoxConfigurationWithPassword(String containerId, String contentType, String packageName, String password) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(packageName);
                    _data.writeString(password);
                    if (!this.mRemote.transact(Stub.TRANSACTION_installKnoxConfigurationWithPassword, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().installKnoxConfigurationWithPassword(containerId, contentType, packageName, password);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 50; the context name.
             */
            public String switchContext(String contextName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contextName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_switchContext, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().switchContext(contextName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 51; the context name.
             */
            public String isEnrolledContext(String contextName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contextName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isEnrolledContext, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().isEnrolledContext(contextName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 52; no arguments.
             */
            public String getCurrentContext() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getCurrentContext, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getCurrentContext();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 53; the policy id.
             */
            public String getPolicyViolationHistory(String policyId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(policyId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getPolicyViolationHistory, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getPolicyViolationHistory(policyId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 54; the boolean is sent as an int.
             */
            public String setLoginCompleted(boolean success) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    // Encodes true as 1 and false as 0; onTransact treats any non-zero value as
                    // true, so the two sides agree on every value sent here.
                    _data.writeInt(success ? 1 : 0);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setLoginCompleted, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setLoginCompleted(success);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 55; no arguments.
             */
            public String getProfile() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getProfile, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getProfile();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 56; no arguments.
             */
            public String requestSendLogToServer() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestSendLogToServer, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().requestSendLogToServer();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 57; boolean sent as 1 or 0.
             */
            public String showLog(boolean isEnable) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeInt(isEnable ? 1 : 0);
                    if (!this.mRemote.transact(Stub.TRANSACTION_showLog, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().showLog(isEnable);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 58; boolean sent as 1 or 0.
             */
            public String setScreenLockPasswordCompleted(boolean isCompleted) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeInt(isCompleted ? 1 : 0);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setScreenLockPasswordCompleted, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setScreenLockPasswordCompleted(isCompleted);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 59; five Strings in order: loginIdType, provisionId, host, loginId, password.
             * Example: with host "h" and loginId "u", the third write is "h" and the fourth is
             * "u", and onTransact's third and fourth reads return them in that order.
             */
            public String setProvisionInfo(String loginIdType, String provisionId, String host, String loginId, String password) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(loginIdType);
                    _data.writeString(provisionId);
                    _data.writeString(host);
                    _data.writeString(loginId);
                    _data.writeString(password);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setProvisionInfo, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setProvisionInfo(loginIdType, provisionId, host, loginId, password);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 60; the tenant host as one String.
             */
            public String getDeviceIdByTenantId(String tenantHost) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(tenantHost);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getDeviceIdByTenantId, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getDeviceIdByTenantId(tenantHost);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 61; the server URL as one String.
             */
            public String getServerPublicKey(String serverUrl) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(serverUrl);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getServerPublicKey, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getServerPublicKey(serverUrl);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 62; the reset type as one String.
             */
            public String resetProvisionInfo(String resetType) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(resetType);
                    if (!this.mRemote.transact(Stub.TRANSACTION_resetProvisionInfo, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().resetProvisionInfo(resetType);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 63; no arguments.
             */
            public String checkAllPermissionsGranted() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_checkAllPermissionsGranted, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().checkAllPermissionsGranted();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 64; no arguments.
             */
            public String requestAllPermissions() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestAllPermissions, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().requestAllPermissions();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 65; no arguments.
             */
            public String getLine1Number() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getLine1Number, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getLine1Number();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 66; no arguments.
             */
            public String getIMEI() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getIMEI, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getIMEI();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 67; contentType, then actionResultId.
             */
            public String getActionResult(String contentType, String actionResultId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(actionResultId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getActionResult, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getActionResult(contentType, actionResultId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 68; containerId, contentType, actionResultId.
             */
            public String getKnoxActionResult(String containerId, String contentType, String actionResultId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(actionResultId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getKnoxActionResult, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getKnoxActionResult(containerId, contentType, actionResultId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 69; no arguments.
             */
            public String getWorkProfile() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getWorkProfile, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getWorkProfile();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 70; no arguments.
             */
            public String createWorkProfile() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_createWorkProfile, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().createWorkProfile();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 71; contentType, profileId, policyId, with the type first rather than the scope
             * id.
             */
            public String getWorkProfilePolicy(String contentType, String profileId, String policyId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(profileId);
                    _data.writeString(policyId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getWorkProfilePolicy, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getWorkProfilePolicy(contentType, profileId, policyId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 72; no arguments.
             */
            public String removeWorkProfile() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_removeWorkProfile, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().removeWorkProfile();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 73; two Strings, then the array.
             */
            public String getPolicyMap(String contentType, String policyId, String[] authorBundleList) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(policyId);
                    // writeStringArray writes the count and then each element; a null array is
                    // written as a null marker and createStringArray on the other side returns
                    // null.
                    _data.writeStringArray(authorBundleList);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getPolicyMap, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getPolicyMap(contentType, policyId, authorBundleList);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 74; containerId, contentType, policyId, then the array.
             */
            public String getKnoxPolicyMap(String containerId, String contentType, String policyId, String[] authorBundleList) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(policyId);
                    _data.writeStringArray(authorBundleList);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getKnoxPolicyMap, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getKnoxPolicyMap(containerId, contentType, policyId, authorBundleList);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 75; only the id array.
             */
            public String getInventoryMap(String[] inventoryIdList) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeStringArray(inventoryIdList);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getInventoryMap, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getInventoryMap(inventoryIdList);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 76; only the id array.
             */
            public String getConfigurationMap(String[] configIdList) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeStringArray(configIdList);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getConfigurationMap, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getConfigurationMap(configIdList);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 77; containerId, then the id array.
             */
            public String getKnoxConfigurationMap(String containerId, String[] configIdList) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeStringArray(configIdList);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getKnoxConfigurationMap, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getKnoxConfigurationMap(containerId, configIdList);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 78; contentType, profileId, then the array.
             */
            public String getWorkProfilePolicyMap(String contentType, String profileId, String[] authorBundleList) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(profileId);
                    _data.writeStringArray(authorBundleList);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getWorkProfilePolicyMap, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getWorkProfilePolicyMap(contentType, profileId, authorBundleList);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 79; the JSON text as one String.
             */
            public String setNotificationOption(String jsonStr) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(jsonStr);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setNotificationOption, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setNotificationOption(jsonStr);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 80; no arguments.
             */
            public String requestGetDeviceCommand() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestGetDeviceCommand, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().requestGetDeviceCommand();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 81; no arguments.
             */
            public String requestUpdateContents() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestUpdateContents, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().requestUpdateContents();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 82; the content type.
             */
            public String getContentList(String contentType) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getContentList, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getContentList(contentType);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 83; the list is flattened into the parcel, so the service receives a new
             * ArrayList and later changes to the caller's list are not seen.
             */
            public String setMandatoryApps(List<String> packageNames) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    // Writes the size and then each element; a null list is written as a null
                    // marker and read back as null.
                    _data.writeStringList(packageNames);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setMandatoryApps, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setMandatoryApps(packageNames);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 84; the profile type.
             */
            public String getAppSeed(String profileType) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(profileType);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getAppSeed, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getAppSeed(profileType);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 85; no arguments.
             */
            public String getFamilySeed() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getFamilySeed, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getFamilySeed();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 86; no arguments.
             */
            public String getUserInfo() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getUserInfo, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getUserInfo();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 87; no arguments.
             */
            public String getEmmLicense() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getEmmLicense, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getEmmLicense();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 88; the package name.
             */
            public String getEmmAppLicense(String packageName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getEmmAppLicense, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getEmmAppLicense(packageName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 89; no arguments.
             */
            public String getClientProfile() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getClientProfile, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getClientProfile();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 90; the package name.
             */
            public String getAppProfile(String packageName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getAppProfile, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getAppProfile(packageName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 91; no arguments.
             */
            public String getScreenLockStatus() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getScreenLockStatus, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getScreenLockStatus();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 92; the password as one String.
             */
            public String verifyScreenLockPassword(String password) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(password);
                    if (!this.mRemote.transact(Stub.TRANSACTION_verifyScreenLockPassword, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().verifyScreenLockPassword(password);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 93; no arguments.
             */
            public String delayScreenLockTimeout() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_delayScreenLockTimeout, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().delayScreenLockTimeout();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 94; no arguments.
             */
            public String getServerInfo() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getServerInfo, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getServerInfo();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 95; the URL as one String.
             */
            public String getIniFileData(String url) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(url);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getIniFileData, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getIniFileData(url);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 96; no arguments. Asks the service, so the answer describes the service side,
             * not this client.
             */
            public String getVersionName() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getVersionName, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getVersionName();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 97; contentType, then configId.
             */
            public String getConfigurationPreconditionState(String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getConfigurationPreconditionState, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getConfigurationPreconditionState(contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 98; containerId, contentType, configId.
             */
            public String getKnoxConfigurationPreconditionState(String containerId, String contentType, String configId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(contentType);
                    _data.writeString(configId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getKnoxConfigurationPreconditionState, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getKnoxConfigurationPreconditionState(containerId, contentType, configId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 99; containerId, then loginId.
             */
            public String knoxContainerInit(String containerId, String loginId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(containerId);
                    _data.writeString(loginId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_knoxContainerInit, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().knoxContainerInit(containerId, loginId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 100; the preference key.
             */
            public String getClientPreferenceValue(String key) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(key);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getClientPreferenceValue, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().getClientPreferenceValue(key);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 101; authorProvisionedBundle, serviceId, deviceId, groupId.
             */
            public String requestServiceProvision(String authorProvisionedBundle, String serviceId, String deviceId, String groupId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(authorProvisionedBundle);
                    _data.writeString(serviceId);
                    _data.writeString(deviceId);
                    _data.writeString(groupId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestServiceProvision, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().requestServiceProvision(authorProvisionedBundle, serviceId, deviceId, groupId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 102; serviceProvisionInfo, type, bundleId.
             */
            public String requestLogin(String serviceProvisionInfo, String type, String bundleId) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(serviceProvisionInfo);
                    _data.writeString(type);
                    _data.writeString(bundleId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestLogin, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().requestLogin(serviceProvisionInfo, type, bundleId);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 103; boolean sent as 1 or 0.
             */
            public String setKioskSettingRestriction(boolean enable) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setKioskSettingRestriction, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setKioskSettingRestriction(enable);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 104; no arguments.
             */
            public String requestResetKnoxContainerPassword() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_requestResetKnoxContainerPassword, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().requestResetKnoxContainerPassword();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 105; boolean sent as 1 or 0.
             */
            public String setKnoxScreenLockPasswordCompleted(boolean isCompleted) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeInt(isCompleted ? 1 : 0);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setKnoxScreenLockPasswordCompleted, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setKnoxScreenLockPasswordCompleted(isCompleted);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 106; the activity name.
             */
            public String startKioskSettingActivity(String activityName) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(activityName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_startKioskSettingActivity, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().startKioskSettingActivity(activityName);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 107; no arguments.
             */
            public String refreshFcmToken() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_refreshFcmToken, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().refreshFcmToken();
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 108; list written with writeStringList exactly as in setMandatoryApps.
             */
            public String setExemptUnnecessaryPermissions(List<String> packageNames) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeStringList(packageNames);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setExemptUnnecessaryPermissions, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setExemptUnnecessaryPermissions(packageNames);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 109; a String then a boolean-as-int. This is the only layout mixing the two
             * types, so the write order must stay String first.
             */
            public String setAppFocusStateChanged(String packageName, boolean isFocused) throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IEMMAgentAPI.Stub.DESCRIPTOR);
                    _data.writeString(packageName);
                    // Encodes isFocused as 1 or 0 after the package name; onTransact reads these
                    // two fields in the same order.
                    _data.writeInt(isFocused ? 1 : 0);
                    if (!this.mRemote.transact(Stub.TRANSACTION_setAppFocusStateChanged, _data, _reply, 0) && IEMMAgentAPI.Stub.getDefaultImpl() != null) {
                        _result = IEMMAgentAPI.Stub.getDefaultImpl().setAppFocusStateChanged(packageName, isFocused);
                    } else {
                        _reply.readException();
                        _result = _reply.readString();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Implementation that does nothing: every method, asBinder included, returns null. It is meant
     * as the setDefaultImpl fallback or as a base for partial fakes. Once it is installed, a Proxy
     * call whose code the service does not handle returns null instead of reading the reply.
     */
    class Default implements IEMMAgentAPI {
        @Override
        public IBinder asBinder() {
            // No binder stands behind a Default, so code that passes it through a Parcel or calls
            // linkToDeath on asBinder gets null.
            return null;
        }

        @Override
        public String checkAllPermissionsGranted() throws RemoteException {
            // Like every method here, it ignores its arguments and returns null; callers cannot
            // tell this null from a null sent by the service.
            return null;
        }

        @Override
        public String choosePrivateKeyAlias(String uri) throws RemoteException {
            return null;
        }

        @Override
        public String createKnoxContainer(String containerId) throws RemoteException {
            return null;
        }

        @Override
        public String createKnoxContainerWithData(String containerId, String loginId, String password) throws RemoteException {
            return null;
        }

        @Override
        public String createWorkProfile() throws RemoteException {
            return null;
        }

        @Override
        public String delayScreenLockTimeout() throws RemoteException {
            return null;
        }

        @Override
        public String enroll() throws RemoteException {
            // A null here, with Default installed, is also what a client gets when the service
            // does not handle code 2.
            return null;
        }

        @Override
        public String getActionResult(String contentType, String actionResultId) throws RemoteException {
            return null;
        }

        @Override
        public String getAppEntity(String key, String type) throws RemoteException {
            return null;
        }

        @Override
        public String getAppProfile(String packageName) throws RemoteException {
            return null;
        }

        @Override
        public String getAppSeed(String profileType) throws RemoteException {
            return null;
        }

        @Override
        public String getCertificateChain(String uri) throws RemoteException {
            return null;
        }

        @Override
        public String getClientPreferenceValue(String key) throws RemoteException {
            return null;
        }

        @Override
        public String getClientProfile() throws RemoteException {
            return null;
        }

        @Override
        public String getConfiguration(String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String getConfigurationMap(String[] configIdList) throws RemoteException {
            return null;
        }

        @Override
        public String getConfigurationPreconditionState(String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String getContentList(String contentType) throws RemoteException {
            return null;
        }

        @Override
        public String getCurrentContext() throws RemoteException {
            return null;
        }

        @Override
        public String getDeviceCertificate() throws RemoteException {
            return null;
        }

        @Override
        public String getDeviceId() throws RemoteException {
            return null;
        }

        @Override
        public String getDeviceIdByTenantId(String tenantHost) throws RemoteException {
            return null;
        }

        @Override
        public String getEmmAppLicense(String packageName) throws RemoteException {
            return null;
        }

        @Override
        public String getEmmLicense() throws RemoteException {
            return null;
        }

        @Override
        public String getFamilySeed() throws RemoteException {
            // Returns null without touching any state, so the fallback has no side effects for any
            // code.
            return null;
        }

        @Override
        public String getIMEI() throws RemoteException {
            return null;
        }

        @Override
        public String getIniFileData(String url) throws RemoteException {
            return null;
        }

        @Override
        public String getInventory(String contentType, String inventoryId) throws RemoteException {
            return null;
        }

        @Override
        public String getInventoryMap(String[] inventoryIdList) throws RemoteException {
            return null;
        }

        @Override
        public String getKnoxActionResult(String containerId, String contentType, String actionResultId) throws RemoteException {
            return null;
        }

        @Override
        public String getKnoxConfiguration(String containerId, String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String getKnoxConfigurationMap(String containerId, String[] configIdList) throws RemoteException {
            return null;
        }

        @Override
        public String getKnoxConfigurationPreconditionState(String containerId, String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String getKnoxContainer(String containerId) throws RemoteException {
            return null;
        }

        @Override
        public String getKnoxPolicy(String containerId, String contentType, String policyId, String authorProvisionedBundle) throws RemoteException {
            return null;
        }

        @Override
        public String getKnoxPolicyMap(String containerId, String contentType, String policyId, String[] authorBundleList) throws RemoteException {
            return null;
        }

        @Override
        public String getLicenseInfo() throws RemoteException {
            return null;
        }

        @Override
        public String getLine1Number() throws RemoteException {
            return null;
        }

        @Override
        public String getPolicy(String contentType, String policyId, String authorProvisionedBundle) throws RemoteException {
            return null;
        }

        @Override
        public String getPolicyMap(String contentType, String policyId, String[] authorBundleList) throws RemoteException {
            return null;
        }

        @Override
        public String getPolicyViolationHistory(String policyId) throws RemoteException {
            return null;
        }

        @Override
        public String getProfile() throws RemoteException {
            return null;
        }

        @Override
        public String getScreenLockStatus() throws RemoteException {
            return null;
        }

        @Override
        public String getServerInfo() throws RemoteException {
            return null;
        }

        @Override
        public String getServerPublicKey(String serverUrl) throws RemoteException {
            return null;
        }

        @Override
        public String getTrigger(String triggerId) throws RemoteException {
            return null;
        }

        @Override
        public String getUserInfo() throws RemoteException {
            return null;
        }

        @Override
        public String getVersionName() throws RemoteException {
            return null;
        }

        @Override
        public String getWorkProfile() throws RemoteException {
            return null;
        }

        @Override
        public String getWorkProfilePolicy(String contentType, String profileId, String policyId) throws RemoteException {
            return null;
        }

        @Override
        public String getWorkProfilePolicyMap(String contentType, String profileId, String[] authorBundleList) throws RemoteException {
            return null;
        }

        @Override
        public String hasPrivateKeyAlias(String privateKeyAlias) throws RemoteException {
            return null;
        }

        @Override
        public String installApp(String distributionName) throws RemoteException {
            // Performs no install; as a fallback, a caller of installApp receives null and no
            // error.
            return null;
        }

        @Override
        public String installConfiguration(String contentType, String jsonStr) throws RemoteException {
            return null;
        }

        @Override
        public String installConfigurationWithPassword(String contentType, String jsonStr, String password) throws RemoteException {
            return null;
        }

        @Override
        public String installKnoxApp(String containerId, String distributionName) throws RemoteException {
            return null;
        }

        @Override
        public String installKnoxConfiguration(String containerId, String contentType, String jsonStr) throws RemoteException {
            return null;
        }

        @Override
        public String installKnoxConfigurationWithPassword(String containerId, String contentType, String packageName, String password) throws RemoteException {
            return null;
        }

        @Override
        public String isConfigurationPreconditionSufficient(String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String isEnrolled() throws RemoteException {
            return null;
        }

        @Override
        public String isEnrolledContext(String contextName) throws RemoteException {
            return null;
        }

        @Override
        public String isKnoxConfigurationPreconditionSufficient(String containerId, String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String isRequestUnenrollSupported() throws RemoteException {
            return null;
        }

        @Override
        public String knoxContainerInit(String containerId, String loginId) throws RemoteException {
            return null;
        }

        @Override
        public String notifyAppFinished() throws RemoteException {
            return null;
        }

        @Override
        public String notifyAppStarted(int callingPid) throws RemoteException {
            return null;
        }

        @Override
        public String refreshFcmToken() throws RemoteException {
            return null;
        }

        @Override
        public String removeConfiguration(String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String removeKnoxConfiguration(String containerId, String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String removeKnoxContainer(String containerId) throws RemoteException {
            return null;
        }

        @Override
        public String removeWorkProfile() throws RemoteException {
            return null;
        }

        @Override
        public String requestAllPermissions() throws RemoteException {
            return null;
        }

        @Override
        public String requestGetDeviceCommand() throws RemoteException {
            return null;
        }

        @Override
        public String requestIssueDeviceCertificate() throws RemoteException {
            return null;
        }

        @Override
        public String requestLogin(String serviceProvisionInfo, String type, String bundleId) throws RemoteException {
            return null;
        }

        @Override
        public String requestResetKnoxContainerPassword() throws RemoteException {
            return null;
        }

        @Override
        public String requestSendLogToServer() throws RemoteException {
            return null;
        }

        @Override
        public String requestServiceProvision(String authorProvisionedBundle, String serviceId, String deviceId, String groupId) throws RemoteException {
            return null;
        }

        @Override
        public String requestUnenroll(String resultInfo) throws RemoteException {
            return null;
        }

        @Override
        public String requestUpdateContents() throws RemoteException {
            return null;
        }

        @Override
        public String resetProvisionInfo(String resetType) throws RemoteException {
            return null;
        }

        @Override
        public String setAppFocusStateChanged(String packageName, boolean isFocused) throws RemoteException {
            return null;
        }

        @Override
        public String setEncryptStorage(String encryptStorage) throws RemoteException {
            return null;
        }

        @Override
        public String setExemptUnnecessaryPermissions(List<String> packageNames) throws RemoteException {
            return null;
        }

        @Override
        public String setKioskSettingRestriction(boolean enable) throws RemoteException {
            return null;
        }

        @Override
        public String setKnoxScreenLockPasswordCompleted(boolean isCompleted) throws RemoteException {
            return null;
        }

        @Override
        public String setLibraryVersion(String libraryId, String version) throws RemoteException {
            return null;
        }

        @Override
        public String setLoginCompleted(boolean success) throws RemoteException {
            return null;
        }

        @Override
        public String setMandatoryApps(List<String> packageNames) throws RemoteException {
            return null;
        }

        @Override
        public String setNotificationOption(String jsonStr) throws RemoteException {
            return null;
        }

        @Override
        public String setPassword() throws RemoteException {
            return null;
        }

        @Override
        public String setPreprovisionInfo(String username) throws RemoteException {
            return null;
        }

        @Override
        public String setProvisionInfo(String loginIdType, String provisionId, String host, String loginId, String password) throws RemoteException {
            return null;
        }

        @Override
        public String setScreenLockPasswordCompleted(boolean isCompleted) throws RemoteException {
            return null;
        }

        @Override
        public String setUserInfo(String jsonStr) throws RemoteException {
            return null;
        }

        @Override
        public String setupConfigurationPrecondition(String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String setupKnoxConfigurationPrecondition(String containerId, String contentType, String configId) throws RemoteException {
            return null;
        }

        @Override
        public String showLog(boolean isEnable) throws RemoteException {
            return null;
        }

        @Override
        public String startApp(String distributionName) throws RemoteException {
            return null;
        }

        @Override
        public String startKioskSettingActivity(String activityName) throws RemoteException {
            return null;
        }

        @Override
        public String startKnoxApp(String containerId, String distributionName) throws RemoteException {
            return null;
        }

        @Override
        public String stopApp(String distributionName) throws RemoteException {
            return null;
        }

        @Override
        public String stopKnoxApp(String containerId, String distributionName) throws RemoteException {
            return null;
        }

        @Override
        public String switchContext(String contextName) throws RemoteException {
            return null;
        }

        @Override
        public String uninstallApp(String distributionName, String reason) throws RemoteException {
            return null;
        }

        @Override
        public String updateLicense() throws RemoteException {
            return null;
        }

        @Override
        public String updateProfile() throws RemoteException {
            return null;
        }

        @Override
        public String verifyScreenLockPassword(String password) throws RemoteException {
            return null;
        }

        @Override
        public String writeFileToContainer(String containerId, String workContainerFilePath, byte[] buffer) throws RemoteException {
            // The buffer is ignored, so nothing is written when this fallback answers code 40.
            return null;
        }
    }

    /**
     * Code 63, no arguments. An implementation runs on a Binder thread when called through Stub,
     * or on the caller's thread when asInterface returned the local object.
     */
    String checkAllPermissionsGranted() throws RemoteException;

    /**
     * Code 41; one String.
     */
    String choosePrivateKeyAlias(String uri) throws RemoteException;

    /**
     * Code 32; one container id.
     */
    String createKnoxContainer(String containerId) throws RemoteException;

    /**
     * Code 47; three Strings in the order containerId, loginId, password.
     */
    String createKnoxContainerWithData(String containerId, String loginId, String password) throws RemoteException;

    /**
     * Code 70, no arguments.
     */
    String createWorkProfile() throws RemoteException;

    /**
     * Code 93, no arguments.
     */
    String delayScreenLockTimeout() throws RemoteException;

    /**
     * Code 2, no arguments.
     */
    String enroll() throws RemoteException;

    /**
     * Code 67; contentType, then actionResultId.
     */
    String getActionResult(String contentType, String actionResultId) throws RemoteException;

    /**
     * Code 38; key, then type.
     */
    String getAppEntity(String key, String type) throws RemoteException;

    /**
     * Code 90; package name.
     */
    String getAppProfile(String packageName) throws RemoteException;

    /**
     * Code 84; profile type.
     */
    String getAppSeed(String profileType) throws RemoteException;

    /**
     * Code 43; one String.
     */
    String getCertificateChain(String uri) throws RemoteException;

    /**
     * Code 100; preference key.
     */
    String getClientPreferenceValue(String key) throws RemoteException;

    /**
     * Code 89, no arguments.
     */
    String getClientProfile() throws RemoteException;

    /**
     * Code 10; contentType, then configId.
     */
    String getConfiguration(String contentType, String configId) throws RemoteException;

    /**
     * Code 76; the array may arrive null or empty.
     */
    String getConfigurationMap(String[] configIdList) throws RemoteException;

    /**
     * Code 97; contentType, then configId.
     */
    String getConfigurationPreconditionState(String contentType, String configId) throws RemoteException;

    /**
     * Code 82; content type.
     */
    String getContentList(String contentType) throws RemoteException;

    /**
     * Code 52, no arguments.
     */
    String getCurrentContext() throws RemoteException;

    /**
     * Code 6, no arguments.
     */
    String getDeviceCertificate() throws RemoteException;

    /**
     * Code 39, no arguments.
     */
    String getDeviceId() throws RemoteException;

    /**
     * Code 60; tenant host.
     */
    String getDeviceIdByTenantId(String tenantHost) throws RemoteException;

    /**
     * Code 88; package name.
     */
    String getEmmAppLicense(String packageName) throws RemoteException;

    /**
     * Code 87, no arguments.
     */
    String getEmmLicense() throws RemoteException;

    /**
     * Code 85, no arguments.
     */
    String getFamilySeed() throws RemoteException;

    /**
     * Code 66, no arguments.
     */
    String getIMEI() throws RemoteException;

    /**
     * Code 95; URL as text.
     */
    String getIniFileData(String url) throws RemoteException;

    /**
     * Code 13; contentType, then inventoryId.
     */
    String getInventory(String contentType, String inventoryId) throws RemoteException;

    /**
     * Code 75; the array may arrive null or empty.
     */
    String getInventoryMap(String[] inventoryIdList) throws RemoteException;

    /**
     * Code 68; containerId, contentType, actionResultId.
     */
    String getKnoxActionResult(String containerId, String contentType, String actionResultId) throws RemoteException;

    /**
     * Code 12; containerId, contentType, configId.
     */
    String getKnoxConfiguration(String containerId, String contentType, String configId) throws RemoteException;

    /**
     * Code 77; containerId, then the id array.
     */
    String getKnoxConfigurationMap(String containerId, String[] configIdList) throws RemoteException;

    /**
     * Code 98; containerId, contentType, configId.
     */
    String getKnoxConfigurationPreconditionState(String containerId, String contentType, String configId) throws RemoteException;

    /**
     * Code 8; container id.
     */
    String getKnoxContainer(String containerId) throws RemoteException;

    /**
     * Code 11; four Strings with containerId first.
     */
    String getKnoxPolicy(String containerId, String contentType, String policyId, String authorProvisionedBundle) throws RemoteException;

    /**
     * Code 74; three Strings, then the array.
     */
    String getKnoxPolicyMap(String containerId, String contentType, String policyId, String[] authorBundleList) throws RemoteException;

    /**
     * Code 22, no arguments.
     */
    String getLicenseInfo() throws RemoteException;

    /**
     * Code 65, no arguments.
     */
    String getLine1Number() throws RemoteException;

    /**
     * Code 7; three Strings.
     */
    String getPolicy(String contentType, String policyId, String authorProvisionedBundle) throws RemoteException;

    /**
     * Code 73; two Strings, then the array.
     */
    String getPolicyMap(String contentType, String policyId, String[] authorBundleList) throws RemoteException;

    /**
     * Code 53; policy id.
     */
    String getPolicyViolationHistory(String policyId) throws RemoteException;

    /**
     * Code 55, no arguments.
     */
    String getProfile() throws RemoteException;

    /**
     * Code 91, no arguments.
     */
    String getScreenLockStatus() throws RemoteException;

    /**
     * Code 94, no arguments.
     */
    String getServerInfo() throws RemoteException;

    /**
     * Code 61; server URL.
     */
    String getServerPublicKey(String serverUrl) throws RemoteException;

    /**
     * Code 9; trigger id.
     */
    String getTrigger(String triggerId) throws RemoteException;

    /**
     * Code 86, no arguments.
     */
    String getUserInfo() throws RemoteException;

    /**
     * Code 96, no arguments.
     */
    String getVersionName() throws RemoteException;

    /**
     * Code 69, no arguments.
     */
    String getWorkProfile() throws RemoteException;

    /**
     * Code 71; contentType, profileId, policyId.
     */
    String getWorkProfilePolicy(String contentType, String profileId, String policyId) throws RemoteException;

    /**
     * Code 78; two Strings, then the array.
     */
    String getWorkProfilePolicyMap(String contentType, String profileId, String[] authorBundleList) throws RemoteException;

    /**
     * Code 42; the alias, answered as a String.
     */
    String hasPrivateKeyAlias(String privateKeyAlias) throws RemoteException;

    /**
     * Code 14; distribution name. The caller stays blocked until this returns.
     */
    String installApp(String distributionName) throws RemoteException;

    /**
     * Code 24; contentType, then the JSON payload.
     */
    String installConfiguration(String contentType, String jsonStr) throws RemoteException;

    /**
     * Code 48; contentType, the payload, the password.
     */
    String installConfigurationWithPassword(String contentType, String jsonStr, String password) throws RemoteException;

    /**
     * Code 15; containerId, then distributionName.
     */
    String installKnoxApp(String containerId, String distributionName) throws RemoteException;

    /**
     * Code 28; containerId, contentType, the payload.
     */
    String installKnoxConfiguration(String containerId, String contentType, String jsonStr) throws RemoteException;

    /**
     * Code 49; four Strings, with packageName third.
     */
    String installKnoxConfigurationWithPassword(String containerId, String contentType, String packageName, String password) throws RemoteException;

    /**
     * Code 27; contentType, then configId.
     */
    String isConfigurationPreconditionSufficient(String contentType, String configId) throws RemoteException;

    /**
     * Code 5, no arguments; the answer is text.
     */
    String isEnrolled() throws RemoteException;

    /**
     * Code 51; context name.
     */
    String isEnrolledContext(String contextName) throws RemoteException;

    /**
     * Code 31; containerId, contentType, configId.
     */
    String isKnoxConfigurationPreconditionSufficient(String containerId, String contentType, String configId) throws RemoteException;

    /**
     * Code 44, no arguments.
     */
    String isRequestUnenrollSupported() throws RemoteException;

    /**
     * Code 99; containerId, then loginId.
     */
    String knoxContainerInit(String containerId, String loginId) throws RemoteException;

    /**
     * Code 37, no arguments.
     */
    String notifyAppFinished() throws RemoteException;

    /**
     * Code 36; the int is the value the client sent.
     */
    String notifyAppStarted(int callingPid) throws RemoteException;

    /**
     * Code 107, no arguments.
     */
    String refreshFcmToken() throws RemoteException;

    /**
     * Code 25; contentType, then configId.
     */
    String removeConfiguration(String contentType, String configId) throws RemoteException;

    /**
     * Code 29; containerId, contentType, configId.
     */
    String removeKnoxConfiguration(String containerId, String contentType, String configId) throws RemoteException;

    /**
     * Code 33; container id.
     */
    String removeKnoxContainer(String containerId) throws RemoteException;

    /**
     * Code 72, no arguments.
     */
    String removeWorkProfile() throws RemoteException;

    /**
     * Code 64, no arguments.
     */
    String requestAllPermissions() throws RemoteException;

    /**
     * Code 80, no arguments.
     */
    String requestGetDeviceCommand() throws RemoteException;

    /**
     * Code 46, no arguments.
     */
    String requestIssueDeviceCertificate() throws RemoteException;

    /**
     * Code 102; three Strings.
     */
    String requestLogin(String serviceProvisionInfo, String type, String bundleId) throws RemoteException;

    /**
     * Code 104, no arguments.
     */
    String requestResetKnoxContainerPassword() throws RemoteException;

    /**
     * Code 56, no arguments.
     */
    String requestSendLogToServer() throws RemoteException;

    /**
     * Code 101; four Strings.
     */
    String requestServiceProvision(String authorProvisionedBundle, String serviceId, String deviceId, String groupId) throws RemoteException;

    /**
     * Code 45; one String.
     */
    String requestUnenroll(String resultInfo) throws RemoteException;

    /**
     * Code 81, no arguments.
     */
    String requestUpdateContents() throws RemoteException;

    /**
     * Code 62; reset type.
     */
    String resetProvisionInfo(String resetType) throws RemoteException;

    /**
     * Code 109; a String, then a boolean decoded from an int.
     */
    String setAppFocusStateChanged(String packageName, boolean isFocused) throws RemoteException;

    /**
     * Code 35; the setting as a String.
     */
    String setEncryptStorage(String encryptStorage) throws RemoteException;

    /**
     * Code 108; the list arrives as an ArrayList, or as null.
     */
    String setExemptUnnecessaryPermissions(List<String> packageNames) throws RemoteException;

    /**
     * Code 103; any non-zero int on the wire means true.
     */
    String setKioskSettingRestriction(boolean enable) throws RemoteException;

    /**
     * Code 105; boolean sent as an int.
     */
    String setKnoxScreenLockPasswordCompleted(boolean isCompleted) throws RemoteException;

    /**
     * Code 23; libraryId, then version.
     */
    String setLibraryVersion(String libraryId, String version) throws RemoteException;

    /**
     * Code 54; boolean sent as an int.
     */
    String setLoginCompleted(boolean success) throws RemoteException;

    /**
     * Code 83; the list arrives as an ArrayList, or as null.
     */
    String setMandatoryApps(List<String> packageNames) throws RemoteException;

    /**
     * Code 79; JSON text.
     */
    String setNotificationOption(String jsonStr) throws RemoteException;

    /**
     * Code 34, no arguments.
     */
    String setPassword() throws RemoteException;

    /**
     * Code 3; one String.
     */
    String setPreprovisionInfo(String username) throws RemoteException;

    /**
     * Code 59; five Strings, the longest layout.
     */
    String setProvisionInfo(String loginIdType, String provisionId, String host, String loginId, String password) throws RemoteException;

    /**
     * Code 58; boolean sent as an int.
     */
    String setScreenLockPasswordCompleted(boolean isCompleted) throws RemoteException;

    /**
     * Code 4; JSON text.
     */
    String setUserInfo(String jsonStr) throws RemoteException;

    /**
     * Code 26; contentType, then configId.
     */
    String setupConfigurationPrecondition(String contentType, String configId) throws RemoteException;

    /**
     * Code 30; containerId, contentType, configId.
     */
    String setupKnoxConfigurationPrecondition(String containerId, String contentType, String configId) throws RemoteException;

    /**
     * Code 57; boolean sent as an int.
     */
    String showLog(boolean isEnable) throws RemoteException;

    /**
     * Code 17; distribution name.
     */
    String startApp(String distributionName) throws RemoteException;

    /**
     * Code 106; activity name.
     */
    String startKioskSettingActivity(String activityName) throws RemoteException;

    /**
     * Code 19; containerId, then distributionName.
     */
    String startKnoxApp(String containerId, String distributionName) throws RemoteException;

    /**
     * Code 18; distribution name.
     */
    String stopApp(String distributionName) throws RemoteException;

    /**
     * Code 20; containerId, then distributionName.
     */
    String stopKnoxApp(String containerId, String distributionName) throws RemoteException;

    /**
     * Code 50; context name.
     */
    String switchContext(String contextName) throws RemoteException;

    /**
     * Code 16; distributionName, then reason.
     */
    String uninstallApp(String distributionName, String reason) throws RemoteException;

    /**
     * Code 21, no arguments.
     */
    String updateLicense() throws RemoteException;

    /**
     * Code 1, no arguments.
     */
    String updateProfile() throws RemoteException;

    /**
     * Code 92; one String.
     */
    String verifyScreenLockPassword(String password) throws RemoteException;

    /**
     * Code 40; containerId, path, then bytes, all in a single transaction.
     */
    String writeFileToContainer(String containerId, String workContainerFilePath, byte[] buffer) throws RemoteException;
}
