/*
 * Shows a send dialog for a captured image held in the shared SCTransferManager store and uploads
 * it through Send2Server. onCreate reads the title and file-name settings, and onResume then
 * builds either the titled dialog or the plain dialog, once each. The dialog's next button reads
 * the single stored image plus any title, file name and recipient, and posts an upload. Cancel,
 * back and the no-image case dismiss the dialog and finish. onStart and onDestroy report focus
 * gained and lost to the EMM agent, and onDestroy also empties the transfer store.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.UI.HProgressDialog;
import com.lansabex.emm.securecamera_v2.UI.Send2ServerDialog;
import com.lansabex.emm.securecamera_v2.UI.Send2ServerTitleDialog;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Send2Server;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.transfer.ImageItem;
import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

/**
 * <li>Util.getTitleUse()가(Util.java) true 일 경우 Send2ServerTitleDialog, 아닐 경우 Send2ServerDialog 로 나눠서 처리한다.</li>
 * <li>SCTransferManager 의 imageItem 으로부터 imageData, rotation, dateData 를 가져온다.</li>
 * <li>ServerTitleDialog에서 보낼 파일에 대한 title, fileName, recvAddress 정보를 받아와 보낸다.</li>
 * <li>Send2Server 객체 생성 후 값을 설정해주고 execute()를 호출한다.</li>
 */


public class SendImageActivity extends Activity{

    /**
     * Filled only by nextListener from the single stored ImageItem; it decides whether the next
     * button uploads or just closes.
     */
    public byte[] imageData;

    public int rotation;
    public String dateData;
    /**
     * Exactly one of dialog and titleDialog is created, chosen by titleUsed; the null checks in
     * onResume keep a second one from being built on later resumes.
     */
    public Send2ServerDialog dialog = null;
    public Send2ServerTitleDialog titleDialog = null;
    public boolean titleUsed = false;
    public boolean fileNameUsed = false;
    public String fileName = null;
    public String recvAddress = null;
    public String sendTitle= null;
    /**
     * Taken from the Send2Server instance so that onStop can dismiss it.
     */
    public HProgressDialog progressDialog = null;


    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent data)
    {

         // Finishes whatever the request or result code.
         finish();
        super.onActivityResult(requestcode, resultcode, data);
    }

    @Override
    public void onBackPressed() {
        ILog.push(ILog.GLOBAL_TAG , "onBackPressed", 3);
        super.onBackPressed();
        // Explicit finish after super, so the activity closes even if the default back handling
        // does not.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_view2);

        // The settings are strings, so only a case-insensitive "true" (e.g. "TRUE") turns the flag
        // on; any other value leaves it false.
        titleUsed = Util.getTitleUse(SendImageActivity.this).equalsIgnoreCase("true")? true:false;
       fileNameUsed = Util.getFileNameUse(SendImageActivity.this).equalsIgnoreCase("true")? true:false;
    }

    @Override
    public void onDestroy()
    {
        ILog.push(ILog.GLOBAL_TAG , "onDestroy", 3);

        // Mirror of onStart: reports focus lost to the EMM agent only when the trigger is enabled
        // and the device reports the exact string "Enrolled"; matches needs the whole string to
        // match.
        if(SCDefine.useAppTrigger) {
            String pkgNm = "com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.SendImageActivity";

            try {
                // EMMAgent library 가 성공적으로 Bind된 상태인지 확인
                EMMAgentManager emmAgentTriggerManager = BindManager.obtainManager();
                if (emmAgentTriggerManager != null && emmAgentTriggerManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    emmAgentTriggerManager.getAppManager().setAppFocusStateChanged(pkgNm, false);
                } else {
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", 3);
                }
            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                // A library failure is logged and swallowed, so destruction still continues.
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            }
        }

        super.onDestroy();

        // Runs after super.onDestroy and empties the shared image store, so no image outlives this
        // screen.
        SCTransferManager.clearAll();
    }

    @Override
    public void onPause()
    {
        ILog.push(ILog.GLOBAL_TAG , "onPause", 3);
        super.onPause();

    }
    @Override
    public void onResume()
    {
        super.onResume();

        // Zero animation durations suppress the transition effect for this window.
        overridePendingTransition(0, 0);

       // Building the dialog is deferred by a zero-delay post to the main looper, so it runs after
       // onResume returns rather than inside it.
       new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
            @Override
            public void run()
            {

                // The dialog field that is already non-null is reused and not shown again, so a
                // later resume only reaches the logging branch.
                if(titleUsed&&titleDialog==null)
                {
                        titleDialog = new Send2ServerTitleDialog(SendImageActivity.this, prevListener, nextListener, radioListener, keyListener);
                        titleDialog.show();

                        // In single transfer mode the dialog is told to show its contents; in
                        // other modes setContents is never called.
                        if(Util.getTransferMode(SendImageActivity.this) == SCDefine.TRANSFER_SINGLE_MODE)
                            titleDialog.setContents(true);
                        // The CC flag is always pushed into the dialog, true or false, right after
                        // it is shown.
                        if(Util.isCCInclude(SendImageActivity.this)) {
                            titleDialog.setDeptCC(true);
                        }
                        else {
                            titleDialog.setDeptCC(false);
                        }
                }
                else if(dialog==null&&!titleUsed)
                {
                        dialog = new Send2ServerDialog(SendImageActivity.this, nextListener, radioListener, keyListener);
                        dialog.show();

                        if(Util.getTransferMode(SendImageActivity.this) == SCDefine.TRANSFER_SINGLE_MODE)
                            dialog.setContents(true);
                        if(Util.isCCInclude(SendImageActivity.this)) {
                            dialog.setDeptCC(true);
                        }
                        else {
                            dialog.setDeptCC(false);
                        }
                }

                else
                {
                    ILog.push(ILog.GLOBAL_TAG , "onelse", 3);
                }
            }
        }, 0);
    }

    @Override
    public void onStart() {
        super.onStart();

        if(SCDefine.useAppTrigger){
            String pkgNm = "com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.SendImageActivity";

            try {
                // EMMAgent library 가 성공적으로 Bind된 상태인지 확인
                EMMAgentManager emmAgentTriggerManager = BindManager.obtainManager();
                if (emmAgentTriggerManager != null && emmAgentTriggerManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    emmAgentTriggerManager.getAppManager().setAppFocusStateChanged(pkgNm, true);
                } else {
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", 3);
                }
            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            }
        }
    }

    @Override
    public void onStop()
    {
        ILog.push(ILog.GLOBAL_TAG , "onStop", 3);
        super.onStop();
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

    public View.OnClickListener nextListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View arg0)
        {
            ILog.push(ILog.GLOBAL_TAG , "Click Next data...", 3);

            // Fixed at low quality here; no other code in this listener changes it before it is
            // passed to Send2Server.
            int imageQuality = Send2Server.IMG_QUALITY_LOW;

            //한장 일때 
            if(SCTransferManager.getInstance().getImageItemsSize() == 1)
            {
                ImageItem imageItem = SCTransferManager.getInstance().getmImageItems().get(0);
                if(imageItem!=null)
                {
                    imageData = imageItem.getData();
                    rotation = imageItem.getRotation();
                    dateData = imageItem.getDatedata();
                }
            }
            else
                imageData=null;

            if (imageData != null)
            {

                // The title, and with fileNameUsed also the file name and recipient, are read now
                // while the title dialog is still open; the posted runnable uses these saved
                // fields.
                if(titleUsed&&titleDialog!=null) {
                    sendTitle = titleDialog.getTitleData();
                    if(fileNameUsed) {
                        fileName = titleDialog.getFileName();
                        recvAddress = titleDialog.getRecvData();

                    }
                }
                ILog.push(ILog.GLOBAL_TAG, "sending data...", 3);

                // The upload is built in a later main-looper pass, after this click handler
                // returns.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
                    @Override
                    public void run() {
                            Send2Server send2server = new Send2Server(getApplicationContext(), imageData, SendImageActivity.this, SCDefine.HTTP_REST_CMD_MAIL);
                            // Kept so onStop can dismiss the progress UI if the activity stops
                            // during the upload.
                            progressDialog = send2server.getProgressDialog();

                            send2server.setImageQuality(imageQuality);
                            send2server.setRotation(rotation);
                            send2server.setUseDate(dateData);
                            if(titleUsed)
                            {
                                send2server.setTitle(sendTitle);
                            }
                            if(fileNameUsed) {
                                // The file name from the dialog goes through Util.setFixFilename
                                // before Send2Server receives it.
                                fileName = Util.setFixFilename(fileName);
                                send2server.setFilename(fileName);
                                send2server.setRecvAddress(recvAddress);
                            }
                            send2server.execute();
                    }
                }, 0);
            }
            else{
                // Both dialog fields are checked on their own because only the one chosen in
                // onResume exists.
                if(titleDialog!=null)
                    titleDialog.dismiss();
                if(dialog!=null)
                    dialog.dismiss();
                finish();
            }
        }
    };

    //취소 버튼 선택
    public View.OnClickListener prevListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View arg0) {
            ILog.push(ILog.GLOBAL_TAG , "Click Prev data...", 3);

            // The titled dialog is dismissed first when titles are enabled; otherwise the plain
            // dialog is dismissed if one exists.
            if(titleUsed&&titleDialog!=null) {
                titleDialog.dismiss();
            }
            else if(dialog!=null)
                dialog.dismiss();

            finish();
        }
    };

    //라디오버튼 사용
    public View.OnClickListener radioListener = new View.OnClickListener() {

        @Override
        public void onClick(View v)
        {
            // Keeps options 1 and 2 mutually exclusive: if option 1 is checked, option 2 is
            // cleared; otherwise, if option 2 is checked, option 1 is cleared. When both read as
            // checked, option 1 wins and 2 is unchecked. It reads only the plain dialog field.
            if(dialog.getRadioStatus(1))
            {
                dialog.setRadioStatus(2, false);
                ILog.push(ILog.GLOBAL_TAG, "send dialog original checked", 3);

            }
            else if(dialog.getRadioStatus(2))
            {
                dialog.setRadioStatus(1, false);
                ILog.push(ILog.GLOBAL_TAG, "send dialog compressed checked", 3);

            }
        }

    };

    //백버튼 클릭 시
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener()
    {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
        {
            ILog.push(ILog.GLOBAL_TAG , "onKey1", 3);

            // Back dismisses the open dialog and finishes; returning true consumes the key.
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                ILog.push(ILog.GLOBAL_TAG, "send dialog back key", 3);
                if(titleUsed&&titleDialog!=null) {
                    titleDialog.dismiss();
                }
                else if(dialog!=null)
                    dialog.dismiss();

                finish();
                return true;
            }
            else
                return false;

        }

    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ILog.push(ILog.GLOBAL_TAG , "onWindowFocusChanged", 3);

    }       

}
