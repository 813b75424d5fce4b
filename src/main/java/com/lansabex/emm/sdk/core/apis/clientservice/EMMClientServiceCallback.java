package com.lansabex.emm.sdk.core.apis.clientservice;

import android.os.IBinder;

/**
 * 클라이언트 서비스에 대한 초기화 진행 상태 콜백
 *
 */
public interface EMMClientServiceCallback {
    /**
     * <p>
     * 결과 코드를 통해 클라이언트 서비스와의 연결 상태를 반환한다.
     * </p>
     *
     * @param clientCode EMMClientService.initService(final Context, final EMMClientServiceCallback) 호출의 결과 코드
     * @param startToken 클라이언트 서비스에 대한 SDK 초기화 결과 반환 토큰
     * @see EMMClientService#initService(Context, EMMClientServiceCallback)
     */
    public abstract void onResult(final int clientCode, final IBinder startToken);
}
