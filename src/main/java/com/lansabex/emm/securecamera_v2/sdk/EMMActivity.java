/*
 * Base activity that ties screens to the EMM agent. On create it binds one shared service
 * connection when SCDefine.useAppTrigger is set. On each resume it applies the screen capture
 * policy to its window. Each finger release either extends the screen lock timeout or, when
 * locked, only logs. Failures from the EMM libraries are logged and not rethrown, so the lifecycle
 * carries on.
 */
package com.lansabex.emm.securecamera_v2.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMServiceConnection;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.datacontrol.DataControls;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.common.SCDefine;

public class EMMActivity extends Activity {
	/**
	 * Static, so one connection, bound once, is shared by all instances.
	 */
	public static EMMServiceConnection emmServiceConnection = null;
	
	/**
	 * Set to this activity in onCreate and passed to the capture policy in onResume.
	 */
	public Context context = null;
	
	/**
	 * Refers to EMMActivity.class itself, even when a subclass is running.
	 */
	public ComponentName componentName = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    	// Only the finger-up event counts, so one tap extends the timeout once rather than once
    	// for every move event.
    	if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
    		ILog.push(ILog.GLOBAL_TAG, "dispatchTouchEvent occur", 3);
    		try {
	        		if( EMMSSO.isScreenLocked() ) {
	        			ILog.push(ILog.GLOBAL_TAG, "dispatchTouchEvent Screen Locked", 3);
	        		} else {
	        			ILog.push(ILog.GLOBAL_TAG, "dispatchTouchEvent Screen Unlocked", 3);
	        			EMMSSO.extendScreenLockTimeout();
	        		}
    		} catch (EMMException e) {
    			ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
    		} catch (NullPointerException e) {
    			ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
    		} catch (Exception e) {
    			ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
    		}
    	}
    	
    	// The event is always passed on, whatever the lock check did, so views still receive it.
    	return super.dispatchTouchEvent(motionEvent);
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate before the activity is used.
        super.onCreate(savedInstanceState);
        context = this;
        
		if(componentName == null) {
			componentName = new ComponentName(this.getApplicationContext(), EMMActivity.class);
		}
        
        // The null check on the static field means only the first activity created binds, and
        // later ones reuse that connection.
        if ( SCDefine.useAppTrigger && emmServiceConnection == null )
        {
			try	{
					// Bind to EMMService
					emmServiceConnection = new EMMServiceConnection() {
					@Override
					public void onServiceConnected() {
						ILog.push(ILog.GLOBAL_TAG, "emmServiceConnection connected", 3);
					}
	
					@Override
					public void onServiceDisconnected() {
						ILog.push(ILog.GLOBAL_TAG, "emmServiceConnection disconnected", 3);
					}
				};
				// Binding with the application context keeps the connection from being tied to
				// this activity's lifetime.
				BindManager.bind(this.getApplicationContext(), emmServiceConnection);
				
			} catch( EMMAgentLibException e ) {
				// Reset to null so the next onCreate retries the bind.
				emmServiceConnection = null;
				e.printStackTrace();
				ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
			}
        }
	}
	
    @Override
    public void onResume() {
		// Runs on every resume, so the policy is re-applied each time the window comes back to the
		// foreground.
		try {
			// Apply the screen capture policy to this window
			DataControls.setScreenCapture(context, this.getWindow());
		} catch (EMMException e) {
			ILog.push(ILog.GLOBAL_TAG, "onResume e.getErrorCode() = " + e.getErrorCode(), 5);
		} catch (Exception e) {
			ILog.push(ILog.GLOBAL_TAG, "onResume e.getErrorCode() = " + e.toString(), 5);
		}
		
		// Exceptions above are caught, so this super call, which Android requires, is always
		// reached.
		super.onResume();
	}
    
    @Override
	public void onStart() {
    	ILog.push(ILog.GLOBAL_TAG, "onStart", 3);
    	
    	super.onStart();
	}
    
    @Override 
	public void onStop() {
    	ILog.push(ILog.GLOBAL_TAG, "onStop", 3);
    	super.onStop();
    }
}
