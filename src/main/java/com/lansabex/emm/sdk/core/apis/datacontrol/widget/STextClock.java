/*
 * Widget whose behavior comes entirely from PolicyTextClock; each constructor only forwards its
 * arguments unchanged to the matching superclass constructor.
 */
package com.lansabex.emm.sdk.core.apis.datacontrol.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import unnamed.PolicyTextClock;

public class STextClock extends PolicyTextClock {

    public STextClock(Context context) {
        super(context);
    }

    public STextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public STextClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marked for API 21, so lint does not flag this constructor; callers on older devices must
     * avoid it themselves.
     */
    @TargetApi(21)
    public STextClock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
