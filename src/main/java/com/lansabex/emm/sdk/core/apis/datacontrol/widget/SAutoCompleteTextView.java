package com.lansabex.emm.sdk.core.apis.datacontrol.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import unnamed.SecureAutoCompleteTextView;

/**
 *  일반 AutoCompleteTextView 와는 다르게
 *  클립보드 사용 및 복제방지 플래그 사용, 사전 설정 방지 플래그 사용 등
 *  외부 시스템에 의한 데이터 유출을 방지하는 기능을 제공한다.
 *
 */
public class SAutoCompleteTextView extends SecureAutoCompleteTextView {

    public SAutoCompleteTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this constructor. Removing it breaks use in layout files.
     */
    public SAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public SAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
