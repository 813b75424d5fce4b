/*
 * Acts as the splash screen that decides whether the app may open its camera screen. onCreate logs
 * device and build details, then may wait out the first 30 seconds after installation; the wait
 * ends early on an "In" trigger broadcast. After that, checkUpdate sends a request through
 * RequestBroker, and its listener stores the server version, asks for storage permissions if
 * needed, and calls checkVersion. checkVersion either opens UpdateActivity or calls startCamera.
 * startCamera checks hardware and the network, binds the EMM client service, loads the policy and
 * the user's e-mail, and handles agreement and camera permission before MainActivity starts after
 * SCDefine.splashdelaytime. State shared across these steps sits in SCDefine statics and in this
 * activity's pending-runnable, timer and receiver fields.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.sdk.core.apis.clientservice.EMMClientService;
import com.lansabex.emm.sdk.core.apis.clientservice.EMMClientServiceCallback;
import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.common.SDKInfo;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.security.EMMSDKSecurityManager;
import com.lansabex.emm.sdk.core.local.clientservice.EMMClientServicePrivate;
import com.lansabex.emm.sdk.core.local.security.EMMClientSecurityManager;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseListener;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.MainActivity;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.UI.ErrorDialog;
import com.lansabex.emm.securecamera_v2.UI.PermissionDialog;
import com.lansabex.emm.securecamera_v2.common.SCBuildTime;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.custom.CheckRestrictNetwork;
import com.lansabex.emm.securecamera_v2.custom.RequestBroker;
import com.lansabex.emm.securecamera_v2.custom.activity.UpdateActivity;
import com.lansabex.emm.securecamera_v2.sdk.EMMActivity;
import com.lansabex.emm.securecamera_v2.sdk.EMMInterface;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends EMMActivity {

    /**
     * Holds the "ver" value from the update-check response and is parsed with Integer.parseInt in
     * checkVersion. If the response has "resultCode" but no "ver", getString throws after
     * resultCode is set, so the value stays "0" and no installed versionCode of 0 or more counts
     * as older.
     */
    public String serverVersion = "0";

    // Pending check to run on resume after returning from the network settings screen
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Returned by startCamera when the restricted-network prompt was shown. Unlike the other
     * non-zero codes, the activity is not finished here, so the pending check can run once the
     * user comes back.
     */
    public static final int RESTRICT_NETWORK = 200;
    /**
     * Set inside the moveSettings callback of startCamera or checkUpdate. The runnable clears this
     * field itself when it runs, so it can be posted at most once per trip to the settings screen.
     */
    public Runnable pendingRunnable = null;
    /**
     * onResume posts pendingRunnable only while this flag is true and resets it first. Resumes
     * that have nothing to do with the settings screen therefore do not repeat the check.
     */
    public boolean pendingOnResume = false;

    /**
     * Static, so it is shared by all instances. Both click listeners dismiss it when it is
     * non-null. onActivityResult creates and shows a fresh non-cancelable instance.
     */
    public static PermissionDialog permissionDialog;
    /**
     * Recreated on every startCamera call with errorClickListener attached, which dismisses the
     * permission dialog and finishes the activity.
     */
    public static ErrorDialog errorDialog;

    public long startTime = -1;

    /**
     * Null until checkUpdate looks it up and shows it. For that reason every later hide checks for
     * null before testing visibility.
     */
    public LinearLayout progressLayout = null;

    /**
     * When true, onCreate goes straight to UpdateActivity and skips the log banner, the install
     * wait and every check.
     */
    public boolean updateRequired = false;

    /**
     * Enables extra diagnostic toasts that name the failure point. Each is posted through
     * runOnUiThread and wrapped in its own try, so a failing toast cannot keep the following
     * finish() from running.
     */
    public boolean showErrorToasts = false;

    /**
     * Non-null only while the post-install wait is pending. registerTriggerReceiver uses it to
     * avoid registering twice, and onResume uses it to decide whether the timer must be restarted.
     */
    public BroadcastReceiver triggerReceiver = null;
    public ProgressBar progressBar = null;
    /**
     * Runs only during the post-install wait. Its interval equals its total length and onTick is
     * empty, so only onFinish has an effect.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Listens for profile-state changes once the EMM service is bound. It is replaced on each bind
     * callback and unregistered in onDestroy.
     */
    private BroadcastReceiver profileReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Checked before the log is opened, so an update redirect writes nothing to the EAS log.
        if (updateRequired)
        {
            startUpdateActivity();
            return;
        }

        // The log must be opened before the banner below is pushed.
        ILog.openEASLog(this);
        ILog.push(ILog.GLOBAL_TAG, "===== EMM Secu Camera Information =====", 3);
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            ILog.push(ILog.GLOBAL_TAG, "SC versionCode : " + pInfo.versionCode, 3);
            ILog.push(ILog.GLOBAL_TAG, "SC versionName : "+ pInfo.versionName, 3);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
        }

        ILog.push(ILog.GLOBAL_TAG, "SC Build Time : " + SCBuildTime.SC_BUILD_TIME, 3);
        ILog.push(ILog.GLOBAL_TAG, "EMM SDK Version : " + SDKInfo.getEMMSDKVersion() + ", " + SDKInfo.getEMMSDKBuildDate(), 3);
        ILog.push(ILog.GLOBAL_TAG, "Android Version : " + Build.VERSION.SDK_INT, 3);
        ILog.push(ILog.GLOBAL_TAG, "Device MODEL : " + Build.MODEL, 3);
        ILog.push(ILog.GLOBAL_TAG, "==========================================", 3);

        // Debug builds log at level 2, others at level 5. This is set only after the banner lines
        // above have already been pushed.
        if (SCDefine.isDebugMode)
            ILog.setLogLevel(2);
        else
            ILog.setLogLevel(5);

        // Keeps the display on during the splash checks, including the possible 30-second install
        // wait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Reset on every creation. startCamera sets it to true only when agreement and camera
        // permission are both in place, and checkVersion reads it to decide whether to open
        // MainActivity itself.
        SCDefine.isCompletedPreProcessing = false;

        // A stored value of 0 means nothing has been saved yet. The first launch writes the
        // compiled default of SCDefine.waitmilliseconds, and later launches replace the static
        // default with the stored value. For example, if 2000 was saved once, later launches use
        // 2000 even if the compiled default differs. commit() writes synchronously before onCreate
        // continues.
        SharedPreferences pref = getSharedPreferences(SCDefine.delay_pref, Activity.MODE_PRIVATE);
        int cur_milltime =  pref.getInt("delaytime", 0);
        if (cur_milltime == 0){
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("delaytime", SCDefine.waitmilliseconds);
            editor.commit();
        } else
            SCDefine.waitmilliseconds = cur_milltime;

        ILog.push(ILog.GLOBAL_TAG, "onCreate", 3);

        // Right after installation, wait before checking for updates
        if (SCDefine.useEMM && SCDefine.isCheckInstallTime) {
            // A value above 0 only within 30 seconds of first installation. For example, 12,000 ms
            // after installation this is 18,000 and the splash waits; at 45,000 ms it is 0 and
            // checkUpdate runs at once.
            long gap = getInstallDelay();
            if (gap > 0)
            {
                progressBar = (ProgressBar)findViewById(R.id.progressbar);
                progressBar.setVisibility(View.VISIBLE);

                // Registered before the timer starts, so an "In" trigger state arriving during the
                // wait can end it early.
                registerTriggerReceiver();

                // Total length and interval are both the remaining delay, so the timer works as a
                // one-shot delay.
                countDownTimer = new CountDownTimer(gap, gap)
                {
                    @Override
                    public void onTick(long l)
                    {

                    }

                    @Override
                    public void onFinish()
                    {
                        // Proceeds only while the window has focus. If a dialog or another window
                        // has focus, the timer restarts for the full original gap, not the time
                        // left, and keeps doing so until it finishes with focus.
                        if (hasWindowFocus())
                        {
                            if (progressBar != null)
                            {
                                progressBar.setVisibility(View.INVISIBLE);
                            }

                            // Unregistering before checkUpdate stops a later trigger broadcast
                            // from starting a second update check.
                            unregisterTriggerReceiver();
                            checkUpdate();
                        }
                        else
                        {
                            if (countDownTimer != null)
                            {
                                countDownTimer.cancel();
                                countDownTimer.start();
                            }

                        }
                    }
                };
                countDownTimer.start();

                // The update check is left to the timer or to the trigger receiver, whichever
                // fires first.
                return;
            }
        }

        // Reached when EMM or the install-time check is disabled, or when the install wait has
        // already passed.
        checkUpdate();
    }

    // Remaining time of the 30 second wait after installation
    public final long getInstallDelay()
    {
        // Stays 0 if the package info lookup throws, so a failed lookup means no wait at all.
        long gap = 0;
        PackageManager packageManager = getPackageManager();

        try {
            long installtimedate = packageManager.getPackageInfo(getPackageName(), 0).firstInstallTime;
            ILog.push(ILog.GLOBAL_TAG, "Installed time : " + installtimedate, 3);
            long curdatetime = System.currentTimeMillis();
            // Elapsed time since first installation. It is turned into the time still missing to
            // reach 30,000 ms, or 0 once that has passed.
            gap = curdatetime - installtimedate;
            if (gap >= 30000)
                gap = 0;
            else
                gap = 30000 - gap;

        } catch (Exception e) {
            ILog.push(ILog.GLOBAL_TAG, "Installed can not check", 5);
        }

        ILog.push(ILog.GLOBAL_TAG, "Installed curren Time : " + System.currentTimeMillis() +"  gap time : " + gap, 3);

        return gap;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (SCDefine.useAppTrigger){
            try {
                EMMAgentManager agentMgr = BindManager.obtainManager();
                // obtainManager may return null, and the null check comes first so isEnrolled is
                // not called on it. A library exception is only logged and never stops the
                // lifecycle.
                if (null != agentMgr && agentMgr.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    agentMgr.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.SplashActivity",true);
                } else {
                    ILog.push(ILog.GLOBAL_TAG,"EMM not enroll or Something wrong", 3);
                }
            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ILog.push(ILog.GLOBAL_TAG, "onDestroy", 3);
        unregisterTriggerReceiver();
        if (profileReceiver != null) {
            unregisterReceiver(profileReceiver);
            profileReceiver = null;
        }

        if (SCDefine.useAppTrigger){
            try {
                EMMAgentManager agentMgr = BindManager.obtainManager();
                if (null != agentMgr && agentMgr.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    agentMgr.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.SplashActivity",false);
                } else {
                    ILog.push(ILog.GLOBAL_TAG,"EMM not enroll or Something wrong", 3);
                }
            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SCDefine.REQ_USER_AGREE_CODE){
            if (resultCode == Activity.RESULT_OK) {

                Util.setCheckagreement(this, true);

                if (!Util.isCheckPermission(this)){
                    checkCameraPermission();
                } else {
                    // Cancel by back key and by touching outside are both disabled, so the only
                    // way out is the dialog's button listener.
                    permissionDialog = new PermissionDialog(this, permissionClickListener);
                    permissionDialog.setCancelable(false);
                    permissionDialog.setCanceledOnTouchOutside(false);
                    permissionDialog.show();
                }
            } else {
                if (showErrorToasts)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(SplashActivity.this, "onActivityResult", Toast.LENGTH_LONG).show();
                            } catch (Exception ignored) {
                                ignored.getStackTrace();
                            }
                        }
                    });
                finish();
            }
        }
    }

    /**
     * Stores the permission flag, schedules MainActivity after SCDefine.splashdelaytime, then
     * dismisses the dialog. The no-argument Handler binds to the click thread's looper, which is
     * the UI thread.
     */
    public View.OnClickListener permissionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Util.setCheckPermission(getApplicationContext(), true);

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    startMainActivity(null);
                }
            }, SCDefine.splashdelaytime);

            if (permissionDialog != null)
                permissionDialog.dismiss();
        }
    };

    /**
     * Dismisses any permission dialog, optionally shows a diagnostic toast, and always finishes
     * the activity.
     */
    public View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (permissionDialog != null)
                permissionDialog.dismiss();

            if (showErrorToasts)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Toast.makeText(SplashActivity.this, "errorListener", Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                            ignored.getStackTrace();
                        }
                    }
                });

            finish();
        }
    };

    /**
     * Returns 0 when the checks get through. It returns 107, 108, 101 or 106 after finishing the
     * activity, and RESTRICT_NETWORK while waiting on the settings prompt. Only 0 lets
     * checkVersion go on to MainActivity. The EMM setup work runs inside the service callback, so
     * its outcome never changes the returned code.
     */
    public final int startCamera() {

        ILog.push(ILog.GLOBAL_TAG, "startCamera", 3);

        // A new dialog is created on each call, replacing the static reference.
        errorDialog = new ErrorDialog(this, errorClickListener);

        /** 지원하지 않는 Version일경우 */
        if (!Util.isSupportVersion()) {
            ILog.push(ILog.GLOBAL_TAG, "is not support version",5);
            Toast.makeText(this, getString(R.string.error_not_support_version), Toast.LENGTH_LONG).show();
            finish();
            return 107;
        }
        ILog.push(ILog.GLOBAL_TAG, "support version",3);

        /** Camera h/w가 없을경우 */
        if (!Util.isUseCamera(this)) {
            ILog.push(ILog.GLOBAL_TAG, "is not use camera h/w",5);
            Toast.makeText(this, getString(R.string.error_not_support_camerahw), Toast.LENGTH_LONG).show();
            finish();
            return 108;
        }
        ILog.push(ILog.GLOBAL_TAG, "use camera h/w",3);

        // Ask the user to allow unrestricted network access first
        boolean isRestrictNetwork = CheckRestrictNetwork.isCheckRestrictNetwork(this);
        Log.d(SplashActivity.class.getName(), "CheckRestrictNetwork isRestrictNetwork: " + isRestrictNetwork);
        if (isRestrictNetwork) {
            CheckRestrictNetwork.requestToAllowRestrictNetwork(this, true, new CheckRestrictNetwork.CheckRestrictNetworkListener() {
                @Override
                public void moveSettings() {
                    // Run checkUpdate again on resume after returning from the settings screen
                    pendingOnResume = true;
                    pendingRunnable = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Log.d(SplashActivity.class.getName(), "CheckRestrictNetwork startCameraRunnable(checkUpdate) is called");
                            pendingRunnable = null;
                            checkUpdate();
                        }
                    };
                }
            });
            Log.d(SplashActivity.class.getName(), "CheckRestrictNetwork.requestToAllowRestrictNetwork is called");
            return RESTRICT_NETWORK;
        }

        /** 네트워크가 연결되어 있지 않을경우  */
        if (!Util.isConnectivityAvailable(this)) {
            ILog.push(ILog.GLOBAL_TAG, "error_not_connect_network",5);
            Toast.makeText(this, getString(R.string.error_not_connect_network), Toast.LENGTH_LONG).show();
            finish();
            return 101;
        }
        ILog.push(ILog.GLOBAL_TAG, "connect network",3);

        // The EMM interface is created only when not running in EMM service mode. In service mode
        // the existing SCDefine.mInterface is kept.
        if (SCDefine.useEMM) {
            if (!SCDefine.isEMMService)
                SCDefine.mInterface = EMMInterface.getInstance(this, this);
        }

        if (SCDefine.useEMM) {
            try {
                ILog.push(ILog.GLOBAL_TAG, "EMMClientService.initService !!", 3);
                // An already activated interface is stopped before initService, so the service is
                // bound again from a clean state.
                if (SCDefine.mInterface != null && SCDefine.mInterface.isActivated()) {
                    ILog.push(ILog.GLOBAL_TAG, "EMMClientService stop Service !!", 3);
                    SCDefine.mInterface.serviceStop();
                }

                EMMClientService.initService(getApplicationContext(), new EMMClientServiceCallback() {

                    @Override
                    public void onResult(int resultCode, IBinder binder) {
                        ILog.push(ILog.GLOBAL_TAG, "result code : " + resultCode, 3);
                        ILog.push(ILog.GLOBAL_TAG, "Service Binded successfully", 3);

                        // Check whether EMM is activated
                        if (!SCDefine.mInterface.isActivated()) {
                            ILog.push(ILog.GLOBAL_TAG, "is not activated EMM",5);
                            Toast.makeText(SplashActivity.this, getString(R.string.error_not_activated_emm), Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        } else
                            ILog.push(ILog.GLOBAL_TAG, "SSO activated EMM", 3);

                        // The SDK security manager is tried first and the client security manager
                        // second. Failures of both are only logged, so startup continues without
                        // either.
                        try {
                            EMMSDKSecurityManager.initialize(SplashActivity.this);
                        } catch (Exception e) {
                            ILog.push(ILog.GLOBAL_TAG, e.toString(),5);
                            try {
                                EMMClientSecurityManager.initialize(SplashActivity.this);
                            } catch (Exception ex) {
                                ILog.push(ILog.GLOBAL_TAG, ex.toString(), 5);
                            }
                        }

                        // A policy is fetched through AIDL and written to the INI file only when
                        // no policy set exists yet. If either step throws, the INI data is still
                        // read, so defaults apply. When a policy set already exists, nothing is
                        // loaded here.
                        if (!EMMPolicy.havePolicySet(SplashActivity.this)){
                            try {
                                EMMPolicy.setRecvAIDL(SplashActivity.this);
                                EMMPolicy.setINIFile(SplashActivity.this);
                                Util.getIniData(SplashActivity.this);
                            }catch (Exception e) {
                                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
                                ILog.push(ILog.GLOBAL_TAG, "Use Default INI",5);
                                Util.getIniData(SplashActivity.this);
                            }
                        }else {
                            ILog.push(ILog.GLOBAL_TAG, "does not have a policy data",5);
                        }

                        try {
                            ILog.push(ILog.GLOBAL_TAG, "Start App Trigger", 3);
                            // The EMM trigger starts only when SCDefine.useTrigger is set. Any
                            // exception is logged and setup continues.
                            if (SCDefine.useTrigger)
                                SCDefine.mInterface.startEMMTrigger();
                        }catch (Exception e){
                            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
                        }

                        // A receiver from an earlier bind callback is unregistered first, so
                        // repeated onResult calls leave only one registration.
                        if (profileReceiver != null)
                            unregisterReceiver(profileReceiver);
                        // Handles profile changes whose cause is "Trigger". SCDefine.isTrigger is
                        // reset to false, and set back to true only if a listed trigger has a
                        // non-null state and a name containing "SecuCam". If the agent lookup
                        // throws, the flag stays false.
                        registerReceiver((profileReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                ILog.push(ILog.GLOBAL_TAG, "Broadcase Receiver pre!", 3);

                                if ("com.lansabex.emm.emmagent.intent.action.PROFILE_STATE_CHANGED".equals(intent.getAction())) {
                                    String profileChangeCause = intent.getStringExtra("com.lansabex.emm.emmagent.intent.extra.PROFILE_CHANGE_CAUSE");
                                    if ("Trigger".equals(profileChangeCause)) {
                                        try {

                                            ILog.push(ILog.GLOBAL_TAG, "Broadcase Receiver !!!", 3);

                                            SCDefine.isTrigger = false;
                                            for (Map triggerMap : BindManager.obtainAgentManager().getTriggerManager().getTriggerList()) {
                                                ILog.push(ILog.GLOBAL_TAG, "trigger getId : " + triggerMap.get("Id"), 3);
                                                ILog.push(ILog.GLOBAL_TAG, "trigger getTriggerType : " + triggerMap.get("TriggerType"), 3);
                                                ILog.push(ILog.GLOBAL_TAG, "trigger getName : " + triggerMap.get("Name"), 3);
                                                ILog.push(ILog.GLOBAL_TAG, "trigger getTriggerState : " + triggerMap.get("TriggerState"), 3);
                                                if (triggerMap.get("TriggerState") != null && triggerMap.get("Name") != null && ((String) triggerMap.get("Name")).contains("SecuCam")){
                                                    SCDefine.isTrigger = true;
                                                }
                                            }
                                        } catch (Exception e) {
                                            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
                                        }
                                    }
                                }
                            }
                        }), new IntentFilter("com.lansabex.emm.emmagent.intent.action.PROFILE_STATE_CHANGED"), Context.RECEIVER_EXPORTED);

                        try
                        {
                            // The value is JSON whose "UserPreference" field is itself a JSON
                            // string holding "Email" and optionally "UserId". A missing "Email"
                            // throws a JSONException, which the handler below turns into finish().
                            String emmInfo = EMMClientServicePrivate.getEMMInfo("EMM_USER_HOMEPAGENBOOKMARK");

                            ILog.push(ILog.GLOBAL_TAG, "userPreference : " + emmInfo, 3);

                            JSONObject userPreferenceJSON = new JSONObject(emmInfo);
                            String dmm = userPreferenceJSON.getString("UserPreference");
                            userPreferenceJSON = new JSONObject(dmm);
                            String inputEmail = userPreferenceJSON.getString("Email");

                            // Get the stored e-mail address
                            String currentEmail = Util.getPrefEmailAddress(SplashActivity.this);
                            if (inputEmail!=null)
                                inputEmail = inputEmail.trim();
                            if (currentEmail!=null)
                                currentEmail = currentEmail.trim();

                            // A stored e-mail address exists
                            if (currentEmail!=null && !"".equals(currentEmail) && !currentEmail.isEmpty() && !currentEmail.equals("")) {
                                if (inputEmail!=null && !"".equals(inputEmail) && !inputEmail.isEmpty()) {
                                    if (!inputEmail.equals("") && !currentEmail.equals(inputEmail)) {
                                        Util.setPrefEmailAddress(SplashActivity.this, inputEmail);
                                    } else {
                                        inputEmail = currentEmail;
                                    }
                                } else {
                                    // Cleared before the try, so if "UserId" is missing the
                                    // in-memory address is set to null while the posted runnable
                                    // shows an error and finishes.
                                    inputEmail = null;
                                    try {
                                        inputEmail = userPreferenceJSON.getString("UserId").trim() + "@company.example";
                                        Util.setPrefEmailAddress(SplashActivity.this, inputEmail);
                                    }catch (JSONException ex) {
                                        // Posted to the main looper, so the toast and finish() run
                                        // on the UI thread whichever thread delivered the
                                        // callback.
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(SplashActivity.this, getString(R.string.error_not_contain_info), Toast.LENGTH_LONG).show();
                                                finish();
                                            }
                                        });
                                        ex.printStackTrace();
                                        ILog.push(ILog.GLOBAL_TAG, ex.getMessage(),3);
                                    }
                                }
                                // Runs in all three branches above, so the in-memory address
                                // always matches the outcome chosen there.
                                Util.setEmailAddress(inputEmail);
                            } else {
                               // No stored address yet. A non-empty incoming address is used and
                               // saved. Otherwise one is built from "UserId", and if that is
                               // missing the activity finishes with an error toast.
                               if (inputEmail!=null && !"".equals(inputEmail) && !inputEmail.isEmpty()) {
                                   Util.setEmailAddress(inputEmail);
                                   Util.setPrefEmailAddress(SplashActivity.this, inputEmail);
                               } else {
                                   try {
                                       inputEmail = userPreferenceJSON.getString("UserId").trim() + "@company.example";
                                       Util.setEmailAddress(inputEmail);
                                       Util.setPrefEmailAddress(SplashActivity.this, inputEmail);
                                   }catch (JSONException ex) {
                                       new Handler(Looper.getMainLooper()).post(new Runnable() {
                                           @Override
                                           public void run() {
                                               Toast.makeText(SplashActivity.this, getString(R.string.error_not_contain_info), Toast.LENGTH_LONG).show();
                                               finish();
                                           }
                                       });
                                       ex.printStackTrace();
                                       ILog.push(ILog.GLOBAL_TAG, ex.getMessage(),3);
                                   }
                               }
                            }

                            ILog.push(ILog.GLOBAL_TAG, "userPreference Email : " + Util.getEmailAddress(SplashActivity.this), 3);

                        }  catch (EMMException e) {
                            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);

                            if (showErrorToasts)
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(SplashActivity.this, "emm issue1:" + e.getMessage(), Toast.LENGTH_LONG).show();
                                        } catch (Exception ignored) {
                                            e.getStackTrace();
                                        }
                                    }
                                });

                            finish();
                        } catch (RemoteException e) {
                            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);

                            if (showErrorToasts)
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(SplashActivity.this, "emm issue2:" + e.getMessage(), Toast.LENGTH_LONG).show();
                                        } catch (Exception ignored) {
                                            e.getStackTrace();
                                        }
                                    }
                                });

                            finish();
                        } catch (JSONException e) {
                            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);

                            if (showErrorToasts)
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(SplashActivity.this, "emm issue3:" + e.getMessage(), Toast.LENGTH_LONG).show();
                                        } catch (Exception ignored) {
                                            e.getStackTrace();
                                        }
                                    }
                                });

                            finish();
                        } catch (Exception e) {
                            ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);

                            if (showErrorToasts)
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(SplashActivity.this, "emm issue4:" + e.getMessage(), Toast.LENGTH_LONG).show();
                                        } catch (Exception ignored) {
                                            e.getStackTrace();
                                        }
                                    }
                                });

                            finish();
                        }
                    }

                });
            } catch (NullPointerException e) {
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);

                if (showErrorToasts)
	                runOnUiThread(new Runnable()
	                {
						@Override
						public void run()
						{
							try
							{
								Toast.makeText(SplashActivity.this, "emm issue5:" + e.getMessage(), Toast.LENGTH_LONG).show();
							}
							catch (Exception ignored)
							{
								e.getStackTrace();
							}
						}
					});
                
	        	finish();
                return 106;

            } catch (EMMException e) {
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
                Toast.makeText(this, getString(R.string.error_not_activated_emm), Toast.LENGTH_LONG).show();
                finish();
                return 106;
            }
        }else {
            // Without EMM, the INI data is read directly and no service, policy or e-mail setup
            // takes place.
            Util.getIniData(this);
        }

        Util.isCheckPermission(this);

        // without a stored agreement, UserActivity is started below and asks after the user agrees
        if (Util.isCheckagreement(this)) checkCameraPermission();

        ILog.push(ILog.GLOBAL_TAG, "connect network",3);

        // Pre-processing is marked complete only when agreement is stored and the camera check
        // granted everything. With agreement but a pending permission request, nothing is marked,
        // and onRequestPermissionsResult opens MainActivity once access is granted.
        if (Util.isCheckagreement(this)) {
            if (Util.isCheckagreement(this) && SCDefine.ischeckpermission) {
                ILog.push(ILog.GLOBAL_TAG, "check aggrement 1",3);
                SCDefine.isCompletedPreProcessing = true;
            }
        } else if (Util.isCheckPermission(this) && Util.isCheckagreement(this)) {
            ILog.push(ILog.GLOBAL_TAG, "check aggrement 2",3);
            SCDefine.isCompletedPreProcessing = true;
        } else {
            // When no agreement is stored, the user-agreement screen is started for a result, and
            // onActivityResult continues from there.
            startActivityForResult(new Intent(this, UserActivity.class), SCDefine.REQ_USER_AGREE_CODE);
        }

        // Returning 0 does not guarantee MainActivity opens. checkVersion also requires
        // SCDefine.isCompletedPreProcessing to be true.
        return 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {

                boolean granted = true;

                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    // Stores the permission flag, then opens MainActivity after the splash delay.
                    // This is the path that completes startup when the camera request was still
                    // pending.
                    Util.setCheckPermission(this, true);

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            startMainActivity(null);
                        }
                    }, SCDefine.splashdelaytime);

                } else {

                    if (showErrorToasts)
	                    runOnUiThread(new Runnable()
	                    {
	                        @Override
	                        public void run()
	                        {
	                            try
	                            {
	                                Toast.makeText(SplashActivity.this, "퍼미션 체크 false", Toast.LENGTH_LONG).show();
	                            }
	                            catch (Exception ignored)
	                            {
	                                ignored.getStackTrace();
	                            }
	                        }
	                    });

                    // Shown whether or not showErrorToasts is set: asks the user to allow the
                    // permissions before the activity finishes.
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run ( ){
                            try {
                                Toast.makeText(SplashActivity.this, "권한을 허용해주세요.", Toast.LENGTH_LONG).show();
                            } catch ( Exception ignored ) {
                                ignored.getStackTrace();
                            }
                        }
                    });

                    finish();
                }
                break;
            }

            case 1: {
                boolean granted = true;

                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    // With storage access granted, the version comparison and startCamera continue
                    // from here.
                    checkVersion();
                } else {
                    if (showErrorToasts)
	                    runOnUiThread(new Runnable()
	                    {
	                        @Override
	                        public void run()
	                        {
	                            try
	                            {
	                                Toast.makeText(SplashActivity.this, "퍼미션 체크 false2", Toast.LENGTH_LONG).show();
	                            }
	                            catch (Exception ignored)
	                            {
	                                ignored.getStackTrace();
	                            }
	                        }
	                    });
                    
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run ( ){
                            try
                            {
                                Toast.makeText(SplashActivity.this, "권한을 허용해주세요.", Toast.LENGTH_LONG).show();
                            }
                            catch (Exception ignored)
                            {
                                ignored.getStackTrace();
                            }
                        }
                    });
                    
                    finish();
                }
            }

            break;
        }
    }

    @Override
    public void onPause() {
        ILog.push(ILog.GLOBAL_TAG, "onPause", 3);
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        ILog.push(ILog.GLOBAL_TAG, "onResume", 3);
        super.onResume();

        // Use camera2 by default
        SCDefine.isSupportCamera2 = true;

        // Run the pending check after returning from the network settings screen
        if (pendingRunnable != null && pendingOnResume)
        {
            pendingOnResume = false;
            // Posted instead of being run directly, so checkUpdate runs after onResume has
            // returned.
            mainHandler.post(pendingRunnable);
        }

        // Resume the post-install wait that was cancelled in onPause
        if (countDownTimer != null && triggerReceiver != null)
        {
            // The timer restarts from its full original length, not from the time left when it was
            // paused.
            countDownTimer.cancel();
            countDownTimer.start();
        }

    }

    /**
     * Permissions requested with code 1. On API 33 and above these are the media read permissions;
     * on older versions, external storage read and write.
     */
    public String[] permissions () {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            return new String[] {
                    Manifest.permission.READ_MEDIA_IMAGES
                    , Manifest.permission.READ_MEDIA_AUDIO
                    , Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            return new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
    }

    /**
     * Only the camera permission is checked. The result is stored in SCDefine.ischeckpermission:
     * false while a request with code 0 is outstanding, true when already granted. startCamera
     * reads it right after this call returns.
     */
    public final void checkCameraPermission()
    {
        ILog.push(ILog.GLOBAL_TAG, "permission check", 3);

        ArrayList<String> permissionList = new ArrayList<String>();

        final int cameraPermissionGranted = getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA);
        if (cameraPermissionGranted != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }

        ILog.push(ILog.GLOBAL_TAG, "cameraPermissionGranted : "+cameraPermissionGranted, 3);
        ILog.push(ILog.GLOBAL_TAG, "BUILD SDK VERSION : " + Build.VERSION.SDK_INT, 3);

        // The list holds at most the camera entry, so the request covers one permission at most.
        if (permissionList.size() > 0) {
            SCDefine.ischeckpermission = false;

            String[] permissions = new String[permissionList.size()];
            for (int i=0; i<permissionList.size(); i++) {
                permissions[i] = permissionList.get(i);
            }

            requestPermissions(permissions, 0);
        } else {
            SCDefine.ischeckpermission = true;
        }
    }

    /**
     * Compares the installed versionCode with the server version. For example, 5 against 6 opens
     * UpdateActivity, while 6 against 6 or 7 against 6 runs startCamera. The progress layout is
     * hidden in both cases before moving on.
     */
    public final void checkVersion()
    {
        ILog.push(ILog.GLOBAL_TAG, "checkVersion", 3);
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int curVer = info.versionCode;
        int serVer = Integer.parseInt(serverVersion);

        ILog.push(ILog.GLOBAL_TAG, "curVer : "+curVer +" serVer : " +serVer, 3);

        if (curVer< serVer) {
            if (progressLayout != null && progressLayout.getVisibility() == View.VISIBLE)
                progressLayout.setVisibility(View.GONE);
            startUpdateActivity();
        }
        else {
            if (progressLayout != null && progressLayout.getVisibility() == View.VISIBLE)
                progressLayout.setVisibility(View.GONE);

            // Only a 0 result with completed pre-processing opens MainActivity from here. Other
            // outcomes are completed by the permission result, the agreement screen, or the
            // settings-screen retry.
            int bStarting = startCamera();

            if (bStarting == 0) {
                if (SCDefine.isCompletedPreProcessing) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startMainActivity(null);
                        }
                    }, SCDefine.splashdelaytime);
                }
            }
        }
    }

    
    /** 
     * 메인 액티비티 시작
    */
    public final void startMainActivity(String fileName) {
        // NEW_TASK with CLEAR_TOP, followed by finish(), keeps the back key from returning to the
        // splash screen.
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     *
     * 업데이트 Activity 시작
     *
    */
    public final void startUpdateActivity() {
        Intent i = new Intent(this, UpdateActivity.class);
        // CLEAR_TOP plus finish() removes the splash screen from the back stack before the update
        // screen shows.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


    /**
     * Returns false if it stopped before sending the request, because of a restricted or missing
     * network, and true once the request is sent. Everything after that happens in the response
     * listener.
     */
    public final boolean checkUpdate()
    {
        ILog.push(ILog.GLOBAL_TAG, "checkUpdate", 3);
        boolean isRestrictNetwork = CheckRestrictNetwork.isCheckRestrictNetwork(this);
        Log.d(SplashActivity.class.getName(), "CheckRestrictNetwork isRestrictNetwork: " + isRestrictNetwork);
        // Same restricted-network handling as in startCamera. The pending runnable calls this
        // method again after the user returns from settings.
        if (isRestrictNetwork) {
            CheckRestrictNetwork.requestToAllowRestrictNetwork(this, true, new CheckRestrictNetwork.CheckRestrictNetworkListener() {
                @Override
                public void moveSettings() {
                    // Run checkUpdate again on resume after returning from the settings screen
                    pendingOnResume = true;
                    pendingRunnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.d(SplashActivity.class.getName(), "CheckRestrictNetwork startCameraRunnable(checkUpdate) is called");
                            pendingRunnable = null;
                            checkUpdate();
                        }
                    };
                }
            });
            Log.d(SplashActivity.class.getName(), "CheckRestrictNetwork.requestToAllowRestrictNetwork is called");
            return false;
        }

        if (!Util.isConnectivityAvailable(this)) {
            ILog.push(ILog.GLOBAL_TAG, "error_not_connect_network",5);
            Toast.makeText(this, getString(R.string.error_not_connect_network), Toast.LENGTH_LONG).show();
            finish();
            return false;
        }

        progressLayout = (LinearLayout) findViewById(R.id.progress);
        // Shown until the response arrives. The listener or checkVersion hides it.
        progressLayout.setVisibility(View.VISIBLE);

        RequestBroker requestBroker = new RequestBroker(getApplicationContext(), new ResponseListener() {
            @Override
            public void receive(final ResponseEvent responseEvent) {
                ILog.push(ILog.GLOBAL_TAG, "RequestBroker receive", 3);
                String resultCode = "";
                String resultMessage = "";
                try {
                    // Fields are read in order. A parse failure keeps whatever was read before it,
                    // and the empty defaults otherwise, so an unparsable response ends in the
                    // failure branch with an empty code.
                    JSONObject jsonObject = new JSONObject(responseEvent.getResultData());
                    resultCode = jsonObject.getString("resultCode");
                    resultMessage = jsonObject.getString("resultMessage");
                    serverVersion = jsonObject.getString("ver");
                } catch (JSONException e ) {
                    e.printStackTrace();
                }

                ILog.push(ILog.GLOBAL_TAG, "result Code : " + resultCode,3 );
                ILog.push(ILog.GLOBAL_TAG, "result Message : " + resultMessage,3 );
                ILog.push(ILog.GLOBAL_TAG, "server Version : " + serverVersion,3 );

                // Only the "G000" result code continues. The check tests WRITE_EXTERNAL_STORAGE at
                // every API level. When it is denied, the set from permissions() is requested
                // after 500 ms with code 1, and that result handler calls checkVersion.
                if ("G000".equals(resultCode) ) {
                    // Request storage permissions before checking the version
                    if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        ILog.push(ILog.GLOBAL_TAG, "Permission Denied",3 );
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityCompat.requestPermissions(SplashActivity.this, permissions(), 1);
                            }
                        }, 500);
                    }
                    else {
                        checkVersion();
                    }
                } else {
                    // Any other result code hides the progress layout, shows the server message
                    // with the code in brackets, and finishes.
                    if (progressLayout != null && progressLayout.getVisibility() == View.VISIBLE)
                        progressLayout.setVisibility(View.GONE);
                    Toast.makeText(SplashActivity.this, resultMessage + " [" + resultCode + "]", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

        // Form-encoded request body carrying the tenant identifier and the Korean language code.
        StringBuilder params = new StringBuilder();

        params.append("tenantId=");
        params.append("TENANT_ID");
        params.append("&");
        params.append("langCd=ko");

        ILog.push(ILog.GLOBAL_TAG, "params : " + params.toString(), 3);

        requestBroker.request(params.toString());
        
        return true;
    }

	/**
	 * Registers at most once, because the field is non-null while registered. An "In" trigger
	 * state ends the install wait early: the bar is hidden, the timer cancelled, the receiver
	 * removed, and checkUpdate called. Other states leave the wait running.
	 */
	public final void registerTriggerReceiver()
	{
		if (triggerReceiver != null)
			return;
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lansabex.emm.emmagent.intent.action.TRIGGER_CHANGED");
		triggerReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if ("com.lansabex.emm.emmagent.intent.action.TRIGGER_CHANGED".equals(intent.getAction()))
				{
					String triggerState = intent.getStringExtra("com.lansabex.emm.emmagent.intent.extra.TRIGGER_STATE");
					ILog.push(ILog.GLOBAL_TAG, "Trigger state : " + triggerState, 3);
					if ("In".equals(triggerState))
					{
						if (progressBar != null)
						{
							progressBar.setVisibility(View.INVISIBLE);
						}

						if (countDownTimer != null)
						{
							countDownTimer.cancel();
						}

						// Unregistered before checkUpdate so a repeated "In" broadcast cannot
						// start a second check.
						unregisterTriggerReceiver();
						checkUpdate();
					}
				}
			}
		};
		
		// Exported so the agent app can deliver TRIGGER_CHANGED from another process.
		registerReceiver(triggerReceiver, intentFilter, Context.RECEIVER_EXPORTED );

	}
	
	/**
	 * Called from the timer, the trigger receiver and onDestroy. The null check and reset make
	 * every call after the first one do nothing.
	 */
	public final void unregisterTriggerReceiver()
	{
		if (triggerReceiver != null)
		{
			unregisterReceiver(triggerReceiver);
			triggerReceiver = null;
		}
	}
}
