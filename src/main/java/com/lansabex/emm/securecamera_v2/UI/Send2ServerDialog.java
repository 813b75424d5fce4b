/*
 * Shows a modal send-to-server dialog with two radio options, a Next button, a content line and a
 * department CC line. The constructors only store the listeners. onCreate builds the window, looks
 * up the views into the public fields, sets the defaults and attaches whatever listeners were
 * given. The getters and setters read those view fields, so they work only after onCreate has run,
 * which in practice means after the dialog is first shown.
 */
package com.lansabex.emm.securecamera_v2.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;

public class Send2ServerDialog extends Dialog {
    
     /**
      * The constructors set the listener fields, and only onCreate reads them to attach handlers,
      * so assigning one after creation changes nothing on screen.
      */
     public View.OnClickListener nextListener = null;
     public Button nextButton = null;
     public View.OnClickListener optionListener = null;
     public RadioButton option1Button = null;
     public RadioButton option2Button = null;
     public TextView contentsText = null;
     public TextView deptCcText = null;
     public OnKeyListener keyListener = null;

    /**
     * The option fields are null until onCreate, so this method and setRadioStatus need a created
     * dialog. Any id other than 1 or 2 returns false.
     */
    public boolean getRadioStatus(int id){

        boolean swstatus = false;

        if(id == 1){

            swstatus = option1Button.isChecked();

        }
        else if (id == 2){

            swstatus = option2Button.isChecked();

        }

        return swstatus;
    }

    /**
     * Ids other than 1 or 2 are ignored without error.
     */
    public void setRadioStatus(int id, boolean status){

        if(id == 1){

            option1Button.setChecked(status);

        }
        else if (id == 2){

            option2Button.setChecked(status);

        }
        return;
    }

    /**
     * Only true changes the text. False keeps whatever text the layout gives, and a null argument
     * throws when it is unboxed.
     */
    public void setContents(Boolean isSingle){

        if(isSingle){

            if(contentsText != null){
                contentsText.setText(R.string.sendserver_content_single);
            }

        }

        return ;
    }

    /**
     * The argument is unboxed before the view is checked, so null throws. A missing view (before
     * onCreate) makes the call a no-op.
     */
    public void setDeptCC(Boolean isEnable){
        if (isEnable && deptCcText != null){
            deptCcText.setVisibility(View.VISIBLE);
        }
        else if (deptCcText != null) {
            deptCcText.setVisibility(View.GONE);
        }
    }

    // constructor
    public  Send2ServerDialog(Context context){
        super(context);
        ILog.push(ILog.GLOBAL_TAG,"Send2ServerDialog", Log.DEBUG);
    }

    public Send2ServerDialog(Context context, View.OnClickListener listener, View.OnClickListener optionListener) {
        super(context);
        this.nextListener = listener;
        this.optionListener = optionListener;
    }


    public Send2ServerDialog(Context context, View.OnClickListener listener, View.OnClickListener optionListener, OnKeyListener keyListener) {
        super(context);
        this.nextListener = listener;
        this.optionListener = optionListener;
        this.keyListener = keyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ILog.push(ILog.GLOBAL_TAG,"onCreate", Log.DEBUG);
        // A fresh LayoutParams replaces the window attributes wholesale, dimming what lies behind
        // at 0.8 on the 0 to 1 scale.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        //get request Window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //register  to cancle outside
        setCancelable(false);

        params.dimAmount=0.8f;

        // The title-feature request and this call both come before setContentView, which Android
        // requires for requestWindowFeature.
        getWindow().setAttributes(params);

        /// setting dialog layout
        setContentView(R.layout.send2server_dialog);


        // Together with setCancelable(false), neither the back key nor an outside touch dismisses
        // the dialog, so closing is left to the listeners or the caller.
        setCanceledOnTouchOutside(false);

        // initial

        option1Button = (RadioButton) findViewById(R.id.sendserver_option1);
        option2Button = (RadioButton) findViewById(R.id.sendserver_option2);

        nextButton = (Button) findViewById(R.id.button_next);
        contentsText = (TextView)findViewById(R.id.send_contents);

        deptCcText = (TextView)findViewById(R.id.send_cc_normal);


        // init setting
        option1Button.setChecked(true);

        // These defaults overwrite any earlier setRadioStatus or setDeptCC call, since those need
        // the views created just above.
        deptCcText.setVisibility(View.VISIBLE);


        // Without a listener, Next keeps its layout visibility and has no click handler.
        if (nextListener != null) {

            nextButton.setOnClickListener(nextListener);
            nextButton.setVisibility(View.VISIBLE);

        }
        if(optionListener != null){

            option1Button.setOnClickListener(optionListener);
            option2Button.setOnClickListener(optionListener);
        }

        if(keyListener != null){
            setOnKeyListener(keyListener);
        }
    }

}
