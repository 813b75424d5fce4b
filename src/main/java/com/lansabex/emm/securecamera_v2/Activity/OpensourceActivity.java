/*
 * Shows the bundled license HTML asset in a WebView with zoom enabled, and keeps followed links
 * inside the same view. Back first steps through the WebView history and finishes with a cancelled
 * result only once no history is left. This screen starts no activity of its own, so
 * onUserLeaveHint always finishes the task's affinity. onStart and onDestroy report focus to the
 * EMM agent under the same trigger and enrollment conditions as the other screens.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.app.AppManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.sdk.EMMActivity;

/**
 *
 * This class present UI of opensource applied to this application.
 *
 */

public class OpensourceActivity extends EMMActivity {

	/**
	 * Assigned in onCreate; holds the page history that the back key steps through.
	 */
	public WebView webView;

	public void clickedBackButton(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedBackButton",Log.DEBUG);
		// back to previous activity
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_opensourceview);
		// keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Get Html-File and render to web view.

        try {
            webView = (WebView) findViewById(R.id.userview_content);
            webView.loadUrl("file:///android_asset/sc_license_texts.html");
            // Loading every requested URL into this same view and returning true keeps links from
            // opening in another app.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            // Zoom needs both setSupportZoom and setBuiltInZoomControls; setDisplayZoomControls
            // also shows the on-screen zoom buttons.
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
        } catch (Exception e) {
            e.printStackTrace();
            ILog.push(ILog.GLOBAL_TAG, e.toString(),Log.WARN);
        }

        ILog.push(ILog.GLOBAL_TAG, "onCreate",Log.DEBUG);

	}

	@Override
	public void onDestroy() {
		ILog.push(ILog.GLOBAL_TAG, "onDestroy",Log.DEBUG);
		// setAppFocusStateChanged
		if (SCDefine.useAppTrigger == true)
			try {
				EMMAgentManager manager = BindManager.obtainManager();
				// Reporting needs an agent connection and the exact status "Enrolled"; otherwise
				// only a debug line is logged.
				if (manager != null && manager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
					AppManager appManager = manager.getAppManager();
					// setAppFocusStateChanged
					appManager.setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.OpensourceActivity", false);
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
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					//history back (WebView)
					if(webView.canGoBack()){
						ILog.push(ILog.GLOBAL_TAG,"onKeyDown",Log.DEBUG);
						webView.goBack();
						// Returning true consumes the key so the superclass does not also handle
						// Back.
						return true;
					}
					else{
						ILog.push(ILog.GLOBAL_TAG,"onKeyDown",Log.DEBUG);
						setResult(Activity.RESULT_CANCELED);
						// In this branch the event falls through to super.onKeyDown after the
						// activity finishes.
						finish();
					}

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
	}

	@Override
	public void onStart() {
		super.onStart();
		if (SCDefine.useAppTrigger == true)
			try{
				EMMAgentManager manager = BindManager.obtainManager();
				if (manager != null && manager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
					AppManager appManager = manager.getAppManager();
					appManager.setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.OpensourceActivity",true);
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
		super.onStop();
	}

	@Override
	public void onUserLeaveHint (){
		super.onUserLeaveHint();
		// This method exit app when user go to home.
		finishAffinity();

	}

}
