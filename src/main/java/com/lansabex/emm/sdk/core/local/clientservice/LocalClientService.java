package com.lansabex.emm.sdk.core.local.clientservice;

import android.os.RemoteException;

import com.lansabex.emm.sdk.core.apis.common.EMMException;

import unnamed.EMMSDK4ClientBridge;

public abstract class LocalClientService {
    
    /* EMM Client Client Service 응답을 받기 위해 인터페이스와 연결 */
    public static void registerLocalCallback (IEMMClientServiceLocalCallback callback) throws RemoteException, EMMException {
        EMMSDK4ClientBridge.registerLocalCallback(callback);
    }

    /* EMM Client Client Service 응답을 받기 위해 인터페이스 연결 해제*/
    public static void unRegisterLocalCallback (IEMMClientServiceLocalCallback callback) throws RemoteException, EMMException {
        EMMSDK4ClientBridge.unRegisterLocalCallback(callback);
    }

    /* EMM Client Client Service 응답을 받기 위해 인터페이스와 연결 */
    public static void registerCallback (IEMMClientServiceCallback callback) throws RemoteException, EMMException {
        EMMSDK4ClientBridge.registerCallback(callback);
    }

    /* EMM Client Client Service 응답을 받기 위해 인터페이스 연결 해제*/
    public static void unRegisterCallback (IEMMClientServiceCallback callback) throws RemoteException, EMMException {
        EMMSDK4ClientBridge.unRegisterCallback(callback);
    }

}
