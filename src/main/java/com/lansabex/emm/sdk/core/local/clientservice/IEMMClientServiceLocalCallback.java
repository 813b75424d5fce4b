package com.lansabex.emm.sdk.core.local.clientservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import unnamed.EmmLocalBinderException;

/**
 * 
 * @brief EMM Client Service 아답터의 콜백함수 Interface입니다.
 *
 */
public interface IEMMClientServiceLocalCallback extends IInterface {
	
    void onHttpRequestResult(int intResponseCode, int method, String str_callID, String return_response, String connectionMethod) throws RemoteException;
        
public static abstract class Stub extends Binder implements IEMMClientServiceLocalCallback{
    private static final String DESCRIPTOR = "";
    public static final int TRANSACTION_onHttpRequestResult = 1;

    /** 
     * Construct the stub at attach it to the interface.
     */
    public Stub() {
        this.attachInterface(this, EMMSSO.copyValueOf("",68));
    }

    /**
     * Cast an IBinder object into an com.lansabex.emm.sdk.core.local.clientservice.IEMMClientServiceLocalCallback interface,
     * generating a proxy if needed.
     */
    public static IEMMClientServiceLocalCallback asInterface(IBinder obj) {
		if ((obj == null)) {
		return null;
		}
        IInterface iin = obj.queryLocalInterface(EMMSSO.copyValueOf("",80));
		if (((iin != null) && (iin instanceof IEMMClientServiceLocalCallback))) {
		return ((IEMMClientServiceLocalCallback) iin);
		}
	    return new Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        try {
	    final String descriptor = EMMSSO.copyValueOf("",6);
	    switch (code) {
	    case INTERFACE_TRANSACTION:
	    reply.writeString(descriptor);
	    return true;
	
	    case TRANSACTION_onHttpRequestResult: {
	        data.enforceInterface(descriptor);
	        final int _arg0 = data.readInt();
		final int _arg1 = data.readInt();
		final String _arg2 = data.readString();
		final String _arg3 = data.readString();
		final String _arg4 = data.readString();
	        this.onHttpRequestResult(_arg0, _arg1, _arg2, _arg3 , _arg4);
	        reply.writeNoException();
			} return true;
	
	        default:
	        {
	        	return super.onTransact(code, data, reply, flags);
			}
		}
		} catch(EmmLocalBinderException e) {
			return false;
	        }
	}
	
	public static class Proxy implements IEMMClientServiceLocalCallback
	{
		/** @hide */
		public static IEMMClientServiceLocalCallback sDefaultImpl;

		private IBinder mRemote;
		public Proxy(IBinder remote) {
		mRemote = remote;
		}

		@Override
		public IBinder asBinder() {
			return mRemote;
		}

		public String getInterfaceDescriptor() {
			return EMMSSO.copyValueOf("",58);
		}
		
		@Override
		public void onHttpRequestResult(int intResponseCode, int method, String str_callID, String return_response, String connectionMethod) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
		_data.writeInterfaceToken(EMMSSO.copyValueOf("",76));
		_data.writeInt(intResponseCode);
		_data.writeInt(method);
		_data.writeString(str_callID);
		_data.writeString(return_response);
		_data.writeString(connectionMethod);
		boolean _status = mRemote.transact(Stub.TRANSACTION_onHttpRequestResult, _data, _reply, 0);
		if (!_status && getDefaultImpl() != null) {
		getDefaultImpl().onHttpRequestResult(intResponseCode, method, str_callID, return_response, connectionMethod);
		return;
		}
		_reply.readException();
		} finally {
		_reply.recycle();
		_data.recycle();
		}
		}

	}

	/**
	* Sets the default implementation (an instance of a EMMClientServiceLocalCallback interface this interface
	* into a static global variable.  This is useful (and required) to allow the code generator
	* to use them for undefined methods on the interface.
	* Only one default implementation is allowed.
	*/
	public static boolean setDefaultImpl(IEMMClientServiceLocalCallback impl){
		try {
	// Only one user of this interface can use this function
	// at a time. This is a heuristic to detect if two different users in the same
	// process use this function.
		if (Stub.Proxy.sDefaultImpl != null) {
			throw new IllegalStateException(EMMSSO.copyValueOf("",31));
		}	if (impl != null) {
		Stub.Proxy.sDefaultImpl = impl;
		return true;
		}
		} catch(EmmLocalBinderException e) {
			return false;
		}
		return false;
}
	
	/**
	 * Get the default implementation of a EMMClientServiceLocalCallback interface may be null.
	 */
	public static IEMMClientServiceLocalCallback getDefaultImpl(){
	return Stub.Proxy.sDefaultImpl;
	}
}

	/** Default implementation that does nothing. */
	class Default implements IEMMClientServiceLocalCallback {
		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public void onHttpRequestResult(int intResponseCode, int method, String str_callID, String return_response, String connectionMethod) throws RemoteException {}
	}
	
}
