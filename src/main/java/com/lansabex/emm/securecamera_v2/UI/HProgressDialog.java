package com.lansabex.emm.securecamera_v2.UI;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog shown while a send or a log upload runs.
 */
public class HProgressDialog extends ProgressDialog {

    public HProgressDialog(Context context) {
        super(context);
    }
}
