package com.lansabex.emm.sdk.servicebroker.apis;

import android.content.Context;
import android.util.Log;

import com.lansabex.emm.sdk.atwrapper.apis.HttpConnWrapper;
import com.lansabex.emm.sdk.atwrapper.apis.param.AtUrlInfo;

import java.io.File;

import unnamed.MobileInfo;
import unnamed.MobileInfoException;

/**
 * 단말 자원 관리에 필요한 정보를 수집하기 위한 MobileInfoApis API SET<br>
 */
public class MobileInfoApis
{
	private final String tag = getClass().getSimpleName();
	
	public MobileInfoApis()
	{
	}
	
	/**
	 * Mobile Info 관리 클래스 초기화<br>
	 * @param context
	 */
	public MobileInfoApis(Context context)
	{
		if(mobileInfo != null)
		{
			return;
		}
		Log.i(tag, ResponseEvent.subSequence("", 76));
		mobileInfo = new MobileInfo(context);
	}
	
	/**
	 * 단말 Android ID값<br>
	 * @return Android ID
	 */
	public String getAndroidId()
	{
		String result = null;
		try
		{
			result = mobileInfo.getAndroidId();
		}
		catch(MobileInfoException ex){}
		return result;
	}
	
	/**
	 * 현재 App이 속한 Path<br>
	 * @return 현재 실행되는 App의 절대 Path
	 */
	public File getApplicationPath()
	{
		File result = null;
		try
		{
			result = mobileInfo.getApplicationPath();
		}
		catch(MobileInfoException ex){}
		return result;
	}
	
	/**
	 * IMEI(International Mobile Equipment Identity) 정보<br>
	 * @return IMEI number(단말 고유의 고유 번호)
	 */
	public String getImeiNumber()
	{
		String result = null;
		try
		{
			result = mobileInfo.getImeiNumber();
		}
		catch(MobileInfoException ex){}
		return result;
	}
	
	/**
	 * MAC Address<br>
	 * @return MAC 주소
	 */
	public String getMacAddress()
	{
		String result = null;
		try
		{
			result = mobileInfo.getMacAddress();
		}
		catch(MobileInfoException ex){}
		return result;
	}
	
	/**
	 * 단말의 전화 번호 정보<br>
	 * @return 단말의 전화 번호
	 */
	public String getMobileNumber()
	{
		String result = null;
		try
		{
			result = mobileInfo.getMobileNumber();
		}
		catch(MobileInfoException ex){}
		return result;
	}
	
	/**
	 * App의 Package 명<br>
	 * @return 패키지 명
	 */
	public String getPackageName()
	{
		String result = null;
		try
		{
			result = mobileInfo.getPackageName();
		}
		catch(MobileInfoException ex){}
		return result;
	}
	
	/**
	 * App version 정보<br>
	 * @return String App의 Version 정보
	 */
	public String getVersion()
	{
		String result = null;
		try
		{
			result = mobileInfo.getVersion();
		}
		catch(MobileInfoException ex){}
		return result;
	}
	
	/**
	 * Debug 여부<br>
	 * @return false는 Release Mode, true는 Debug Mode
	 */
	public boolean isDebugMode()
	{
		boolean result = false;
		try
		{
			result = mobileInfo.isDebugMode();
		}
		catch(MobileInfoException ex){}
		return result;
	}
	
	/**
	 * MobileInfo 프레임워크에서 사용하는 KeyStore를 초기화 한다.<br>
	 * @return true 성공, false 실패
	 */
	public boolean resetKeyStore()
	{
		boolean result = false;
		try
		{
			result = mobileInfo.resetKeyStore();
		}
		catch(MobileInfoException ex){}
		return result;
	}
	
	/**
	 * ATS 연결 정보를 설정한다.<br>
	 * @param context
	 * @param atsIp
	 * @param atsPort
	 * @return 초기화 결과의 extra code, 실패 시 0
	 */
	public int setAtsInfo(Context context, String atsIp, int atsPort)
	{
		int result = 0;
		try
		{
			AtUrlInfo atUrlInfo = new AtUrlInfo(atsIp, atsPort);
			result = HttpConnWrapper.getInstance().init(context, atUrlInfo, null).getExtraCode();
		}
		catch(MobileInfoException ex)
		{}
		return result;
	}
	
	/**
	 * Debug 플래그<br>
	 * @param debugMode 필요시 특정 값을 변경한다.
	 */
	public void setDebugMode(boolean debugMode)
	{
		try
		{
			mobileInfo.setDebugMode(debugMode);
		}
		catch(MobileInfoException ex){}
	}
	
	private static MobileInfo mobileInfo = null;
}
