/*
 * Shows an empty layout and, each time it resumes, launches TransferSelectActivity for a result
 * with no transition animation. Whatever result comes back finishes it. When useAppTrigger is set
 * and the agent reports the status "Enrolled", onStart tells the EMM agent's AppManager that this
 * component has focus and onDestroy clears that focus. Otherwise the skip is only logged.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.app.AppManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.SCDefine;

/**
 * DummyActivity, This dummy starting activity & invoke other activities.
 */

public class DummyActivity extends Activity {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code or result ends this activity, so it lives only as long as the screen it
		// launched.
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empty_view);
	}

	@Override
	public void onDestroy() {
		ILog.push(ILog.GLOBAL_TAG, "onDestroy",Log.DEBUG);
		// setAppFocusStateChanged
		if (SCDefine.useAppTrigger == true)
			try {
				EMMAgentManager manager = BindManager.obtainManager();
				// matches() is a full regular-expression match, and "Enrolled" has no special
				// characters, so this is an exact comparison with that status.
				if (manager != null && manager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
					AppManager appManager = manager.getAppManager();
					// setAppFocusStateChanged
					appManager.setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.DummyActivity", false);
				} else
					ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong",Log.DEBUG);

			}catch(EMMAgentLibException e) {
				e.printStackTrace();
				ILog.push(ILog.GLOBAL_TAG, e.toString(),Log.WARN);
			}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		// This runs on every resume, not just the first, so coming back to this activity starts
		// the selection screen again.
		Intent intent = new Intent(this, TransferSelectActivity.class);
		startActivityForResult(intent, 0);
		// Zero enter and exit animations keep this blank hop from being seen.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (SCDefine.useAppTrigger == true)
			try{
				EMMAgentManager manager = BindManager.obtainManager();
				if (manager != null && manager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
					AppManager appManager = manager.getAppManager();
					appManager.setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.DummyActivity",true);
				} else
					ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong",Log.DEBUG);
			} catch (EMMAgentLibException e) {
				e.printStackTrace();
				ILog.push(ILog.GLOBAL_TAG, e.toString(),Log.WARN);
			}
	}
}
