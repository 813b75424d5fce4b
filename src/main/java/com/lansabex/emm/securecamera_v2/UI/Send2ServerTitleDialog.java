/*
 * Collects a title, an optional file name and up to two recipient names, and enables Next only
 * while the input passes validation. The constructors store the context and listeners. onCreate
 * looks up every view into the public fields, applies the defaults and then attaches listeners:
 * the send-to-me checkbox and text watchers on both recipients and the file name. Each of these
 * reruns validateEmail or validateFileName, shows the error resource under the field and then
 * calls updateNextButton, which is the one place that derives Next's state. After Next is pressed,
 * the caller reads getRecvData, getTitleData and getFileName, which append the configured domain
 * to each recipient.
 */
package com.lansabex.emm.securecamera_v2.UI;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.Util;

public class Send2ServerTitleDialog extends Dialog {
     /**
      * Kept for the Util lookups of domain, file-name setting and email address in onCreate and
      * getRecvData.
      */
     public Context context = null;

     public View.OnClickListener nextListener = null;
     public View.OnClickListener prevListener = null;
     public Button nextButton = null;
     public Button prevButton = null;
     public View.OnClickListener optionListener = null;
     public RadioButton option1Button = null;
     public RadioButton option2Button = null;
     public TextView contentsText = null;
     public TextView ccText = null;
     public CheckBox send2MeCheck = null;
     public EditText recp1Email = null;
     public EditText recp2Email = null;
     public EditText titleEdit = null;
     public EditText fileNameEdit = null;
     public LinearLayout filenameLayout = null;
     public LinearLayout filenameExtraLayout = null;
     public LinearLayout recpLayout = null;
     public TextView filenameError = null;
     public TextView recp1Error = null;
     public TextView recp2Error = null;
    public TextView domainHintText = null;
    public TextView recp2HintText = null;
     public LinearLayout recp1Container = null;
     public LinearLayout recp2Container = null;

     public OnKeyListener keyListener = null;

     /**
      * These three flags are reset on create; nothing in this class reads them.
      */
     public boolean dirty = false;
     public boolean titleEnabled = true;
     public boolean contentEnabled = true;

    @Override
    public void finalize() throws Throwable {
        // Logs when the garbage collector finalizes the dialog and then defers to Dialog.
        ILog.push(ILog.GLOBAL_TAG,"finalize", Log.DEBUG);
        super.finalize();
    }

    /**
     * Returns 0 for an accepted name, or otherwise the string resource id of the message to show.
     * Length is checked first, so a 60-character name with bad characters reports only the length
     * error.
     */
    public final int validateFileName(String name){

            int error = 0;

            if (name.length() > 50 ) {
                error = R.string.error_exceed_file_length;
            } else if (!Util.checkFileNameValidation(name) ) {
                error = R.string.error_not_correct_filename;
            }

            return error;
    }

    /**
     * Returns 0 or a message resource id, with the first failing rule winning: more than 30
     * characters, then a leading '-', then Util.checkEmailValidation. For example, "-ab" gets the
     * dash error without reaching Util. The input is the part before the domain, because
     * getRecvData appends "@" and the domain later.
     */
    public final int validateEmail(String email){

        int error = 0;

        if (email.length() > 30 ) {
            error = R.string.error_exceed_email_length;
        } else if (email.length() > 0 && email.charAt(0) == '-'){
            error = R.string.error_not_correct_email2;
        } else if (!Util.checkEmailValidation(email)) {
            error = R.string.error_not_correct_email;
        }

        return error;
    }

    /**
     * -1 means "not validated" and keeps Next disabled, since enabling needs every result to be
     * exactly 0. With send-to-me off, if both recipients are empty neither branch sets them, so
     * Next stays disabled. If exactly one is empty, the empty one counts as 0 and only the other
     * is validated. An empty file name stays -1 as well.
     */
    public final void updateNextButton(){

        int filenameErrorRes = -1;
        int recp1ErrorRes = -1;
        int recp2ErrorRes = -1;

        // With send-to-me on, recipients are ignored and only the file name decides. Example with
        // it off: recipient 1 is "abc" and recipient 2 is empty, so recipient 1 is validated,
        // recipient 2 counts as 0, and Next turns on only if the file name also validates to 0.
        if(!send2MeCheck.isChecked()) {
            if(recp1Email.getText().length() == 0 || recp2Email.getText().length() == 0 ) {
                if(recp1Email.getText().length() == 0 && recp2Email.getText().length() != 0) {
                    recp1ErrorRes = 0;
                    recp2ErrorRes = validateEmail(recp2Email.getText().toString());
                } else if(recp1Email.getText().length() != 0 && recp2Email.getText().length() == 0) {
                    recp1ErrorRes = validateEmail(recp1Email.getText().toString());
                    recp2ErrorRes = 0;
                }
            } else {
                recp1ErrorRes = validateEmail(recp1Email.getText().toString());
                recp2ErrorRes = validateEmail(recp2Email.getText().toString());
            }

            // The file name is checked even when onCreate has hidden its row, so an empty hidden
            // field still keeps Next disabled.
            if(fileNameEdit.getText().length() != 0) {
                filenameErrorRes = validateFileName(fileNameEdit.getText().toString());
            }

            if( recp1ErrorRes ==0 && recp2ErrorRes == 0 && filenameErrorRes == 0 ) {
                setNextEnabled(true);
            }
            else {
                setNextEnabled(false);
            }
        }
        else {
            if(fileNameEdit.getText().length() != 0) {
                filenameErrorRes = validateFileName(fileNameEdit.getText().toString());
            }

            if(filenameErrorRes == 0 ) {
                setNextEnabled(true);
            }
            else {
                setNextEnabled(false);
            }
        }
    }

    /**
     * Needs nextButton from onCreate, and every enable decision in this class goes through here.
     */
    public final void setNextEnabled(boolean enabled) {
            if(enabled) {
                nextButton.setEnabled(true);
            }
            else {
                nextButton.setEnabled(false);
            }
    }

    /**
     * Returns null before onCreate, and the raw untrimmed text after it.
     */
    public String getFileName(){
        if (fileNameEdit != null){
            return fileNameEdit.getText().toString();
        }

        return null;
    }


    /**
     * Like setRadioStatus, this needs the option views from onCreate. Any id other than 1 or 2
     * reads as false.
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
     * Only true changes the text. False keeps the layout text, and null throws on unboxing.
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
     * The argument is unboxed first, so null throws. A missing ccText (before onCreate) makes the
     * call do nothing.
     */
    public void setDeptCC(Boolean isEnable){
        if (isEnable && ccText != null){
            ccText.setVisibility(View.VISIBLE);
        }
        else if (ccText != null) {
            ccText.setVisibility(View.GONE);
        }
    }

    public String getRecvData(){
        CharSequence recpData1 = recp1Email.getText();
        CharSequence recpData2 = recp2Email.getText();

        String domain = Util.getDomain(context);
        if(domain == null || domain.isEmpty()){
            // This is the same fallback onCreate shows in the hint labels, so the shown suffix
            // matches the built address.
            domain = "company.example";
        }

        String ret = null;

        if (recpData1 != null && recpData1.length() >0){
            ret = recpData1.toString().trim() + "@" + domain;
        }

        if (recpData2 != null && ret != null && recpData2.length() >0){
            ret = ret + "," + recpData2.toString().trim() + "@" + domain;
        }
        else if (recpData2 != null && ret == null &&  recpData2.length() >0){
            ret = recpData2.toString().trim() + "@" + domain;
        }

        return ret;
    }

    /**
     * Returns the title as typed, without trimming or a null check, so it needs onCreate first.
     */
    public String getTitleData(){
        return titleEdit.getText().toString();
    }

    // constructor
    public Send2ServerTitleDialog(Context context){

        // This constructor leaves all listeners null, so Next and Prev keep their layout state
        // without handlers.
        super(context);
        this.context = context;
        ILog.push(ILog.GLOBAL_TAG,"Send2ServerTitleDialog", Log.DEBUG);
    }

    public Send2ServerTitleDialog(Context context, View.OnClickListener prevListener, View.OnClickListener listener, View.OnClickListener optionListener) {
        super(context);
        this.context = context;
        this.prevListener = prevListener;
        this.nextListener = listener;
        this.optionListener = optionListener;
    }


    public Send2ServerTitleDialog(Context context, View.OnClickListener prevListener, View.OnClickListener listener, View.OnClickListener optionListener, OnKeyListener keyListener) {
        super(context);
        this.context = context;
        this.prevListener = prevListener;
        this.nextListener = listener;
        this.optionListener = optionListener;
        this.keyListener = keyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ILog.push(ILog.GLOBAL_TAG,"onCreate", Log.DEBUG);
        // A fresh LayoutParams replaces the window attributes, dimming the background at 0.8.
        // requestWindowFeature below must precede setContentView, as Android requires.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        //get request Window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //register  to cancle outside
        setCancelable(false);

        params.dimAmount=0.8f;

        getWindow().setAttributes(params);

        /// setting dialog layout
        setContentView(R.layout.send2server_titledialog);


        // With setCancelable(false) above, neither the back key nor an outside touch dismisses the
        // dialog.
        setCanceledOnTouchOutside(false);

        // initial

        option1Button = (RadioButton) findViewById(R.id.sendserver_option1);
        option2Button = (RadioButton) findViewById(R.id.sendserver_option2);

        nextButton = (Button) findViewById(R.id.button_next);
        prevButton = (Button) findViewById(R.id.button_prev);

        titleEdit = (EditText) findViewById(R.id.senderver_titlecontents);
        fileNameEdit = (EditText) findViewById(R.id.sendserver_file_contents);

        contentsText = (TextView)findViewById(R.id.send_contents);
        send2MeCheck = (CheckBox) findViewById(R.id.checkBox_send2me);
        recp1Email = (EditText) findViewById(R.id.sendserver_recp_email1);
        recp2Email = (EditText) findViewById(R.id.sendserver_recp_email2);

        filenameLayout = (LinearLayout) findViewById(R.id.senderver_filename);
        filenameExtraLayout = (LinearLayout) findViewById(R.id.senderver_filename_);
        recpLayout = (LinearLayout) findViewById(R.id.senderver_recp);

        filenameError = (TextView) findViewById(R.id.filename_error);
        recp1Error = (TextView) findViewById(R.id.fsender1_error);
        recp2Error = (TextView) findViewById(R.id.fsender2_error);
        recp1Container = (LinearLayout) findViewById(R.id.recp1Layout);
        recp2Container = (LinearLayout) findViewById(R.id.recp2Layout);
        ccText = (TextView)findViewById(R.id.send_cc);

        domainHintText = (TextView) findViewById(R.id.recplayouttext1);

        recp2HintText = (TextView) findViewById(R.id.recplayouttext2);

        // The defaults below are applied before any listener exists, so none of these setText or
        // setChecked calls runs a watcher or the checkbox handler.
        dirty = false;
        titleEnabled = true;
        contentEnabled = true;


        // init setting
        option1Button.setChecked(true);
        send2MeCheck.setChecked(true);

        recp1Container.setVisibility(View.GONE);
        recp2Container.setVisibility(View.GONE);
        recp1Error.setVisibility(View.GONE);
        recp2Error.setVisibility(View.GONE);
        // The file-name error line stays visible but empty, which keeps its space in the layout,
        // while the recipient rows and their errors start hidden.
        filenameError.setVisibility(View.VISIBLE);
        ccText.setVisibility(View.VISIBLE);
        filenameError.setText(null);

        if (nextListener != null) {

            nextButton.setOnClickListener(nextListener);
            nextButton.setVisibility(View.VISIBLE);

        }
        if (prevListener != null) {

            prevButton.setOnClickListener(prevListener);
            prevButton.setVisibility(View.VISIBLE);

        }
        if(optionListener != null){

            option1Button.setOnClickListener(optionListener);
            option2Button.setOnClickListener(optionListener);
        }

        if(keyListener != null){
            setOnKeyListener(keyListener);
        }

        // send2MeCheck was just checked, so recipients always start disabled and empty. Clearing
        // them here, before the watchers are attached, triggers no validation.
        if(send2MeCheck.isChecked()) {
            recp1Email.setEnabled(false);
            recp2Email.setEnabled(false);

            recp1Email.setText(null);
            recp2Email.setText(null);

        }

        // Any setting value other than a case-insensitive "true" hides the file-name rows and the
        // recipient layout.
        if(!Util.getFileNameUse(context).equalsIgnoreCase("true")) {

            filenameLayout.setVisibility(View.GONE);
            filenameExtraLayout.setVisibility(View.GONE);
            recpLayout.setVisibility(View.GONE);

        }
        else {
            // The default name is set before the file-name watcher is attached, so Next's initial
            // enabled state comes from the layout until the first edit or checkbox click.
            fileNameEdit.setText("[SecuCam]"+Util.getEmailAddress(context));
        }

        String domain = Util.getDomain(context);
        if(domain != null && !domain.isEmpty()){
            domainHintText.setText("@"+domain);
            recp2HintText.setText("@"+domain);

        }
        else {
            domainHintText.setText("@company.example");
            recp2HintText.setText("@company.example");
        }


        // Checking clears, disables and hides the recipient rows. Clearing runs the recipient
        // watchers, and the final updateNextButton() sets Next from the file name. Unchecking shows
        // the rows and disables Next until a recipient edit revalidates.
        send2MeCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ILog.push(ILog.GLOBAL_TAG,"Click mSend2Me checkbox", Log.DEBUG);

                // The checkbox has already toggled when onClick runs, so isChecked reports the new
                // state.
                if(((CheckBox)v).isChecked()) {
                    recp1Email.setText(null);
                    recp2Email.setText(null);

                    recp1Email.setEnabled(false);
                    recp2Email.setEnabled(false);

                    // The fields are cleared first, and clearing fires the recipient watchers,
                    // which may write a message. The errors are wiped afterwards so that no
                    // message stays behind the hidden rows.
                    recp1Error.setText(null);
                    recp2Error.setText(null);

                    recp1Container.setVisibility(View.GONE);
                    recp2Container.setVisibility(View.GONE);
                    recp1Error.setVisibility(View.GONE);
                    recp2Error.setVisibility(View.GONE);

                    updateNextButton();

                }
                else {
                    recp1Email.setEnabled(true);
                    recp2Email.setEnabled(true);

                    recp1Error.setText(null);
                    recp2Error.setText(null);

                    recp1Container.setVisibility(View.VISIBLE);
                    recp2Container.setVisibility(View.VISIBLE);
                    recp1Error.setVisibility(View.VISIBLE);
                    recp2Error.setVisibility(View.VISIBLE);

                    setNextEnabled(false);


                }

            }
        });

        recp1Email.addTextChangedListener(new TextWatcher() {

            // Both fields are revalidated on each change to either one, so both error lines stay
            // consistent. s already holds recipient 1's new text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String email = s.toString();
                String email2 = recp2Email.getText().toString();
                int emailError1 =  validateEmail(email);
                int emailError2 =  validateEmail(email2);

                if(emailError1 == 0 && emailError2 != 0) {
                    recp1Error.setText(null);
                    recp2Error.setText(emailError2);
                } else if(emailError1 != 0 && emailError2 == 0) {
                    recp1Error.setText(emailError1);
                    recp2Error.setText(null);
                } else if(emailError1 != 0 && emailError2 != 0) {
                    recp1Error.setText(emailError1);
                    recp2Error.setText(emailError2);
                } else {
                    // This is reached only when both values validate to 0. If both are empty, the
                    // missing-recipient message goes under this row and recipient 2's line is left
                    // as it was. The mirror watcher puts it under the row edited last.
                    if(recp2Email.getText().length() == 0 && email.length() == 0) {
                        recp1Error.setText(R.string.error_not_recipient_email);
                    }
                    else {
                        recp1Error.setText(null);
                        recp2Error.setText(null);
                    }

                }
                updateNextButton();


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // This mirrors the recipient 1 watcher with the roles swapped, so s is recipient 2's new
        // text.
        recp2Email.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String email1 = recp1Email.getText().toString();

                String email = s.toString();
                int emailError1 =  validateEmail(email1);
                int emailError2 =  validateEmail(email);

                if(emailError1 == 0 && emailError2 != 0) {
                    recp1Error.setText(null);
                    recp2Error.setText(emailError2);
                } else if(emailError1 != 0 && emailError2 == 0) {
                    recp1Error.setText(emailError1);
                    recp2Error.setText(null);
                } else if(emailError1 != 0 && emailError2 != 0) {
                    recp1Error.setText(emailError1);
                    recp2Error.setText(emailError2);
                } else {
                    if(recp1Email.getText().length() == 0 && email.length() == 0) {
                        recp2Error.setText(R.string.error_not_recipient_email);
                    }
                    else {
                        recp1Error.setText(null);
                        recp2Error.setText(null);
                    }

                }
                updateNextButton();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        fileNameEdit.addTextChangedListener(new TextWatcher() {

            // The field already holds the new text here, so reading fileNameEdit gives the same
            // value as s. The error text and Next are updated on every change, including the clear
            // of an empty field.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String fileName = s.toString();
                int fileNameError = validateFileName(fileNameEdit.getText().toString());

                if(fileNameError == 0) {
                    filenameError.setText(null);
                }
                else {
                    filenameError.setText(fileNameError);
                }
                updateNextButton();

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

    }

}
