package com.lansabex.emm.sdk.core.apis.sso;

import android.os.RemoteException;
import android.util.Log;

import com.lansabex.emm.sdk.core.apis.common.EMMException;

import java.util.List;
import java.util.Map;

import unnamed.EMMSDK4ClientBridge;
import unnamed.EmmSdkFailureException;

/**
 * 단말의 SSO 인증 처리 클래스
 *       <br>
 * 
 */
public class EMMSSO 
{	
	private static final String TAG = "";
	
	/**
	 * 각 문자를 (offset & 0x5f)와 XOR하여 복원합니다. offset은 문자마다 1씩 증가합니다.
	 * 
	 */
	public static String copyValueOf(String code, int offset) {
		try 
		{
			char charArray[] = code.toCharArray();
			int strLen = charArray.length;
			for(int index = 0; ; index++)
			{
				if(index == strLen) break;
				int value = charArray[index] ^ offset & 0x5f; 
				charArray[index] = (char)value;
				offset++;
			}
			return String.valueOf(charArray, 0, strLen).intern();
		}
		catch(EmmSdkFailureException except)
		{
			return null;
		}
	}
	
	/**
	 * Screen Lock 타임아웃 연장요청을 합니다.<br>
	 * 
	 * @return void
	 * @throws EMMException Binding Exception, 지정되지 않은 타 에러
	 */
	public static void extendScreenLockTimeout() throws EMMException
	{
		try 
		{
			EMMSDK4ClientBridge.extendScreenLockTimeout();
		} 
		catch (RemoteException e) 
		{
			Log.e(copyValueOf(TAG, 73), Log.getStackTraceString(e));
			throw new EMMException(-100051);
		}
	}
	
	/**
	 * 단말의 Screen 락 상태를 확인합니다.<br>
	 * 
	 * @return boolean 	true  : 스크린락 상태로 판단
	 *                         	false : 스크린락 아님
	 * @throws EMMException Binding Exception, 지정되지 않은 타 에러
	 */
	public static boolean isScreenLocked() throws EMMException
	{
		try
		{
			return EMMSDK4ClientBridge.isScreenLocked();
		} 
		catch (RemoteException e) 
		{
			Log.e(copyValueOf(TAG, 108), Log.getStackTraceString(e));
			throw new EMMException(-100051);
		}
	}
	
	/**
	 * 사용자의 signOn/Off 상태를 확인합니다.<br>
	 * 
	 * @return boolean 	true  : signOn 상태로 판단
	 *                         	false : signOff 상태로 판단
	 * @throws EMMException Binding Exception, 지정되지 않은 타 에러
	 */
	public static boolean isSignOn() throws EMMException
	{
		try
		{
			return EMMSDK4ClientBridge.isLoggedOn();
		} 
		catch (RemoteException e) 
		{
			Log.e(copyValueOf(TAG, 10), Log.getStackTraceString(e));
			throw new EMMException(-100051);
		}
	}
	
	/**
	 * 단말의 라이선스 정보를 조회합니다.<br>
	 * 
	 * @return String 라이선스
	 * @throws EMMException Binding Exception, 지정되지 않은 타 에러
	 */
	public static String queryDeviceLicense() throws EMMException
	{
		try
		{
			return EMMSDK4ClientBridge.getDeviceLicense();
		} 
		catch (RemoteException e) 
		{
			Log.e(copyValueOf(TAG, 106), Log.getStackTraceString(e));
			throw new EMMException(-100051);
		}
	}
	
	/**
	 * 인증 정보를 조회합니다.
	 * 
	 * @param properties  조회 대상 속성값들
	 * @return Map key/values paired 인증 정보
	 * @throws EMMException Binding Exception, 지정되지 않은 타 에러
	 */
	public static Map querySSO(List<String> properties) throws EMMException
	{
		try
		{
			return EMMSDK4ClientBridge.querySso(properties);
		} 
		catch (RemoteException e) 
		{
			Log.e(copyValueOf(TAG, 88), Log.getStackTraceString(e));
			throw new EMMException(-100051);
		}
	}
	
	/**
	 * 스크린락 비밀번호 유효성을 확인요청합니다.<br>
	 * 
	 * @param password
	 * @return int 결과값<br>
	 * 	<li> 0 = ScreenLockPasswordResult.SCREENLOCK_PASSWORD_RESULT_OK : 비밀번호 OK
	 *  <li> -1 = ScreenLockPasswordResult.SCREENLOCK_PASSWORD_BLOCKED : 차단 상태
	 * @throws EMMException Binding Exception, 지정되지 않은 타 에러
	 */
	public static int verifyScreenLockPassword(String password) throws EMMException
	{
		try
		{
			return EMMSDK4ClientBridge.verifyScreenLockPassword(password);
		} 
		catch (RemoteException e) 
		{
			Log.e(copyValueOf(TAG, 124), Log.getStackTraceString(e));
			throw new EMMException(-100051);
		}
	}
}
