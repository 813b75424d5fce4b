/*
 * Connects the camera app to a device-management agent service and exposes what that agent
 * reports. Static fields hold one shared instance plus the latest Context and Activity, which
 * getInstance refreshes and the callbacks read later. serviceStart initializes the client service,
 * and its onResult callback sets up a security manager and asks for policy if none is stored. When
 * SCDefine.useTrigger is on, the callback also calls startEMMTrigger on SCDefine.mInterface and
 * registers a profile-change receiver. Trigger and sign-on queries write their results into
 * SCDefine flags and Util, and serviceStop ends the service and clears the policy.
 */
package com.lansabex.emm.securecamera_v2.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMServiceConnection;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.sdk.core.apis.clientservice.EMMClientService;
import com.lansabex.emm.sdk.core.apis.clientservice.EMMClientServiceCallback;
import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.security.EMMSDKSecurityManager;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.security.EMMClientSecurityManager;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.SCApplicationInterface;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMMInterface {
    /**
     * Last non-null Context passed to getInstance. Every agent call here and in the callbacks
     * reads it, so getInstance must have received a Context before serviceStart runs.
     */
    public static Context context;
    /**
     * Last non-null Activity from getInstance. It is finished when policy is still missing after
     * setup or when the agent connection drops, and it is passed to BindManager.bind.
     */
    public static Activity activity;
    /**
     * Connection created by startEMMTrigger. pauseEMMTrigger and stopEMMTrigger do nothing while
     * it is null, and the disconnect callback resets it to null.
     */
    public static EMMServiceConnection serviceConnection = null;

    public static EMMInterface instance = null;
    
    /**
     * Set true inside the onResult callback after policy handling. serviceStop terminates the
     * client service only while this is true.
     */
    public static boolean serviceStarted = false;

    /**
     * Receiver for agent profile-state broadcasts, kept so that a repeated setup can unregister
     * the earlier one before registering a new one.
     */
    private static BroadcastReceiver profileReceiver = null;
    
    /**
     * Creates the shared instance on first use. A null argument keeps the previously stored
     * Context or Activity, so a caller can refresh one of them without clearing the other.
     */
    public static EMMInterface getInstance(Context ctx, Activity act) {
        if (instance == null) {
            instance = new EMMInterface();
        }

        if (ctx != null) {
            context = ctx;
        }
        if (act != null) {
            activity = act;
        }
        return instance;
    }
    
    public static Context getContext(){
        return context;
    }
    
    public static Activity getActivity(){
        return activity;
    }

    public static boolean setServiceStarted(boolean set){
    	serviceStarted = set;
        return serviceStarted;
    }

    public static EMMServiceConnection setServiceConnection(EMMServiceConnection set){
        serviceConnection = set;
        return serviceConnection;
    }

    public static EMMServiceConnection getServiceConnection(){
        return serviceConnection;
    }

    /**
     * Static bridge that lets the anonymous connection callback run queryTriggerStatus on a given
     * instance.
     */
    public static AbstractMap getTriggerMap(EMMInterface emmi){
        return emmi.queryTriggerStatus();
    }
    
    //EMM 초기화 로직
    public boolean serviceStart() {
        // True only means initService accepted the callback without throwing. The actual setup
        // runs in onResult, so a true return does not by itself show that setup succeeded.
        boolean isSetupFinishServiceInit = false;
        try {
            EMMClientService.initService(context, new EMMClientServiceCallback() {
                @Override
                public void onResult(int status, IBinder binder) {
                    try {
                        // Initialize a SDK's security manager
                        try{
                            EMMSDKSecurityManager.initialize(context);
                        }catch(Exception e){
                            ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
                            // Fall back to the client security manager
                            try{
                                EMMClientSecurityManager.initialize(context);
                            }catch(Exception fallbackException){
                                ILog.push(ILog.GLOBAL_TAG, fallbackException.toString(),5);
                            }
                        }

                        ILog.push(ILog.GLOBAL_TAG,"serviceStart 1",3);
                        //if EMM Policy doesn't have data call recvAIDL for update data;
                        if(!EMMPolicy.havePolicySet(EMMInterface.getContext())) {
                            ILog.push(ILog.GLOBAL_TAG, "EMM Policy doesn't have a data 1", 5);
                            EMMPolicy.setRecvAIDL(EMMInterface.getContext());
                        }

                        // Marked started even if the policy request above has not yet produced
                        // data, because serviceStop relies on this flag to terminate the service.
                        setServiceStarted(true);

                        SCDefine.isEMMService = true;

                        // The two trigger steps are wrapped separately, so a failure while binding
                        // the trigger connection does not prevent the receiver from being
                        // registered.
                        if(SCDefine.useTrigger) {
                            try {
                                ILog.push(ILog.GLOBAL_TAG, "Start App Trigger", 3);
                                SCDefine.mInterface.startEMMTrigger();
                            } catch (Exception e) {
                                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
                            }

                            try {
                                // Unregistering a receiver left from an earlier onResult avoids
                                // two receivers both rewriting SCDefine.isTrigger for the same
                                // broadcast.
                                if (profileReceiver != null) {
                                    try {
                                        EMMInterface.getContext().unregisterReceiver(profileReceiver);
                                    } catch (Exception e) {
                                        ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
                                    }
                                    profileReceiver = null;
                                }
                                // Registered as exported so that broadcasts sent by the agent,
                                // which is a separate app, can reach the receiver.
                                EMMInterface.getContext().registerReceiver(profileReceiver = new BroadcastReceiver() {

                                    @Override
                                    public void onReceive(Context context, Intent intent) {
                                        ILog.push(ILog.GLOBAL_TAG, "Broadcase Receiver pre!", 3);
                                        // Only a profile change whose cause extra equals exactly
                                        // "Trigger" causes a rescan. Other causes and a missing
                                        // extra are ignored.
                                        if ("com.lansabex.emm.emmagent.intent.action.PROFILE_STATE_CHANGED".equals(intent.getAction())) {
                                            String profileChangedCause = intent.getStringExtra("com.lansabex.emm.emmagent.intent.extra.PROFILE_CHANGE_CAUSE");
                                            boolean isTriggered = "Trigger".equals(profileChangedCause) ? true : false;

                                            if (isTriggered) {
                                                ILog.push(ILog.GLOBAL_TAG, "Broadcase Receiver !!!", 3);

                                                try {
                                                    // The flag is reset first and set true when any
                                                    // listed trigger matches. For example, names ["Gate
                                                    // A", "SecuCam Lobby"] with non-null states leave it
                                                    // true, and an empty list leaves it false. An
                                                    // exception part-way through keeps whatever the scan
                                                    // had reached.
                                                    SCDefine.isTrigger = false;
                                                    for (Map triggerHash : BindManager.obtainAgentManager().getTriggerManager().getTriggerList()) {
                                                        ILog.push(ILog.GLOBAL_TAG, "trigger getId : " + triggerHash.get("Id"), 3);
                                                        ILog.push(ILog.GLOBAL_TAG, "trigger getTriggerType : " + triggerHash.get("TriggerType"), 3);
                                                        ILog.push(ILog.GLOBAL_TAG, "trigger getName : " + triggerHash.get("Name"), 3);
                                                        ILog.push(ILog.GLOBAL_TAG, "trigger getTriggerState : " + triggerHash.get("TriggerState"), 3);

                                                        // Any non-null state counts here; the state's value
                                                        // is not compared.
                                                        if (triggerHash.get("TriggerState") != null && triggerHash.get("Name") != null) {
                                                            if (((String) triggerHash.get("Name")).contains("SecuCam")) {
                                                                SCDefine.isTrigger = true;
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
                                                }
                                            }
                                        }
                                    }
                                }, new IntentFilter("com.lansabex.emm.emmagent.intent.action.PROFILE_STATE_CHANGED"), Context.RECEIVER_EXPORTED);
                            } catch (Exception e) {
                                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
                            }
                        }

                    } catch(EMMSecurityManagerException e){
                        ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
                    } catch (RemoteException e) {
                        ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
                    } catch (EMMException e) {
                        ILog.push(ILog.GLOBAL_TAG,e.toString(),5);
                    } catch (Exception e) {
                        ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
                    }finally {
                        // Runs whether setup succeeded or threw. If policy is still absent, the
                        // stored Activity, when there is one, is finished.
                        if(!EMMPolicy.havePolicySet(EMMInterface.getContext())) {
                            ILog.push(ILog.GLOBAL_TAG, "EMM Policy doesn't have a data 2", 5);
                            if (EMMInterface.getActivity() != null) {
                                EMMInterface.getActivity().finish();
                            }
                        }
                    }
                }
            });
            isSetupFinishServiceInit = true;
        } catch (EMMException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
        }

        ILog.push(ILog.GLOBAL_TAG,"return data : "+isSetupFinishServiceInit,3);
        return isSetupFinishServiceInit;
    }
    
    //EMM 종료 로직
    public void serviceStop() {
        // The client service is terminated only if onResult marked it started, but the stored
        // policy is cleared in every case.
        if(serviceStarted){
            EMMClientService.terminateService();
            serviceStarted = false;
        }
        EMMPolicy.clearPolicy();
    }

    //SSO 활성화 여부 로직
    public boolean isActivated() {
        // Reports whether the agent's single sign-on is active. An EMMException yields false.
        boolean isActivated = false;
        try {
            isActivated = EMMSSO.isSignOn();
        } catch (EMMException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
        }

        return isActivated;
    }
    
    //SSO 정보 조회 로직
    public boolean haveLicensed() {
        ILog.push(ILog.GLOBAL_TAG, "haveLicensed ",3);
        // Result is true only when sign-on is active and the securityCamera value parses to
        // exactly 1. For example, "1" and "01" both parse to 1 and give true, while "2", "yes" or
        // a missing value throw or differ and give false.
        boolean bResult = false;
        if (isActivated()) {
            ILog.push(ILog.GLOBAL_TAG, "is activated",3);
            List<String> ssoKeyList = new ArrayList<>();
            ssoKeyList.add("securityCamera");
            ssoKeyList.add("department");
            ssoKeyList.add("secuCamExcludeCC");

            try {
                // The cast assumes querySSO returns a HashMap. A null map returns false before
                // department or the CC-exclusion setting is stored.
                HashMap<String, String> ssoValueMap = (HashMap<String, String>) EMMSSO.querySSO(ssoKeyList);

                if (ssoValueMap == null) {
                    ILog.push(ILog.GLOBAL_TAG, "SSOInfo is null",3);
                    return bResult;
                }

                int ret = 0;

                // Iterates the requested key list rather than the response map, so a key missing
                // from the response is still handled, with a null value passed along.
                for (String key : ssoKeyList) {
                    String ssoValue = ssoValueMap.get(key);
                    ILog.push(ILog.GLOBAL_TAG, "SSOInfo key is : " + key + " / SSOInfo value is : " + ssoValue,3);
                    if (key.equals("securityCamera")) {
                        try {
                            ret = Integer.parseInt(ssoValue);
                        } catch (Exception e) {
                            ILog.push(ILog.GLOBAL_TAG, "ERROR SSOInfo key is : " + key + " / SSOInfo value is : " + ssoValue,5);
                            ret = 0;
                        }
                        if (ret == 1) {
                            bResult = true;
                        }
                    }else if(key.equals("department")){
                        // The department and CC-exclusion values are handed to Util as received,
                        // null included, and they do not affect the returned result.
                        Util.setDepartment(context, ssoValue);
                    }else if(key.equals("secuCamExcludeCC")){
                        Util.setUseCCException(context, ssoValue);
                    }
                }
                ILog.push(ILog.GLOBAL_TAG, "SSOInfo is not null!!!!",3);
                return bResult;
            } catch (EMMException e) {
                ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
            }
        } else {
            ILog.push(ILog.GLOBAL_TAG, "is not activated",5);
        }
        return bResult;
    }

    //trigger 조회 로직
    public boolean getStatus() {
        // Returns true at the first trigger whose type is "Gate" and whose state is "In". No
        // match, an empty list or an EMMAgentLibException gives false. Unlike queryTriggerStatus,
        // it leaves SCDefine.isTrigger untouched.
        try {
            for (Map triggerHash : BindManager.obtainAgentManager().getTriggerManager().getTriggerList()) {
                ILog.push(ILog.GLOBAL_TAG, "trigger getId : " + triggerHash.get("Id"),3);
                ILog.push(ILog.GLOBAL_TAG, "trigger getTriggerType : " + triggerHash.get("TriggerType"),3);
                ILog.push(ILog.GLOBAL_TAG, "trigger getName : " + triggerHash.get("Name"),3);
                ILog.push(ILog.GLOBAL_TAG, "trigger getTriggerState : " + triggerHash.get("TriggerState"),3);

                if ("Gate".equals(triggerHash.get("TriggerType"))
                	&& "In".equals(triggerHash.get("TriggerState"))) {  
                    return true;
                }
            }
        } catch (EMMAgentLibException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
        }
        
        return false;
	}

    public void pauseEMMTrigger(){
        // Unlike stopEMMTrigger, this keeps serviceConnection and does not finish the Activity. It
        // only clears the live-status flag and stops the app-level trigger handling.
        if (serviceConnection != null) {
            ILog.push(ILog.GLOBAL_TAG, "pauseEMMTrigger", 3);

            SCDefine.isAppLiveStatus = false;

            SCApplicationInterface.stopTrigger();
        }
    }

    public void restartEMMTrigger(){
        // Dropping the reference first means startEMMTrigger builds and binds a fresh connection.
        // The old connection's disconnect callback is not invoked here.
        serviceConnection = null;
        startEMMTrigger();
    }

    public void stopEMMTrigger(){
        if (serviceConnection != null) {
            ILog.push(ILog.GLOBAL_TAG, "stopEMMTrigger", 3);

            // With a connection built by startEMMTrigger, this call clears serviceConnection,
            // stops the trigger and finishes the stored Activity before the next line runs.
            serviceConnection.onServiceDisconnected();

            SCApplicationInterface.stopTrigger();
        }
    }

    public void startEMMTrigger() {
        try {
            // Replaces any earlier connection object. The callbacks below run when BindManager
            // reports that the agent is bound or has been lost.
            serviceConnection = new EMMServiceConnection() {
                @Override
                public void onServiceConnected() {
                    ILog.push(ILog.GLOBAL_TAG, "onServiceConnected", 3);

                    SCApplicationInterface.startTrigger();

                    ILog.push(ILog.GLOBAL_TAG, "onServiceConnected1", 3);

                    // queryTriggerStatus sleeps for 1 s on this callback's thread and sets
                    // SCDefine.isTrigger as a side effect. Each retry below adds a further 500 ms
                    // wait.
                    HashMap<String, Boolean> triggerHashMap = (HashMap)getTriggerMap(EMMInterface.this);

                    if(triggerHashMap == null){
                        for(int i = 0 ; i < 4 ; i ++ ){
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
                            }

                            triggerHashMap = (HashMap)getTriggerMap(EMMInterface.this);
                            if(triggerHashMap != null){
                                break;
                            }

                            ILog.push(ILog.GLOBAL_TAG, "retry couunt  : "+i,3);
                        }

                    }else{
                        ILog.push(ILog.GLOBAL_TAG, "triggerHashMap is not null", 3);
                    }

                    if(triggerHashMap == null){
                        ILog.push(ILog.GLOBAL_TAG, "triggerHashMap is null", 5);
                    }

                }

                @Override
                public void onServiceDisconnected() {
                    ILog.push(ILog.GLOBAL_TAG, "onServiceDisconnected()", 3);
                    // Only a disconnect that still finds a stored connection clears it and stops
                    // the trigger. The Activity is finished on every disconnect.
                    if (getServiceConnection() != null) {
                        setServiceConnection(null);
                        SCApplicationInterface.stopTrigger();
                    }
                    if(EMMInterface.getActivity() != null){
                        EMMInterface.getActivity().finish();
                    }
                }
            };
            // Any exception from binding is only logged, and serviceConnection stays assigned even
            // though it never connected.
            BindManager.bind(EMMInterface.this.getActivity(), serviceConnection);
        } catch (Exception e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
        }
    }

    /**
     * Resets SCDefine.isTrigger, then waits 1 s on the calling thread before reading the trigger
     * list. It sets the flag true if any trigger has a non-null state and a name containing
     * "SecuCam". The result is returned as the single map entry "SecuCam". An EMMAgentLibException
     * leaves the flag as the scan had set it, which is false if the failure came before any match.
     */
    public final AbstractMap queryTriggerStatus(){
        SCDefine.isTrigger = false;
        ILog.push(ILog.GLOBAL_TAG, "getTriggerStatus start", 3);

        try {
            SystemClock.sleep(1000);

            for (Map triggerHash : BindManager.obtainAgentManager().getTriggerManager().getTriggerList()) {
                ILog.push(ILog.GLOBAL_TAG, "trigger getId : " + triggerHash.get("Id"), 3);
                ILog.push(ILog.GLOBAL_TAG, "trigger getTriggerType : " + triggerHash.get("TriggerType"), 3);
                ILog.push(ILog.GLOBAL_TAG, "trigger getName : " + triggerHash.get("Name"), 3);
                ILog.push(ILog.GLOBAL_TAG, "trigger getTriggerState : " + triggerHash.get("TriggerState"), 3);

                if (triggerHash.get("TriggerState") != null && triggerHash.get("Name") != null) {
                    if (((String) triggerHash.get("Name")).contains("SecuCam")) {
                        SCDefine.isTrigger = true;
                    }
                }
            }
        } catch (EMMAgentLibException e) {
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
        }

        HashMap<String, Boolean> returnMap = new HashMap<>();
        returnMap.put("SecuCam", SCDefine.isTrigger);
        return returnMap;
    }

    public String requestToken(){
        String token = null;

        return token;
    }

}
