/*
 * Titleless dialog from the error_dialog layout, with one button that runs the listener given at
 * construction.
 */
package com.lansabex.emm.securecamera_v2.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;

/**
 * Tells the user the app can't go on; its button closes the app.
 */
public class ErrorDialog extends Dialog {

    public View.OnClickListener okListener = null;

    public ErrorDialog(Context context, View.OnClickListener okListener) {
        super(context);
        ILog.push(ILog.GLOBAL_TAG,"ErrorDialog", Log.DEBUG);
        this.okListener = okListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android refuses the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.error_dialog);
        // The listener is attached in onCreate, so changing okListener after the dialog is first
        // created has no effect.
        findViewById(R.id.error_ok_btn).setOnClickListener(okListener);
    }
}
