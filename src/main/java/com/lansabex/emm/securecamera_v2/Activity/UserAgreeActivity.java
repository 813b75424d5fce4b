/*
 * Displays the full service agreement text and offers no accept action. Both the back button
 * handler and the hardware Back key finish with RESULT_CANCELED. onStart and onDestroy report this
 * screen's focus to the EMM agent when the app trigger is on, and leaving via Home closes the
 * task's affinity stack.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.sdk.EMMActivity;

public class UserAgreeActivity extends EMMActivity {
    public TextView contentView;

    /**
     * Returns RESULT_CANCELED; the agree decision is made on the calling screen, not here.
     */
    public void clickedBackButton(View view) {
        ILog.push(ILog.GLOBAL_TAG, "clickedBackButton", Log.DEBUG);

        setResult(Activity.RESULT_CANCELED);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreeview);
        // Keeps a reference to the text view that holds the agreement content.
        contentView = (TextView)findViewById(R.id.userview_content);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ILog.push(ILog.GLOBAL_TAG, "onCreate", Log.DEBUG);
    }


    @Override
    public void onDestroy() {
        ILog.push(ILog.GLOBAL_TAG, "onDestroy", Log.DEBUG);
        //setAppFocusStateChanged(onDestroy)
        if (SCDefine.useAppTrigger) {
            try {
                EMMAgentManager mEMMAgentManager = BindManager.obtainManager();
                if (mEMMAgentManager != null && mEMMAgentManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    mEMMAgentManager.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.UserAgreeActivity", false);
                } else {
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", Log.DEBUG);
                }
            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_CANCELED, the same as the on-screen back button. Other keys
        // fall through untouched.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:

                    ILog.push(ILog.GLOBAL_TAG, "onKeyDown", Log.DEBUG);

                    setResult(Activity.RESULT_CANCELED);

                    finish();
            }
        }
        // Back events also reach the default handling after finish() has been requested.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        //setAppFocusStateChanged(onStart)
        if (SCDefine.useAppTrigger) {
            // The same checks as onDestroy, but reporting that focus was gained.
            try {
                EMMAgentManager mEMMAgentManager = BindManager.obtainManager();
                if (mEMMAgentManager != null && mEMMAgentManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    mEMMAgentManager.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.UserAgreeActivity", true);
                } else {
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", Log.DEBUG);
                }
            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
            }
        }
    }

    @Override
    public void onStop() {
        ILog.push(ILog.GLOBAL_TAG, "onStop", Log.DEBUG);
        super.onStop();
    }

    @Override
    public void onPause() {
        ILog.push(ILog.GLOBAL_TAG, "onPause", Log.DEBUG);
        super.onPause();
    }
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Closes this activity and those below it with the same affinity when the user leaves via
        // Home.
        finishAffinity();
    }
    @Override
    public void onResume() {
        ILog.push(ILog.GLOBAL_TAG, "onResume", Log.DEBUG);
        super.onResume();
    }
}
