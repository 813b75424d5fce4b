package com.lansabex.emm.sdk.core.apis.datacontrol.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PolicySearchView;

/**
 *  일반 SearchView 와는 다르게
 *  클립보드 사용 및 복제방지 플래그 사용, 사전 설정 방지 플래그 사용 등
 *  외부 시스템에 의한 데이터 유출을 방지하는 기능을 제공한다.
 *
 */
public class SSearchView extends PolicySearchView {

    public SSearchView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this constructor. Removing it breaks use in layout files.
     */
    public SSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument SearchView constructor exists only from API 21. Call this only on API 21
     * or later.
     */
    public SSearchView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
