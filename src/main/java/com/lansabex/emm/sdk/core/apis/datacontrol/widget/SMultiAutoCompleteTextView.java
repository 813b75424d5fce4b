package com.lansabex.emm.sdk.core.apis.datacontrol.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import unnamed.SecureMultiAutoCompleteTextView;

/**
 *  일반 MultiAutoCompleteTextView 와는 다르게
 *  클립보드 사용 및 복제방지 플래그 사용, 사전 설정 방지 플래그 사용 등
 *  외부 시스템에 의한 데이터 유출을 방지하는 기능을 제공한다. 
 *
 */
public class SMultiAutoCompleteTextView extends SecureMultiAutoCompleteTextView {

    public SMultiAutoCompleteTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this constructor. Removing it breaks use in layout files.
     */
    public SMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public SMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
