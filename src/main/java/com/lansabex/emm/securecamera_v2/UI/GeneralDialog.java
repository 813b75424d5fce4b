/*
 * Titleless confirm dialog from the general_dialog layout. setTextData stores the title and
 * content, and onCreate copies them into the views once and wires both listeners, so text must be
 * set before the dialog is first shown.
 */
package com.lansabex.emm.securecamera_v2.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;

/**
 * Title and content with OK and cancel. The listeners dismiss the dialog themselves.
 */
public class GeneralDialog extends Dialog {

    public View.OnClickListener okListener = null;
    public View.OnClickListener cancelListener = null;
    public String title = null;
    public String content = null;

    public GeneralDialog(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context);
        ILog.push(ILog.GLOBAL_TAG,"GeneralDialog", Log.DEBUG);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    public void setTextData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android refuses the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.general_dialog);

        TextView titleView = (TextView) findViewById(R.id.general_title);
        // A null title hides the title view instead of showing empty text.
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.general_content)).setText(content);
        // A null listener leaves its button with no action; listeners changed after onCreate are
        // not picked up.
        findViewById(R.id.general_ok_btn).setOnClickListener(okListener);
        findViewById(R.id.general_cancel_btn).setOnClickListener(cancelListener);
    }
}
