package com.lansabex.emm.sdk.core.local.clientservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import unnamed.EmmBinderException;

/**
 * 
 * @brief EMM Client Service Callback 인터페이스
 *
 */
public interface IEMMClientServiceCallback extends IInterface {
	/**
	 * 
	 * @brief 실행 가능한 콜벡 인터페이스
	 * @param message interface에 위치한 값이 호출된다.
	 */
    void receivedMessage(int message) throws RemoteException;

public static abstract class Stub extends Binder implements IEMMClientServiceCallback{
        private static final String DESCRIPTOR = "";
        public static final int TRANSACTION_receivedMessage = 1;

        /** 
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, EMMSSO.copyValueOf("",101));
        }

        /**
         * Cast an IBinder object into an com.lansabex.emm.sdk.core.local.clientservice.IEMMClientServiceCallback interface,
         * generating a proxy if needed.
         */
        public static IEMMClientServiceCallback asInterface(IBinder obj) {
            try {
	            if ((obj == null)) {
	                return null;
	            }
	            
	            IInterface iin = obj.queryLocalInterface(EMMSSO.copyValueOf("",7));
	            if (((iin != null) && (iin instanceof IEMMClientServiceCallback))) {
	                return ((IEMMClientServiceCallback) iin);
	            }
	            
	            return new Stub.Proxy(obj);
            } catch(EmmBinderException e) {
            	return null;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            
            try {
            	final String descriptor = EMMSSO.copyValueOf("",71);
	        	switch (code) {
	            	case INTERFACE_TRANSACTION:
	                	reply.writeString(descriptor);
                	return true;
	            
	            	case TRANSACTION_receivedMessage: {
		                data.enforceInterface(descriptor);
		                final int message = data.readInt();
		                this.receivedMessage(message);
		                reply.writeNoException();
		            } return true;
	            
	            	default:
					{
		                return super.onTransact(code, data, reply, flags);
            		}
            	}
			} catch(EmmBinderException e) {
            	return false;
			}

        }

        public static class Proxy implements IEMMClientServiceCallback
        {
            /** @hide */
            public static IEMMClientServiceCallback sDefaultImpl;

            private IBinder mRemote;
            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return EMMSSO.copyValueOf("",13);
            }

            @Override
            public void receivedMessage(int message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(EMMSSO.copyValueOf("",87));
                    _data.writeInt(message);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_receivedMessage, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().receivedMessage(message);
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
        * Sets the default implementation (an instance of a EMMClientServiceCallback interface this interface
        * into a static global variable.  This is useful (and required) to allow the code generator
        * to use them for undefined methods on the interface.
        * Only one default implementation is allowed.
        */
        public static boolean setDefaultImpl(IEMMClientServiceCallback impl){
        	try {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different users in the same
            // process use this function.
	            if (Stub.Proxy.sDefaultImpl != null) {
	                throw new IllegalStateException(EMMSSO.copyValueOf("",43));
	            }
	            if (impl != null) {
	                Stub.Proxy.sDefaultImpl = impl;
	                return true;
	            }
	            return false;

			} catch(EmmBinderException e) {
				return false;
			}
        
        }

        /**
         * Get the default implementation of a EMMClientServiceCallback interface may be null.
         */
        public static IEMMClientServiceCallback getDefaultImpl(){
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /** Default implementation that does nothing. */
    class Default implements IEMMClientServiceCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void receivedMessage(int message) throws RemoteException {}
    }
}
