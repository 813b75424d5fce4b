package com.lansabex.emm.sdk.core.local.clientservice;

import android.util.Log;

import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import unnamed.EmmReceiverException;
import unnamed.EmmSelectiveWipeReceiver;

/**
 * 
 * @brief EMM Client Service Receiver
 *
 */
public class EMMClientServiceReceiver extends EmmSelectiveWipeReceiver{

   	private static final String TAG = EMMClientServiceReceiver.class.getName();
    
	/**
	 * 
	 * @brief 원격 공장 초기화 시 수행
	 * @param message
	 */
	@Override
	public void onSelectiveWipe(String message) {
		
		try {
			super.onSelectiveWipe(message);
			Log.d(TAG, EMMSSO.copyValueOf("",74));
		} catch(EmmReceiverException e) {
			// Nothing.
		}
		
	}
}
