/*
 * Shows a screen with one text view and keeps the display on while it is visible. When
 * SCDefine.useAppTrigger is set, it reports focus changes for this activity's component name to
 * the agent manager obtained from BindManager: true in onStart and false in onDestroy, and only
 * while the enrollment status reads "Enrolled". The other lifecycle callbacks only log. The user
 * leaving by Home closes the whole task affinity, while the back key or the back-button handler
 * finishes just this activity.
 */
package com.lansabex.emm.securecamera_v2.Activity;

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

public class UserPersonalActivity extends EMMActivity {
    /**
     * Bound to the layout's content view in onCreate; nothing in this class writes text into it.
     */
    public TextView contentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userpersonalview);

        contentText = (TextView) findViewById(R.id.userpersonalview_content);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ILog.push(ILog.GLOBAL_TAG, "onCreate", Log.DEBUG);
    }

    @Override
    public void onDestroy() {
        ILog.push(ILog.GLOBAL_TAG, "onDestroy", Log.DEBUG);
        // This focus-false report pairs with the focus-true report sent from onStart, so the agent
        // sees the activity lose focus when it is destroyed rather than when it stops.
        if (SCDefine.useAppTrigger) {
            try {
                EMMAgentManager manager = BindManager.obtainManager();
                // The manager is null when no binding is available. String.matches needs the whole
                // status to equal "Enrolled", so any other status text takes the logging branch.
                if (manager != null && manager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    manager.getAppManager()
                            .setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.UserPersonalActivity", false);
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
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so pressing Home ends them instead of leaving them in the background.
        finishAffinity();
    }

    @Override
    public void onPause() {
        ILog.push(ILog.GLOBAL_TAG, "onPause", Log.DEBUG);

        super.onPause();
    }

    @Override
    public void onResume() {
        ILog.push(ILog.GLOBAL_TAG, "onResume", Log.DEBUG);

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (SCDefine.useAppTrigger) {
            try {
                // Runs on every start, including a return from the background, so the agent gets a
                // focus-true report each time the activity becomes visible.
                EMMAgentManager manager = BindManager.obtainManager();
                if (manager != null && (manager.getEnrollmentManager().isEnrolled().matches("Enrolled"))) {
                    manager.getAppManager()
                            .setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.UserPersonalActivity", true);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == 0) && (keyCode == 4)) {
            ILog.push(ILog.GLOBAL_TAG, "onKeyDown", Log.DEBUG);
            // After finish, the event is still handed to super below rather than being consumed
            // here.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes a View so that it matches the android:onClick handler signature; it only logs and
     * finishes this activity.
     */
    public void clickedPersonalBackButton(View view) {
        ILog.push(ILog.GLOBAL_TAG, "clickedBackButton", Log.DEBUG);
        finish();
    }
}
