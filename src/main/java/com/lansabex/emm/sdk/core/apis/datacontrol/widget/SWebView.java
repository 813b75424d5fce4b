/*
 * Text-input view built on EMMSDK4_TextInputView, with constructors that forward unchanged plus
 * two helpers that hide copy and paste menus. Each helper asks EMMSDK4_ViewHelper whether a policy
 * is enabled for the context, then passes that flag with the ActionMode or View. Any
 * EMMSDK4UncheckedException is swallowed, so callers never see a failure.
 */
package com.lansabex.emm.sdk.core.apis.datacontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import unnamed.EMMSDK4_TextInputView;
import unnamed.EMMSDK4UncheckedException;
import unnamed.EMMSDK4_ViewHelper;

public class SWebView extends EMMSDK4_TextInputView {

    public SWebView(Context context) {
        super(context);
    }

    public SWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public SWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * 복사 붙여넣기 메뉴 안나오게 한다.
     */
    public static void onActionModeStarted_removePasteActionPopup(Context context, ActionMode mode) {

        // isPolicyEnabled runs first; if it throws, clearActionMenu is skipped and the menu stays
        // as it was.
        try {
            EMMSDK4_ViewHelper.clearActionMenu(context, mode, EMMSDK4_ViewHelper.isPolicyEnabled(context));
        } catch (EMMSDK4UncheckedException sException) {

        }
    }

    /**
     * 복사 붙여넣기 메뉴 안나오게 한다.
     */
    public void removePasteActionPopup(Context context, View view) {

        // Works on the View that is passed in rather than on this instance, so any view can be
        // given.
        try {
            EMMSDK4_ViewHelper.alwaysFalse(view, EMMSDK4_ViewHelper.isPolicyEnabled(context));
        } catch (EMMSDK4UncheckedException sException) {

        }
    }

}
