package com.lansabex.emm.sdk.core.local.security;

import android.content.Context;

import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;

import unnamed.EmmConfigError;
import unnamed.SecurityConstants;
import unnamed.SecurityCore;

/**
 * EMM 클라이언트 보안관련 api.
 * 
 * 
 */
public class EMMClientSecurityManager {

    //
    // initialize
    //

    /**
     * EMM kit 에서 사용하는 보안 초기화를 수행 한다.
     * 
     * 
     * @param context
     *            Context
     * @return 초기화 결과
     * @throws EMMSecurityManagerException
     */
    public static boolean initialize(Context context) throws EMMSecurityManagerException {
        try {
            return SecurityCore.initialize(SecurityConstants.DEFAULT_TYPE, context);
        } catch (EmmConfigError ex) {
            return false;
        }
    }

    /**
     * EMM kit 에서 사용할 보안 초기화를 수행 한다.
     * 
     * 
     * @param context
     *            Context
     * @param appKey
     *            초기화 하고자 하는 appkey
     * @return 초기화 결과
     * @throws EMMSecurityManagerException
     */
    public static boolean initialize(Context context, String appKey) throws EMMSecurityManagerException {
        try {
            return SecurityCore.initialize(SecurityConstants.DEFAULT_TYPE, context, appKey);
        } catch (EmmConfigError ex) {
            return false;
        }
    }

    //
    // AppKey
    //

    /**
     * EMM kit 에 동일한 앱키 값을 가지고 있는지 확인 한다.
     * 
     * 
     * @param appKey
     *            확인 하고자 하는 appKey
     * @return 동일 appKey 유무
     * @throws EMMSecurityManagerException
     */
    public static boolean checkAppKey(String appKey) throws EMMSecurityManagerException {
        try {
            return SecurityCore.checkAppKey(appKey);
        } catch (EmmConfigError ex) {
            return false;
        }
    }

    /**
     * EMM kit 에 지정된 appKey 값을 추가합니다.
     * 
     * 
     * @param appKey
     *            추가 하고자 하는 appKey
     * @return 추가결과
     * @throws EMMSecurityManagerException
     */
    public static boolean createAppKey(String appKey) throws EMMSecurityManagerException {
        try {
            return SecurityCore.createAppKey(appKey);
        } catch (EmmConfigError ex) {
            return false;
        }
    }

    /**
     * EMM kit 의 지정된 앱키 값을 삭제 한다
     * 
     * 
     * @param appKey
     *            삭제 하고자 하는 appKey
     * @return 삭제결과
     * @throws EMMSecurityManagerException
     */
    public static boolean deleteAppKey(String appKey) throws EMMSecurityManagerException {
        try {
            return SecurityCore.deleteAppKey(appKey);
        } catch (EmmConfigError ex) {
            return false;
        }
    }

    /**
     * EMM kit 에 지정된 appKey 에 대한 Seed 값을 반환 한다.
     * 
     * 
     * @param appKey
     *            Seed 값을 얻고자 하는 appKey
     * @return seed 값
     * @throws EMMSecurityManagerException
     */
    public static byte[] getAppKeySeed(String appKey) throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getAppKeySeed(appKey);
        } catch (EmmConfigError ex) {
            return null;
        }
    }

    //
    // FamilyKey
    //

    /**
     * EMM kit 에 공통 도메인 Key 를 얻어냅니다.
     * 
     * 
     * @return 공통 도메인 Key
     * @throws EMMSecurityManagerException
     */
    public static String getFamilyKey() throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getFamilyKey();
        } catch (EmmConfigError ex) {
            return null;
        }
    }

    public static byte[] getFamilyKeySeed() throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getFamilyKeySeed();
        } catch (EmmConfigError ex) {
            return null;
        }
    }

    /**
     * EMM kit 에 기본 도메인 Key 를 얻어냅니다.
     * 
     * 
     * @return 기본 도메인 Key
     * @throws EMMSecurityManagerException
     */
    public static String getKey() throws EMMSecurityManagerException {
        try {
            return SecurityCore.getInstance().getKey();
        } catch (EmmConfigError ex) {
            return null;
        }
    }

    /**
     * EMM kit 에 마스터 Key 를 얻어냅니다.
     * 
     * 
     * @return 마스터 Key
     * @throws EMMSecurityManagerException
     */
    public static String getMasterKey() throws EMMSecurityManagerException {
        return SecurityCore.getMasterKey();
    }

}
