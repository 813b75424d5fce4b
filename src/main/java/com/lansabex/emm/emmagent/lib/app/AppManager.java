package com.lansabex.emm.emmagent.lib.app;

import android.os.RemoteException;

import com.lansabex.emm.emmagent.core.support.log.ExceptionLog;
import com.lansabex.emm.emmagent.lib.AbstractManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 애플리케이션 관리를 위한 기능을 제공한다.
 */
public final class AppManager extends AbstractManager {
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Returns the same instance on every call. The holder class is initialized on first use, and
     * the JVM builds INSTANCE only once.
     */
    public static AppManager getInstance() {
        return AppManager.Singleton.INSTANCE;
    }

    /**
     * 현재 단말에 설치되어 있는 특정 애플리케이션의 정보를 전달 받는다.
     *
     * @param packageName 정보를 전달받을 애플리케이션의 패키지명.
     * @param osTypeCD    디바이스의 코드.
     * @return 애플리케이션 정보 Map.
     * @throws EMMAgentLibException API 사용 시 예외가 발생한 경우
     */
    public Map<String, Object> getAppEntity(String packageName, String osTypeCD) throws EMMAgentLibException {
        // A RemoteException from the bridge is logged and then wrapped, so callers only handle
        // EMMAgentLibException. Other runtime exceptions pass through unchanged.
        try {
            String returnData = agentBridge.getAppEntity(packageName, osTypeCD);
            // The cast only checks that the result is a Map. Wrong entry types surface when the
            // caller reads them.
            return (Map<String, Object>) checkAPIResult(returnData, KEY_OBJECT_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Agent에 애플리케이션 설치를 요청한다.
     *
     * @param appUrl EMM 서버에 등록된 애플리케이션의 URL.
     * @return Agent가 돌려준 결과 문자열.
     * @throws EMMAgentLibException EMMAgentLib 사용 도중 예외가 발생한 경우
     */
    public String installApp(String appUrl) throws EMMAgentLibException {
        try {
            String returnData = agentBridge.installApp(appUrl);
            // The String cast is checked at runtime, so a result of another type fails here with
            // ClassCastException.
            return (String) checkAPIResult(returnData, KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Agent에 애플리케이션이 종료되었음을 알린다.
     *
     * @return 애플리케이션 종료 알림 성공 여부.
     * @throws EMMAgentLibException EMMAgentLib 사용 도중 예외가 발생한 경우
     */
    public boolean notifyAppFinished() throws EMMAgentLibException {
        try {
            // Only the check matters here; the returned value is discarded.
            checkAPIResult(agentBridge.notifyAppFinished(), null);
            // This method never returns false. Any failure reaches the caller as an exception
            // instead.
            return true;
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Agent에 애플리케이션이 시작되었음을 알린다.
     *
     * @param actionCode 시작한 애플리케이션의 코드.
     * @return 애플리케이션 시작 알림 성공 여부.
     * @throws EMMAgentLibException EMMAgentLib 사용 도중 예외가 발생한 경우
     */
    public boolean notifyAppStarted(int actionCode) throws EMMAgentLibException {
        try {
            checkAPIResult(agentBridge.notifyAppStarted(actionCode), null);
            // As in notifyAppFinished, this returns true or throws; it never returns false.
            return true;
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * EMMAgent 제공 애플리케이션(로그인, 키오스크 등)에 대하여
     * 사용자가 Agent 설정을 변경하는 것을 막는 기능
     *
     * @return Agent가 돌려준 결과 문자열.
     * @throws EMMAgentLibException EMMAgentLib 사용 도중 예외가 발생한 경우
     */
    public String restrictSettingApp(boolean restrict) throws EMMAgentLibException {
        // The result is held in a local so that the return sits outside the try. Only
        // RemoteException is caught there.
        String result;
        try {
            String returnData = agentBridge.setKioskSettingRestriction(restrict);
            result = (String) checkAPIResult(returnData, KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
        return result;
    }

    /**
     * 애플리케이션 FocusChange 상태를 전달
     *
     * @return Agent가 돌려준 결과 문자열.
     * @throws EMMAgentLibException EMMAgentLib 사용 도중 예외 발생한 경우.
     */
    public String setAppFocusStateChanged(String packageName, boolean isFocused) throws EMMAgentLibException {
        String result;
        try {
            String returnData = agentBridge.setAppFocusStateChanged(packageName, isFocused);
            result = (String) checkAPIResult(returnData, KEY_PRIMITIVE_VALUE);
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
        return result;
    }

    /**
     * Agent에 필수 앱 목록을 전달한다. null 이면 빈 목록을 전달한다.
     *
     * @param appIds 원하는 필수 앱의 패키지명 목록.
     * @return 성공 여부.
     * @throws EMMAgentLibException EMMAgentLib 사용 도중 예외 발생한 경우.
     */
    public boolean setMandatoryApps(List<String> appIds) throws EMMAgentLibException {
        try {
            // A null list is replaced by an empty one, so the bridge never receives null. Passing
            // null and passing an empty list therefore behave the same.
            if (appIds == null) {
                appIds = new ArrayList<>();
            }
            checkAPIResult(agentBridge.setMandatoryApps(appIds), null);
            return true;
        } catch (RemoteException e) {
            ExceptionLog.unexpected(e);
            throw new EMMAgentLibException(e);
        }
    }

    /**
     * Holder for the lazily created instance. Its private constructor keeps it from being
     * instantiated.
     */
    public static final class Singleton {
        private static final AppManager INSTANCE;

        private Singleton() {
        }

        static {
            INSTANCE = new AppManager();
        }
    }
}
