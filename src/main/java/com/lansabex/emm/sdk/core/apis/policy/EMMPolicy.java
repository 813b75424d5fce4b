package com.lansabex.emm.sdk.core.apis.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;

import unnamed.EMMSDK4Initializer;
import unnamed.EMMSDK4SsoHelper;
import unnamed.EmmPolicyException;
import unnamed.EmmConfig;
import unnamed.EmmSsoValidator;
import unnamed.ConfigStore;
import unnamed.SsoSessionHelper;

/**
 * <code>EMMPolicy</code>는 EMM으로부터 설정 값(EMMPolicies)을 받고, 이 값을 조회하기 위한 클래스입니다.<br><br>
 * 
 */
public class EMMPolicy {
	
	/**
	 * 정책을 통해 받은 값(Key/Name/Value)을 Value type이 int인 상태로 조회합니다.
	 * 
	 * @param key        : 조회하기 위한 key값 입니다.
	 * @param defaultVal : key값으로 조회한 Value가 없을 때 리턴할 기본 값입니다.
	 * @return int       : 조회한 Value를 리턴합니다. 
	 * @throws EMMException
	 */
	public static int getPolicyVal(Context context, String key, int defaultVal) throws EMMException {
		try {
			return EmmConfig.getIntForPackage(context, key, defaultVal);
		} catch (EmmPolicyException except) {
			return 0;
		}
	}
	
	/** 
	 * 정책을 통해 받은 값(Key/Name/Value)을 Value type이 String인 상태로 조회합니다.
	 * 
	 * @param key        : 조회하기 위한 key값 입니다.
	 * @param defaultVal : key값으로 조회한 Value가 없을 때 리턴할 기본 값입니다.
	 * @return String    : 조회한 Value를 리턴합니다. 
	 * @throws EMMException
	 */
	public static String getPolicyVal(Context context, String key, String defaultVal) throws EMMException {
		try {
			return EmmConfig.getStringForPackage(context, key, defaultVal);
		} catch (EmmPolicyException except) {
			return null;
		}
	}
	
	/**
	 * 정책을 통해 받은 값(Key/Name/Value)을 Value type이 boolean인 상태로 조회합니다.
	 * 
	 * @param key        : 조회하기 위한 key값 입니다.
	 * @param defaultVal : key값으로 조회한 Value가 없을 때 리턴할 기본 값입니다.
	 * @return boolean   : 조회한 Value를 리턴합니다. 
	 * @throws EMMException
	 */
	public static boolean getPolicyVal(Context context, String key, boolean defaultVal) throws EMMException {
		try {
			return EmmConfig.getBooleanForPackage(context, key, defaultVal);
		} catch (EmmPolicyException except) {
			return false;
		}
	}
	
	/**
	 * 현재까지 로딩된 EMM 설정 값(EMMPolicies)을 삭제합니다.<br>
	 * 
	 */
	public static void clearPolicy() {
		try {
			EmmConfig.clearSession();
			EmmSsoValidator.clearConfig();
			EMMSDK4Initializer.setFipsEnabled(false);
			EMMSDK4Initializer.clearFamilySeed();
			ConfigStore.clearConfig();
			EMMSDK4SsoHelper.clearCachedJson();
		} catch (EmmPolicyException except) {
		}
	}
	
	/**
	 * 전달 받은 Bundle을 얻습니다.
	 * 
	 * @return Bundle : 전달 받은 Bundle을 리턴합니다. 조회에 실패한 경우 null을 리턴합니다.
	 * @throws EMMException
	 */
	public static Bundle getRecvBundle() throws EMMSecurityManagerException, EMMException {
		try {
			return EMMSDK4Initializer.attachFamilySeed(EmmConfig.getBundle());
		} catch (EmmPolicyException except) { 
			return null;
		}
	}
	
	/**
	 * 이전에 정상적으로 설정된 <code>EMMPolicy</code>가 사용가능 한지 확인합니다.
	 * 
	 * @return boolean  : 이전에 정상적으로 받은 정책설정이 있는지 여부 확인
	 */
	public static boolean havePolicySet(Context context) {	
		try {
			if(!EmmConfig.isSessionActive(context)) return false;
			if(!EmmSsoValidator.hasValidConfig()) return false;
			return true;
		} catch (EmmPolicyException except) { 
			return false; 
		}
	}
	
	/**
	 * 설정 값들을 별도의 설정 파일(INI)로 저장합니다.<br>
	 * 
	 * @return String (AppId) 
	 * @throws EMMException
	 */
	public static String setINIFile(Context context) throws EMMException
	{
		return EmmConfig.ensureCachedFile(context);
	}
	
	/** 
	 * EMM Client Runner로 부터 설정 값을 받도록 합니다.(AIDL로 부터 받는 경우)
	 * 
	 * @throws Exception
	 */
	public static void setRecvAIDL(Context context) throws EMMSecurityManagerException, RemoteException, EMMException, Exception {
		EMMSDK4Initializer.loadPolicies(context);
	}
	
	/**
	 * EMM Client Runner로 부터 설정 값을 받도록 합니다.(Intent로 부터 받는 경우)
	 * 
	 * @param intent    : SDK를 사용하기 위한 어플리케이션에서 Runner로 부터 Intent를 받습니다. 
	 * @return boolean  : <code>true</code> - Intent로 부터 설정 값 받기 성공, <code>false</code> - Intent로 부터 설정 값 받기 실패
	 * @throws EMMException
	 */
	public static boolean setRecvIntent(Context context, Intent intent) throws EMMSecurityManagerException, EMMException, NullPointerException {
		if(intent == null || context == null) throw new EMMException(-100002);
		// every loader runs, even when an earlier one fails
		boolean fipsLoaded = EMMSDK4Initializer.loadFipsMode(intent);
		boolean securityInitialized = EMMSDK4Initializer.initSecurity(intent);
		boolean configLoaded = EmmConfig.loadFromIntent(context, intent);
		boolean ssoConfigLoaded = EmmSsoValidator.loadConfigFromIntent(context, intent);
		boolean storeLoaded = ConfigStore.loadFromIntent(context, intent);
		boolean jsonImported = EMMSDK4SsoHelper.importFromIntent(context, intent);
		boolean extrasHandled = SsoSessionHelper.handleIntentExtras(context, intent);
		return ssoConfigLoaded && configLoaded && fipsLoaded && securityInitialized
				&& storeLoaded && jsonImported && extrasHandled;
	}
}
