/*
 * Shows the user-agreement screen, with an "all" checkbox and two individual consent checkboxes.
 * The agree button is enabled only while the "all" box is checked. The three listeners keep the
 * boxes in step: "all" pushes its state to both children, and each child sets "all" to whether
 * both children are now checked. Agreeing finishes with RESULT_OK and going back finishes with
 * RESULT_CANCELED. Two links open the full agreement texts, and onStart and onDestroy report focus
 * to the EMM agent.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.sdk.EMMActivity;

public class UserActivity extends EMMActivity {
	public CheckBox allAgreeCheckBox;
	public CheckBox serviceAgreeCheckBox;
	public CheckBox personalAgreeCheckBox;
	public Button agreeButton;
	
	/**
	 * The only path that returns RESULT_OK to the caller.
	 */
	public void clickedAgreeButton(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedAgreeButton", Log.DEBUG);
		
		setResult(Activity.RESULT_OK);
		
		finish();
	}
	
	public void clickedBack(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedBack", Log.DEBUG);
		
		setResult(Activity.RESULT_CANCELED);
		
		finish();
	}
	
	/**
	 * Opens the personal-data text without expecting a result, so this screen stays on the stack
	 * below it.
	 */
	public void clickedCollectPersonalView(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedCollectPersonalView", Log.DEBUG);
		
		Intent intent = new Intent(UserActivity.this, UserPersonalActivity.class);
		startActivity(intent);
	}
	
	public void clickedServiceAgreeView(View view) {
		ILog.push(ILog.GLOBAL_TAG, "clickedServiceAgreeView", Log.DEBUG);
		
		Intent intent = new Intent(UserActivity.this, UserAgreeActivity.class);
		startActivity(intent);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useragreement);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        ILog.push(ILog.GLOBAL_TAG, "onCreate", Log.DEBUG);
        
        allAgreeCheckBox = (CheckBox)findViewById(R.id.checkBox_user1);
        serviceAgreeCheckBox = (CheckBox)findViewById(R.id.checkBox_user2);
    	personalAgreeCheckBox = (CheckBox)findViewById(R.id.checkBox_user3);
    	agreeButton = (Button)findViewById(R.id.button_agree);
    	
    	// Starts from the layout's checked state; if "all" begins unchecked, agreeing is blocked
    	// until it is checked.
    	if (allAgreeCheckBox.isChecked() == false) {
    	    agreeButton.setEnabled(false);
        }
        
        // setChecked on a child fires that child's listener. For example, checking "all" first
        // sets service, whose listener sees personal unchecked and clears "all". Setting personal
        // then finds both checked and sets "all" again, so the final state is consistent.
        // setChecked on "all" does not fire this click listener.
        allAgreeCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean b = false;
				if (allAgreeCheckBox.isChecked() == true) {
					b = true;
				}
				serviceAgreeCheckBox.setChecked(b);
				personalAgreeCheckBox.setChecked(b);
				agreeButton.setEnabled(b);
			}
		});
        
        serviceAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Both children are checked, so "all" becomes checked. Re-setting this box to its
				// current value does not fire the listener again.
				if (isChecked == true && personalAgreeCheckBox.isChecked() == true) {
					serviceAgreeCheckBox.setChecked(isChecked);
					allAgreeCheckBox.setChecked(isChecked);
				} else {
					serviceAgreeCheckBox.setChecked(isChecked);
					if (personalAgreeCheckBox.isChecked() == true) {
						personalAgreeCheckBox.setChecked(true);
					}
					// Any other combination leaves "all" unchecked, for example when service is
					// unchecked while personal is still checked.
					allAgreeCheckBox.setChecked(false);
				}
				
				// Whichever branch ran, the button follows "all".
				agreeButton.setEnabled(allAgreeCheckBox.isChecked());
			}
		});
        
        // The mirror of the service listener, with the two child boxes swapped.
        personalAgreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked == true && serviceAgreeCheckBox.isChecked() == true) {
					personalAgreeCheckBox.setChecked(isChecked);
					allAgreeCheckBox.setChecked(isChecked);
				} else {
					personalAgreeCheckBox.setChecked(isChecked);
					if (serviceAgreeCheckBox.isChecked() == true) {
						serviceAgreeCheckBox.setChecked(true);
					}
					allAgreeCheckBox.setChecked(false);
				}
				
				agreeButton.setEnabled(allAgreeCheckBox.isChecked());
			}
		});
    }
    
    @Override
    public void onDestroy() {
    	ILog.push(ILog.GLOBAL_TAG, "onDestroy", Log.DEBUG);
    	//setAppFocusStateChanged(onDestroy)
    	if (SCDefine.useAppTrigger) {
    		try {
    			EMMAgentManager mEMMAgentManager = BindManager.obtainManager();
    			if (mEMMAgentManager != null && mEMMAgentManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
    				mEMMAgentManager.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.UserActivity", false);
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
	public void onStart() {
		super.onStart();
		//setAppFocusStateChanged(onStart)
    	if (SCDefine.useAppTrigger) {
    		try {
    			EMMAgentManager mEMMAgentManager = BindManager.obtainManager();
    			if (mEMMAgentManager != null && mEMMAgentManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
    				mEMMAgentManager.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.UserActivity", true);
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
    public void onResume() {
    	ILog.push(ILog.GLOBAL_TAG, "onResume", Log.DEBUG);
    	super.onResume();
    }
}
