package com.lansabex.emm.sdk.core.apis.security;

import android.content.Context;

import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;

/**
 * 보안 관리자 클래스 
 * 		<br>
 *
 */
public class EMMSDKSecurityManager
{
	/**
	 * 
	 * 보안 관리자 초기화
	 * 
	 * @param 		context			Context
	 * @return		boolean			초기화 성공 여부<br>
	 * 								<br>
	 * 								<li> true  : 보안 초기화 성공
	 * 								<li> false : 보안 초기화 실패
	 * @throws 		EMMSecurityManagerException
	 * 								보안 에러
	 */
	public static boolean initialize(Context context) throws EMMSecurityManagerException {
		return com.lansabex.emm.sdk.core.local.security.EMMSDKSecurityManager.initialize(context);
	}	
}
