/*
 * Shows a dimmed, untitled dialog after a failed send, offering retake and resend actions. The
 * constructor stores the listeners and an optional title, and onCreate attaches each listener to
 * its text-view button. The title is only held and handed back through getTitleData.
 */
package com.lansabex.emm.securecamera_v2.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;

public class SendFailDialog extends Dialog {

    public TextView resendButton = null;
    public TextView retakeButton = null;
    public View.OnClickListener retakeListener = null;
    public View.OnClickListener resendListener = null;
    public String title = null;

    public SendFailDialog(Context context) {
        super(context);
        ILog.push(ILog.GLOBAL_TAG,"SendFailDialog", Log.DEBUG);
    }

    /**
     * A null title leaves the field null, the same as the one-argument constructor.
     */
    public SendFailDialog(Context context, View.OnClickListener retakeListener, View.OnClickListener resendListener, String title) {
        super(context);
        ILog.push(ILog.GLOBAL_TAG,"SendFailDialog", Log.DEBUG);
        this.retakeListener = retakeListener;
        this.resendListener = resendListener;

        if(title != null){
            this.title = title;
        }
    }

    public String getTitleData(){
        return title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ILog.push(ILog.GLOBAL_TAG,"onCreate",Log.DEBUG);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // The attributes are set before the title-feature request here, but requestWindowFeature
        // still precedes setContentView, as Android requires.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount=0.8f;
        getWindow().setAttributes(params);

        //get request Window
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.sendfail_dialog);


        // Only outside touches are blocked. setCancelable is not called, so the Dialog default
        // lets the back key cancel.
        setCanceledOnTouchOutside(false);

        // initial
        resendButton = (TextView) findViewById(R.id.sendfail_resend_btn);
        retakeButton = (TextView) findViewById(R.id.sendfail_retake_btn);


        // init setting

        if (retakeListener != null) {

            retakeButton.setOnClickListener(retakeListener);
            retakeButton.setVisibility(View.VISIBLE);

        }
        if (resendListener != null) {

            resendButton.setOnClickListener(resendListener);
            resendButton.setVisibility(View.VISIBLE);

        }
    }

}
