/*
 * Defines a binder-based remote interface through which a client reaches a service: it can query
 * storage info, SSO values, policy, license, lock and logon status, seeds, server info, client
 * version, named info strings and INI data, and it can register callbacks or trigger an HTTP
 * request. Stub runs on the service side: onTransact reads each call's arguments from a Parcel,
 * dispatches to the abstract method for that transaction code and writes the result back. Proxy
 * runs on the caller's side: it writes the interface token and arguments in the same order the
 * stub reads them, calls transact and decodes the reply. Both sides share the TRANSACTION_
 * constants and the static default implementation held in Proxy.sDefaultImpl. Default supplies
 * no-op bodies that return null, 0 or nothing.
 */
package com.lansabex.emm.sdk.core.local.clientservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import java.util.List;
import java.util.Map;

import unnamed.EMMSDK4__3;

/**
 * Every method throws RemoteException because a call may cross a process boundary through Proxy;
 * implementations that extend Stub run on the service side and are reached only through onTransact
 * or a same-process asInterface lookup.
 */
public interface IEMMClientService extends IInterface {

    /**
     * The result may be null; on the wire a leading int of 0 means null and 1 means a StorageInfo
     * follows, as written by onTransact and read by Proxy.getStorageInfo.
     */
    StorageInfo getStorageInfo() throws RemoteException;

    /**
     * The callback travels as its binder and is rebuilt on the service side with
     * IEMMClientServiceCallback.Stub.asInterface, so the service may receive a Proxy rather than
     * the caller's own object.
     */
    void registerCallback(IEMMClientServiceCallback callback) throws RemoteException;

    void unRegisterCallback(IEMMClientServiceCallback callback) throws RemoteException;

    /**
     * Returns a raw Map; across processes it is written with Parcel.writeMap and read back as a
     * HashMap, so implementations should only put values a Parcel can write.
     */
    Map querySSO(List<String> nameList) throws RemoteException;

    String queryPolicy() throws RemoteException;

    String queryDeviceLicense() throws RemoteException;

    /**
     * The int status codes for this and the next three methods are passed through unchanged by
     * both Stub and Proxy; their meaning is set by the implementation.
     */
    int getDeviceLockStatus() throws RemoteException;

    int getScreenLockStatus() throws RemoteException;

    int getLogonStatus() throws RemoteException;

    int verifyScreenLockPassword(String password) throws RemoteException;

    /**
     * Like getStorageInfo, a null SeedData is sent as a single 0 int with no payload.
     */
    SeedData getAppSeed(String appId) throws RemoteException;

    SeedData getCommunicationSeed() throws RemoteException;

    void extendScreenLockTimeout() throws RemoteException;

    String queryServerInfo() throws RemoteException;

    /**
     * Arguments cross the wire in the declared order: string, int, string, string; the stub reads
     * them back in that same order, so reordering the parameters here requires changing both Proxy
     * and onTransact.
     */
    void performHttpRequest(String endPoint, int messageType, String msgData, String signature) throws RemoteException;

    /**
     * Local callbacks use their own transaction codes (16 and 17), separate from registerCallback
     * and unRegisterCallback (2 and 3).
     */
    void registerLocalCallback(IEMMClientServiceLocalCallback callback) throws RemoteException;

    void unRegisterLocalCallback(IEMMClientServiceLocalCallback callback) throws RemoteException;

    String getClientVersion() throws RemoteException;

    String getEMMInfo(String emmInfoName) throws RemoteException;

    String getINIFile(String iniType) throws RemoteException;

    /**
     * Service-side base class: a subclass implements the interface methods, and this class turns
     * incoming binder transactions into calls on them. It also provides asInterface for callers
     * and the static default-implementation hook used by Proxy.
     */
    abstract class Stub extends Binder implements IEMMClientService {
        private static final String DESCRIPTOR = "";

        /**
         * Each method has a unique code from 1 to 20; Proxy sends these same constants and
         * onTransact switches on them, so a code may not be reused or renumbered on only one side.
         */
        public static final int TRANSACTION_extendScreenLockTimeout = 13;

        public static final int TRANSACTION_getAppSeed = 11;
        public static final int TRANSACTION_getClientVersion = 18;
        public static final int TRANSACTION_getCommunicationSeed = 12;
        public static final int TRANSACTION_getDeviceLockStatus = 7;
        public static final int TRANSACTION_getEMMInfo = 19;
        public static final int TRANSACTION_getINIFile = 20;
        public static final int TRANSACTION_getLogonStatus = 9;
        public static final int TRANSACTION_getScreenLockStatus = 8;
        public static final int TRANSACTION_getStorageInfo = 1;
        public static final int TRANSACTION_performHttpRequest = 15;
        public static final int TRANSACTION_queryDeviceLicense = 6;
        public static final int TRANSACTION_queryPolicy = 5;
        public static final int TRANSACTION_querySSO = 4;
        public static final int TRANSACTION_queryServerInfo = 14;
        public static final int TRANSACTION_registerCallback = 2;
        public static final int TRANSACTION_registerLocalCallback = 16;
        public static final int TRANSACTION_unRegisterCallback = 3;
        public static final int TRANSACTION_unRegisterLocalCallback = 17;
        public static final int TRANSACTION_verifyScreenLockPassword = 10;

        /**
         * Registers this object as the local interface of its own binder, so a caller in the same
         * process gets this instance back from queryLocalInterface in asInterface and calls it
         * directly without parceling.
         */
        public Stub() {
            attachInterface(this, EMMSSO.copyValueOf("", 74));
        }

        /**
         * Wraps a binder for callers; a null binder gives null rather than a Proxy around nothing.
         */
        public static IEMMClientService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns non-null only when the binder lives in this process and
            // was attached with a matching descriptor; the instanceof check keeps a local object
            // of some other interface from being cast.
            IInterface iin = obj.queryLocalInterface(EMMSSO.copyValueOf("", 6));
            if (iin != null && iin instanceof IEMMClientService) {
                return (IEMMClientService) iin;
            }
            // Any other binder, usually one from another process, is wrapped so each call is
            // marshalled through transact.
            return new Proxy(obj);
        }

        /**
         * The stub is itself the binder, so callers passing this interface to another process hand
         * over this object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Called by the binder framework for each incoming transaction. Every handled case first
         * checks the interface token, then reads arguments, calls the implementation, writes a
         * no-exception header and then the result, and returns true. Unknown codes go to
         * Binder.onTransact, which handles framework codes and returns false for the rest.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            try {
                // The descriptor is computed again on every transaction and used both for the
                // INTERFACE_TRANSACTION reply and for every enforceInterface check below.
                String descriptor = EMMSSO.copyValueOf("", 75);
                switch (code) {
                    // Framework query for the interface name: the reply carries only the
                    // descriptor string, with no token check and no exception header.
                    case INTERFACE_TRANSACTION:
                        reply.writeString(descriptor);
                        return true;
                    case TRANSACTION_getStorageInfo:
                        // enforceInterface reads the token written by the caller's
                        // writeInterfaceToken and throws SecurityException if it does not match,
                        // so a call for some other interface never reaches getStorageInfo.
                        data.enforceInterface(descriptor);
                        StorageInfo _result = getStorageInfo();
                        reply.writeNoException();
                        // Nullable Parcelable encoding: a 1 followed by the object's fields, or a
                        // lone 0 for null; Proxy.getStorageInfo reads the int first and only then
                        // decides whether to call CREATOR.
                        if (_result != null) {
                            reply.writeInt(1);
                            // The flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which
                            // marks the object as a return value.
                            _result.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_registerCallback:
                        data.enforceInterface(descriptor);
                        // The incoming binder may be null if the caller passed a null callback;
                        // asInterface then gives null and registerCallback receives null.
                        registerCallback(IEMMClientServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unRegisterCallback:
                        data.enforceInterface(descriptor);
                        unRegisterCallback(IEMMClientServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_querySSO:
                        data.enforceInterface(descriptor);
                        // The caller wrote the names with writeStringList, which
                        // createStringArrayList reads back into a new ArrayList.
                        Map _result2 = querySSO(data.createStringArrayList());
                        reply.writeNoException();
                        // writeMap writes the map's size and then each key and value as a typed
                        // value; the proxy reads it with readHashMap.
                        reply.writeMap(_result2);
                        return true;
                    case TRANSACTION_queryPolicy:
                        data.enforceInterface(descriptor);
                        String _result3 = queryPolicy();
                        reply.writeNoException();
                        reply.writeString(_result3);
                        return true;
                    case TRANSACTION_queryDeviceLicense:
                        data.enforceInterface(descriptor);
                        String _result4 = queryDeviceLicense();
                        reply.writeNoException();
                        reply.writeString(_result4);
                        return true;
                    case TRANSACTION_getDeviceLockStatus:
                        data.enforceInterface(descriptor);
                        int _result5 = getDeviceLockStatus();
                        reply.writeNoException();
                        reply.writeInt(_result5);
                        return true;
                    case TRANSACTION_getScreenLockStatus:
                        data.enforceInterface(descriptor);
                        int _result6 = getScreenLockStatus();
                        reply.writeNoException();
                        reply.writeInt(_result6);
                        return true;
                    case TRANSACTION_getLogonStatus:
                        data.enforceInterface(descriptor);
                        int _result7 = getLogonStatus();
                        reply.writeNoException();
                        reply.writeInt(_result7);
                        return true;
                    case TRANSACTION_verifyScreenLockPassword:
                        data.enforceInterface(descriptor);
                        // The password string is read as sent by Proxy.verifyScreenLockPassword,
                        // and the int result is written as is.
                        int _result8 = verifyScreenLockPassword(data.readString());
                        reply.writeNoException();
                        reply.writeInt(_result8);
                        return true;
                    case TRANSACTION_getAppSeed:
                        data.enforceInterface(descriptor);
                        // Same null-marker scheme as getStorageInfo, applied to the SeedData
                        // returned for the given app id.
                        SeedData _result9 = getAppSeed(data.readString());
                        reply.writeNoException();
                        if (_result9 != null) {
                            reply.writeInt(1);
                            _result9.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_getCommunicationSeed:
                        data.enforceInterface(descriptor);
                        SeedData _result10 = getCommunicationSeed();
                        reply.writeNoException();
                        if (_result10 != null) {
                            reply.writeInt(1);
                            _result10.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_extendScreenLockTimeout:
                        data.enforceInterface(descriptor);
                        // Void methods write only the no-exception header, which the proxy still
                        // reads so that a remote failure is surfaced.
                        extendScreenLockTimeout();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_queryServerInfo:
                        data.enforceInterface(descriptor);
                        String _result11 = queryServerInfo();
                        reply.writeNoException();
                        reply.writeString(_result11);
                        return true;
                    case TRANSACTION_performHttpRequest:
                        data.enforceInterface(descriptor);
                        // Java evaluates the argument expressions left to right, so the reads
                        // happen in the order string, int, string, string, which matches the order
                        // Proxy.performHttpRequest writes them.
                        performHttpRequest(data.readString(), data.readInt(), data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_registerLocalCallback:
                        data.enforceInterface(descriptor);
                        // Local callbacks are decoded through IEMMClientServiceLocalCallback.Stub,
                        // not the regular callback stub, because they are a separate interface
                        // type.
                        registerLocalCallback(IEMMClientServiceLocalCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unRegisterLocalCallback:
                        data.enforceInterface(descriptor);
                        unRegisterLocalCallback(IEMMClientServiceLocalCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getClientVersion:
                        data.enforceInterface(descriptor);
                        String _result12 = getClientVersion();
                        reply.writeNoException();
                        reply.writeString(_result12);
                        return true;
                    case TRANSACTION_getEMMInfo:
                        data.enforceInterface(descriptor);
                        String _result13 = getEMMInfo(data.readString());
                        reply.writeNoException();
                        reply.writeString(_result13);
                        return true;
                    case TRANSACTION_getINIFile:
                        data.enforceInterface(descriptor);
                        String _result14 = getINIFile(data.readString());
                        reply.writeNoException();
                        reply.writeString(_result14);
                        return true;
                    // Codes not listed here, including framework codes other than
                    // INTERFACE_TRANSACTION, are left to Binder.onTransact.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } catch (EMMSDK4__3 e) {
                return false;
            }
        }

        /**
         * Caller-side implementation that forwards every method over mRemote. Each method obtains
         * two Parcels, writes the token and arguments, calls transact with flags 0 (a blocking
         * two-way call), then reads the reply or falls back to the default implementation, and
         * recycles both Parcels in finally.
         */
        public static class Proxy implements IEMMClientService {
            /**
             * Process-wide fallback shared by every Proxy instance; set only through
             * Stub.setDefaultImpl and used when transact returns false.
             */
            public static IEMMClientService sDefaultImpl;
            /**
             * The binder of the service this proxy talks to, fixed at construction; all calls go
             * through it.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the descriptor string computed through EMMSSO.copyValueOf; it is not used by
             * the calls below, which compute their own token strings.
             */
            public String getInterfaceDescriptor() {
                return EMMSSO.copyValueOf("", 64);
            }

            @Override
            public StorageInfo getStorageInfo() throws RemoteException {
                // Parcels come from the framework pool and must be recycled; the finally block
                // below does that on every path, including when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                StorageInfo _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 7));
                    // The reply is read when transact succeeds, and also when it fails but no
                    // default implementation exists. For example, transact returns false and
                    // sDefaultImpl is null: _status is true, readException runs on an empty reply,
                    // and the result is read from it. Only a false transact with a registered
                    // default sends the call to that default.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getStorageInfo, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        // readException throws here if the service side wrote an exception header
                        // instead of the no-exception marker, so the result is never read from a
                        // failed call.
                        _reply.readException();
                        // Mirrors the stub's null marker: a 0 int means the service returned null,
                        // so CREATOR is not called.
                        if (0 != _reply.readInt()) {
                            _result = StorageInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } else {
                        // Fallback path: the same call goes to the registered default
                        // implementation, which may be local and needs no Parcels.
                        _result = Stub.getDefaultImpl().getStorageInfo();
                    }
                    return _result;
                } finally {
                    // The reply is recycled before the request; both are released after the result
                    // has been fully read into _result.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SeedData getAppSeed(String appId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SeedData _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 108));
                    // The app id is the only argument and is read by the stub with readString
                    // right after the token check.
                    _data.writeString(appId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAppSeed, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        if (0 != _reply.readInt()) {
                            // SeedData.CREATOR reads exactly the fields that
                            // SeedData.writeToParcel wrote on the service side, leaving the reply
                            // positioned after them.
                            _result = SeedData.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } else {
                        _result = Stub.getDefaultImpl().getAppSeed(appId);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SeedData getCommunicationSeed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SeedData _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 117));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCommunicationSeed, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        if (0 != _reply.readInt()) {
                            _result = SeedData.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } else {
                        _result = Stub.getDefaultImpl().getCommunicationSeed();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void extendScreenLockTimeout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Each method writes the token produced by its own copyValueOf call; the stub
                    // compares it against the descriptor it computes in onTransact.
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 51));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_extendScreenLockTimeout, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        // There is no result to read; returning right after readException still
                        // lets a remote exception reach the caller.
                        return;
                    } else {
                        Stub.getDefaultImpl().extendScreenLockTimeout();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String queryServerInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // String results are read with readString; a null string written by the
                    // service comes back as null.
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 125));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_queryServerInfo, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        _result = _reply.readString();
                    } else {
                        _result = Stub.getDefaultImpl().queryServerInfo();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void performHttpRequest(String endPoint, int messageType, String msgData,
                                           String signature) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must precede the arguments, because the stub's enforceInterface
                    // consumes it before reading anything else.
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 100));
                    // These four writes must stay in this order, since onTransact reads endPoint,
                    // messageType, msgData and signature in exactly this sequence.
                    _data.writeString(endPoint);
                    _data.writeInt(messageType);
                    _data.writeString(msgData);
                    _data.writeString(signature);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_performHttpRequest, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        return;
                    } else {
                        // The default implementation receives the original arguments, not the
                        // Parcel contents.
                        Stub.getDefaultImpl().performHttpRequest(endPoint, messageType, msgData, signature);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(IEMMClientServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 64));
                    // A null callback is sent as a null binder; the service then receives null
                    // after asInterface.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        return;
                    } else {
                        // On the fallback path the callback object itself is passed, so the
                        // default sees the caller's instance rather than a binder wrapper.
                        Stub.getDefaultImpl().registerCallback(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public void registerLocalCallback(IEMMClientServiceLocalCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 28));
                    // The local callback's binder is sent the same way as a regular callback, but
                    // under transaction code 16.
                    _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_registerLocalCallback, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().registerLocalCallback(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterCallback(IEMMClientServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 96));
                    // Unregistering sends the callback's binder; with a remote service, the object
                    // the service rebuilds from it may be a new Proxy wrapper, so any matching the
                    // service does has to account for that.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unRegisterCallback, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().unRegisterCallback(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterLocalCallback(IEMMClientServiceLocalCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 5));
                    // A null callback is written as a null binder, exactly as in
                    // registerLocalCallback.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unRegisterLocalCallback, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        return;
                    } else {
                        Stub.getDefaultImpl().unRegisterLocalCallback(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Map querySSO(List<String> nameList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 22));
                    // writeStringList writes the element count and each string; a null list is
                    // written with count -1, and createStringArrayList on the stub side reads that
                    // back as null.
                    _data.writeStringList(nameList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_querySSO, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        // readHashMap uses this class's class loader to rebuild any Parcelable or
                        // Serializable values the service placed in the map.
                        return _reply.readHashMap(getClass().getClassLoader());
                    } else {
                        // This method returns straight from both branches instead of assigning a
                        // result first; the finally block still recycles the Parcels after the
                        // return value is computed.
                        return Stub.getDefaultImpl().querySSO(nameList);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String queryPolicy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 101));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_queryPolicy, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        _result = _reply.readString();
                    } else {
                        _result = Stub.getDefaultImpl().queryPolicy();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String queryDeviceLicense() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 80));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_queryDeviceLicense, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        _result = _reply.readString();
                    } else {
                        _result = Stub.getDefaultImpl().queryDeviceLicense();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDeviceLockStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 34));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDeviceLockStatus, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        // The int is read only after readException, matching the stub's order of
                        // header first, then value.
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().getDeviceLockStatus();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getScreenLockStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 77));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getScreenLockStatus, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().getScreenLockStatus();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getLogonStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 62));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getLogonStatus, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().getLogonStatus();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int verifyScreenLockPassword(String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 11));
                    // The password is written as a plain string argument; the stub reads it with
                    // readString and returns the implementation's int unchanged.
                    _data.writeString(password);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_verifyScreenLockPassword, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        _result = _reply.readInt();
                    } else {
                        _result = Stub.getDefaultImpl().verifyScreenLockPassword(password);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getClientVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 81));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getClientVersion, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        // Same pattern as the other string queries: header, then a single string.
                        _result = _reply.readString();
                    } else {
                        _result = Stub.getDefaultImpl().getClientVersion();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getEMMInfo(String emmInfoName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 64));
                    // The info name selects what the service returns; it is passed through
                    // unchanged.
                    _data.writeString(emmInfoName);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getEMMInfo, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        _result = _reply.readString();
                    } else {
                        _result = Stub.getDefaultImpl().getEMMInfo(emmInfoName);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getINIFile(String iniType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("", 44));
                    // The INI type string is the only argument and is read on the service side
                    // just before getINIFile is called.
                    _data.writeString(iniType);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getINIFile, _data, _reply, 0) ||
                            Stub.getDefaultImpl() == null;
                    if (_status) {
                        _reply.readException();
                        _result = _reply.readString();
                    } else {
                        _result = Stub.getDefaultImpl().getINIFile(iniType);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Returns the fallback shared by every Proxy; null until setDefaultImpl has succeeded
         * once.
         */
        public static IEMMClientService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Installs the fallback at most once per process. The first call with a non-null impl
         * stores it and returns true; a null impl leaves the field unset and returns false.
         */
        public static boolean setDefaultImpl(IEMMClientService impl) {
            try {
                // A second installation attempt throws IllegalStateException; only EMMSDK4__3 is
                // caught below, so this exception reaches the caller.
                if (Proxy.sDefaultImpl != null) {
                    throw new IllegalStateException(EMMSSO.copyValueOf("", 79));
                } else if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
            } catch (EMMSDK4__3 e) {
            }
            // Reached for a null impl, or if an EMMSDK4__3 is thrown while building the exception
            // message.
            return false;
        }
    }

    /**
     * No-op implementation: every query returns null or 0, and every void method does nothing, so
     * it can serve as a harmless fallback or as a base for partial implementations.
     */
    class Default implements IEMMClientService {
        @Override
        public IBinder asBinder() {
            // There is no binder behind this object, so it cannot be sent to another process.
            return null;
        }

        @Override
        public StorageInfo getStorageInfo() throws RemoteException {
            // A null StorageInfo here matches what a remote caller sees when the service writes
            // the 0 marker.
            return null;
        }

        @Override
        public void registerCallback(IEMMClientServiceCallback callback) throws RemoteException {

        }

        @Override
        public void unRegisterCallback(IEMMClientServiceCallback callback) throws RemoteException {

        }


        @Override
        public Map querySSO(List<String> nameList) throws RemoteException {
            return null;
        }

        @Override
        public String queryPolicy() throws RemoteException {
            return null;
        }

        @Override
        public String queryDeviceLicense() throws RemoteException {
            return null;
        }


        @Override
        public int getDeviceLockStatus() throws RemoteException {
            // Returns 0 for every int status call, which callers receive the same way as a real 0
            // from a service.
            return 0;
        }

        @Override
        public int getScreenLockStatus() throws RemoteException {
            return 0;
        }

        @Override
        public int getLogonStatus() throws RemoteException {
            return 0;
        }

        @Override
        public int verifyScreenLockPassword(String password) throws RemoteException {
            // Returns 0 for any password, including null, without checking it.
            return 0;
        }

        @Override
        public SeedData getAppSeed(String appId) throws RemoteException {
            return null;
        }

        @Override
        public SeedData getCommunicationSeed() throws RemoteException {
            return null;
        }

        @Override
        public void extendScreenLockTimeout() throws RemoteException {

        }

        @Override
        public String queryServerInfo() throws RemoteException {
            return null;
        }

        @Override
        public void performHttpRequest(String endPoint, int messageType, String msgData,
                                       String signature) throws RemoteException {

        }

        @Override
        public void registerLocalCallback(IEMMClientServiceLocalCallback callback) throws RemoteException {

        }

        @Override
        public void unRegisterLocalCallback(IEMMClientServiceLocalCallback callback) throws RemoteException {

        }

        @Override
        public String getClientVersion() throws RemoteException {
            return null;
        }

        @Override
        public String getEMMInfo(String emmInfoName) throws RemoteException {
            return null;
        }

        @Override
        public String getINIFile(String iniType) throws RemoteException {
            // Returns null for any INI type, like the other string queries in this class.
            return null;
        }
    }
}
