/*
 * Titleless dialog from the permission_dialog layout, with one button that runs the listener given
 * at construction.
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
 * Tells the user which permissions the app uses; its button goes on to the camera.
 */
public class PermissionDialog extends Dialog {

    public View.OnClickListener okListener = null;

    public PermissionDialog(Context context, View.OnClickListener okListener) {
        super(context);
        ILog.push(ILog.GLOBAL_TAG,"PermissionDialog", Log.DEBUG);
        this.okListener = okListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android refuses the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.permission_dialog);
        // Attached in onCreate, so changing okListener after the dialog is first created has no
        // effect.
        findViewById(R.id.permission_ok_btn).setOnClickListener(okListener);
    }
}
