package com.lansabex.emm.sdk.core.local.clientservice;

import android.os.RemoteException;
import android.util.Log;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import unnamed.EMMSDK4ClientBridge;

/**
 * 
 * @brief EMM Client Service
 *
 */
public class EMMClientServicePrivate {

	/**
	 * 
	 * @brief EMM Client 버전 조회
	 * @return String EMM Client 버전
	 * @throws EMMException
	 */ 
	public static String getClientVersion () throws EMMException {
		try {
			return EMMSDK4ClientBridge.getClientVersion();
		} catch (RemoteException e) {
			Log.e(EMMSSO.copyValueOf("",103), Log.getStackTraceString(e));
			throw new EMMException(-100051);
		}
	}
	
	/* EMM 정보 조회
	 * @param jsonValue
	 * @return
	 * @throws EMMException
	 * @hide
	 */
	public static String getEMMInfo(String jsonValue) throws EMMException, RemoteException {
		return EMMSDK4ClientBridge.getEmmInfo(jsonValue);
	}
		
    /**
	 * 
	 * @brief EMM 라이센스 조회
	 * @return String EMM 라이센스
	 * @throws EMMException
	 */ 
    public static String queryDeviceLicense () throws RemoteException, EMMException {
    	return EMMSDK4ClientBridge.getDeviceLicense();
    }
    
    /*
	 * EMM 정책 버전 조회
	 * @return String EMM 정책 버전
	 * @throws EMMException
	 * @hide
	 */
    public static String queryPolicy () throws RemoteException, EMMException {
    	return EMMSDK4ClientBridge.getPolicy();
    }
    
    
    /*
     * Storage 정보 조회
     * @return 저장장치 정보
     * @throws RemoteException
     * EMMException
     * @hide
     */
    public static StorageInfo getStroageInfo() throws RemoteException, EMMException {
        	return EMMSDK4ClientBridge.getStorageInfo();
    }
    
    public static String getINIFile(String iniFileName) throws RemoteException, EMMException {
        	return EMMSDK4ClientBridge.getIniFile(iniFileName);
    }
	
}
