/*
 * Builds the info screen, which shows the app's version and opens nested pages for personal data,
 * the user agreement and open-source licenses. It also sends logs after a confirmation dialog and
 * hides a delay setting behind five taps. The finishOnLeave flag ties these together: launching a
 * nested page clears it, so the leave hint that startActivity raises does not close the task.
 * onResume sets it back, and onUserLeaveHint then finishes the whole affinity when the user leaves
 * for somewhere else. As on the other screens, onStart and onDestroy report focus gained and lost
 * to the EMM agent when the app trigger is on and the device is enrolled.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.app.AppManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.Log.SendLogApp;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.UI.GeneralDialog;
import com.lansabex.emm.securecamera_v2.UI.HProgressDialog;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.sdk.EMMActivity;

/**
 * Presents information, credits etc to the user
 */

public class InfoActivity extends EMMActivity {

	public ImageButton sendLogButton;

	public ImageButton opensourceButton;

	public TextView versionText;

	public ImageView logoImage;


	/**
	 * Counts taps on the delay-setting control since creation or since the dialog last opened; the
	 * fifth tap opens the dialog.
	 */
	public int delayClickCount;

	/**
	 * True while leaving this screen should close the whole task. It is cleared just before a
	 * nested activity starts and restored in onResume.
	 */
	public boolean finishOnLeave = true;
	/**
	 * Holds the progress dialog of the latest log send so onStop can dismiss it; it stays null
	 * until a log is sent.
	 */
	public HProgressDialog progressDialog = null;
	public GeneralDialog sendLogDialog;

	public View.OnClickListener sendLogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ILog.push(ILog.GLOBAL_TAG,"sending data...sendlog_oklistener",Log.DEBUG);
			SendLogApp sendlog = new SendLogApp(InfoActivity.this);

			// The sender's dialog is kept before sending so onStop can close it if the screen
			// stops mid-send.
			progressDialog = sendlog.getProgressDialog();
			sendlog.sendLog();

			// Closes the confirmation dialog once the send has started.
			if(sendLogDialog != null)
				sendLogDialog.dismiss();
		}
	};

	public View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ILog.push(ILog.GLOBAL_TAG, "sending data...sendlog_cancellistener", Log.DEBUG);

			if(sendLogDialog != null)
				sendLogDialog.dismiss();
		}
	};


	public void clickedBack(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedBack",Log.DEBUG);
		// RESULT_CANCELED tells any caller waiting for a result that nothing was chosen here.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/** This method is called from activity file, when button (personal detail) clicked.
	 *
	 * @param view of called button (personal detail)
	 */
	public void clickedCollectPersonalView(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedCollectPersonalView",Log.DEBUG);
		final Intent intent = new Intent(this, UserPersonalActivity.class);

		// don't finish the task when leaving for the nested activity.
		finishOnLeave = false;
		startActivity(intent);
	}


	public void clickedDelaySetting(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedDelaySetting",Log.DEBUG);
		delayClickCount++;
		// Example: taps one to four only log. The fifth tap reaches 5, shows the dialog and resets
		// the count to 0, so five more taps are needed next time.
		if(delayClickCount >=5) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Camera delay time (milliseconds)");

			final EditText edittext = new EditText(this);
			edittext.setInputType(InputType.TYPE_CLASS_TEXT);
			// The field is prefilled with the current delay, so pressing OK without a change
			// writes nothing.
			edittext.setText(String.valueOf(SCDefine.waitmilliseconds));
			alert.setView(edittext);

			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					int value;
					try {
						// The text input accepts anything. A value that Integer.parseInt rejects
						// closes the dialog with the setting untouched, while zero and negative
						// numbers are accepted as typed.
						value = Integer.parseInt(edittext.getText().toString());
					} catch (NumberFormatException e) {
						// ignore input that is not a number
						return;
					}
					if(value != SCDefine.waitmilliseconds){
						SharedPreferences delayprefs = getSharedPreferences(SCDefine.delay_pref, Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = delayprefs.edit();
						// The new value is stored under "delaytime" in the delay_pref file, and
						// the shared static is updated so it applies without a restart. commit()
						// writes synchronously before the dialog closes.
						editor.putInt("delaytime", value);
						editor.commit();
						SCDefine.waitmilliseconds = value;
					}
				}
			});

			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			});

			alert.show();
			delayClickCount = 0;
			}

	}

/**
 * This method is called from activity file, when button (opensource license) clicked.
 *
 * @param view of called button (opensource license)
 */
	public void clickedOpensourceView(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedCollectPersonalView",Log.DEBUG);
		// don't finish the task when leaving for the nested activity.
		final Intent intent = new Intent(this, OpensourceActivity.class);
		finishOnLeave = false;
		startActivity(intent);
	}

	/** This method is called from activity file, when button (send log) clicked.
	 *
	 *
	 * @param view
	 */
	public void clickedSend2Log(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedSend2Log",Log.DEBUG);
		// A new dialog is built on each click. Both listeners dismiss whichever dialog
		// sendLogDialog holds at that moment.
		sendLogDialog = new GeneralDialog(this, sendLogListener, cancelListener);
		sendLogDialog.setTextData(getString(R.string.sendlog_title), getString(R.string.sendlog_content));
		sendLogDialog.show();
	}
/**
 * This method is called from activity file, when button (user agreement) clicked.
 *
 * @param view of called button (user agreement)
 */

	public void clickedServiceAgreeView(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedServiceAgreeView",Log.DEBUG);
		// don't finish the task when leaving for the nested activity.
		final Intent intent = new Intent(this, UserAgreeActivity.class);
		finishOnLeave = false;
		startActivity(intent);
	}
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_info);
		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ILog.push(ILog.GLOBAL_TAG, "onCreate",Log.DEBUG);
		sendLogButton = (ImageButton) findViewById(R.id.send_log);
		opensourceButton = (ImageButton) findViewById(R.id.settting_opensource_btn);
		versionText = (TextView) findViewById(R.id.textView_ver_name);
		logoImage = (ImageView) findViewById(R.id.logoImage);

		delayClickCount = 0 ;
	}

	@Override
	public void onDestroy() {
		ILog.push(ILog.GLOBAL_TAG, "onDestroy",Log.DEBUG);
		// setAppFocusStateChanged
		if (SCDefine.useAppTrigger == true)
			try {
				EMMAgentManager manager = BindManager.obtainManager();
				// Mirrors onStart: it clears the focus flag for this component using the same
				// package/class string that onStart sets.
				if (manager != null && manager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
					AppManager appManager = manager.getAppManager();
					// setAppFocusStateChanged
					appManager.setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.InfoActivity", false);
				} else
					ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong",Log.DEBUG);

			}catch(EMMAgentLibException e) {
				e.printStackTrace();
				ILog.push(ILog.GLOBAL_TAG, e.toString(),Log.WARN);
			}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back on key-down sets a cancelled result and finishes the activity; the event still goes
		// to the superclass afterwards.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					ILog.push(ILog.GLOBAL_TAG,"onKeyDown",Log.DEBUG);
					setResult(Activity.RESULT_CANCELED);
					finish();

					break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		ILog.push(ILog.GLOBAL_TAG, "onPause",Log.DEBUG);
		super.onPause();
	}

	@Override
	public void onResume() {
		ILog.push(ILog.GLOBAL_TAG, "onResume",Log.DEBUG);
		super.onResume();

		// Coming back from a nested page restores the close-on-leave behaviour.
		finishOnLeave = true;

		try {
			final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			if (packageInfo != null) {
				// Shows versionName followed by versionCode in parentheses. If the lookup fails,
				// the text stays as the layout set it and a warning is logged.
				final String text = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
				versionText.setText(text);
			}
		} catch (PackageManager.NameNotFoundException exception) {
			ILog.push(ILog.GLOBAL_TAG, exception.toString(),Log.WARN);
		}

		return;

	}
	@Override
	public void onStart() {
		super.onStart();
		if (SCDefine.useAppTrigger == true)
			try{
				EMMAgentManager manager = BindManager.obtainManager();
				// Reporting needs an agent connection and the exact status "Enrolled"; otherwise
				// only a debug line is logged and nothing is reported.
				if (manager != null && manager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
					AppManager appManager = manager.getAppManager();
					appManager.setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.InfoActivity",true);
				} else
					ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong",Log.DEBUG);
			} catch (EMMAgentLibException e) {
				e.printStackTrace();
				ILog.push(ILog.GLOBAL_TAG, e.toString(),Log.WARN);
			}
	}
	@Override
	public void onStop(){
		ILog.push(ILog.GLOBAL_TAG, "onStop",Log.DEBUG);

		// Dismisses the send-log progress dialog, if one was created, as the screen stops.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onStop();
	}

	@Override
	public void onUserLeaveHint (){
		// finishAffinity closes this activity and every activity below it in the same task that
		// shares its affinity.
		super.onUserLeaveHint();
		// This method exit app when user go to home.
		if (finishOnLeave)
			finishAffinity();
		else if (finishOnLeave)
			ActivityCompat.finishAffinity(this);
	}
}
