package com.lansabex.emm.sdk.core.apis.user;

import com.lansabex.emm.sdk.core.apis.common.EMMException;

import unnamed.EmmSdkRuntimeException;
import unnamed.SsoSessionHelper;

/**
 * 
 * @brief 사용자 정보 
 *
 */
public class EMMUserInfo {
	
	/**
	 * 
	 * @brief 사용자 정보 조회
	 * @param jsonValue 조회할 JSON Key
	 * @param defValue 기본값
	 * @return String 사용자 정보
	 * @throws EMMException
	 */
	public static String getEMMUserInfoVal (String jsonValue, String defValue) throws EMMException {
		try {
			return SsoSessionHelper.getJsonValue(jsonValue, defValue);
		} catch(EmmSdkRuntimeException e) {
			return null;
		}

    }

}
