package com.lansabex.emm.sdk.core.apis.datacontrol;

import android.content.Context;
import android.view.Window;

import com.lansabex.emm.sdk.core.apis.common.EMMException;

import unnamed.ScreenCaptureControl;
import unnamed.EmmSignalException;

public class DataControls {

    /**
     * 캡처를 허용할지 여부를 설정한다.
     *
     * @param context       Context
     * @param window        Activity 의 window 객체
     * @throws EMMException SDK 오류 예외 처리
     */
    public static void setScreenCapture(Context context, Window window) throws EMMException {

        try {
            // Only EmmSignalException is caught and not rethrown. Any other exception from apply
            // reaches the caller. Pass the Activity's window.
            ScreenCaptureControl.apply(context, window);
        } catch (EmmSignalException sException) {

        }
    }
}
