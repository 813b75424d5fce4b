package com.lansabex.emm.sdk.core.apis.clientservice;

import android.content.Context;
import android.os.RemoteException;

import com.lansabex.emm.sdk.core.apis.common.EMMException;

import unnamed.ClientServiceBindException;
import unnamed.EMMSDK4ClientBridge;

/**
 * <p>
 * 클라이언트 서비스와의 연결을 초기화하고 조회, 종료하는 클래스
 * </p>
 */
public abstract class EMMClientService {
    /**
     * <p>EMMClientService를 초기화 한다.</p>
     * <p>
     * 초기화 결과는 EMMClientServiceCallback 의 결과 코드와 클라이언트 서비스와 연결된 startToken 의 IBinder 로 전달된다.
     * 초기화 중 발생한 내부 바인딩 예외는 무시된다.
     * </p>
     *
     * @param context Application Context
     * @param callback EMMClientServiceCallback
     * @throws NullPointerException
     * @throws EMMException
     */
    public static void initService(Context context, EMMClientServiceCallback callback) throws NullPointerException, EMMException {
        // Only ClientServiceBindException is caught and not rethrown; any other exception from
        // bind reaches the caller.
        try {
            EMMSDK4ClientBridge.bind(context, callback);
        } catch (ClientServiceBindException sException) {
        }
    }

    /**
     * 서버 정보 문자열을 반환한다.
     *
     * @return 서버 정보
     */
    public static String queryServerInfo() throws RemoteException, EMMException {
        // RemoteException and EMMException from the bridge pass straight to the caller. Nothing
        // here checks that initService ran first.
        return EMMSDK4ClientBridge.getServerInfo();
    }

    /**
     * <p>
     * ClientService와 연결을 끊는다.
     * </p>
     */
    public static void terminateService() {
        // Declares and catches no checked exceptions.
        EMMSDK4ClientBridge.unbind();
    }
}
