/*
 * Drives SplashActivity's start-up checks with an installed EmmClient and an enrolled
 * EmmAgentService. startWaiting() marks the app as installed just now, which holds the start
 * behind a progress bar. The tests then call checkVersion, startCamera and the result callbacks
 * directly, in the order the activity would. Cases cover a newer server version, missing network
 * or camera, the data-saver dialog, and the three ways the post-install wait ends: the agent
 * broadcast, a timer that has run out by 31 seconds, and returning to the app. The last case is
 * the agreement and camera-permission path to MainActivity. Outcomes are read from started
 * intents, the latest toast, the progress bar and isFinishing.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.lansabex.emm.emmagent.core.entrypoint.service.EmmAgentService;
import com.lansabex.emm.securecamera_v2.MainActivity;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.UI.PermissionDialog;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.custom.CheckRestrictNetwork;
import com.lansabex.emm.securecamera_v2.custom.activity.UpdateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import emmclient.EmmClient;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test runs in a new application, so both are installed again before every test.
        EmmClient.install(app);
        EmmAgentService.install(app).enrolled = true;
        // The camera feature is reported present, so the hardware check passes unless a test turns
        // it off.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /** Right after install the start waits, so these tests can drive the steps one by one. */
    private SplashActivity startWaiting() throws Exception {
        // Written into the package info Robolectric serves, so code reading the install time sees
        // the current moment.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .firstInstallTime = System.currentTimeMillis();
        return Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
    }

    private void noNetwork() {
        // A null active network means no connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void newerServerVersionOpensTheUpdate() throws Exception {
        SplashActivity splash = startWaiting();
        // A server version of 999 is newer than the app's, so checkVersion starts UpdateActivity
        // and finishes.
        splash.serverVersion = "999";
        splash.checkVersion();
        assertEquals(UpdateActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sameVersionStartsTheCameraWhichMeetsTheUnboundClient() throws Exception {
        SplashActivity splash = startWaiting();
        // Version "1" counts as current, so the start moves on to the camera step. That step ends
        // with a toast and a finish, and starts no activity.
        splash.serverVersion = "1";
        splash.checkVersion();
        // EMMSDK4ClientBridge finds no client under its blank package names (-100051)
        assertEquals(app.getString(R.string.error_not_activated_emm), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failingChecksEndWithTheirToast() throws Exception {
        SplashActivity splash = startWaiting();
        noNetwork();
        // Without a network, startCamera returns 101 together with the network toast.
        assertEquals(101, splash.startCamera());
        assertEquals(app.getString(R.string.error_not_connect_network), ShadowToast.getTextOfLatestToast());

        splash = startWaiting();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        // The network is still off here, so getting 108 shows the camera check runs before the
        // network check.
        assertEquals(108, splash.startCamera());
        assertEquals(app.getString(R.string.error_not_support_camerahw), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dataSaverDialogLeadsALaterSplashBackToItsOwnCheck() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With data saver on, startCamera returns RESTRICT_NETWORK and keeps its dialog in the
        // static CheckRestrictNetwork.dialog.
        shadowOf(connectivity).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(SplashActivity.RESTRICT_NETWORK, first.get().startCamera());
        CheckRestrictNetwork.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first splash is destroyed. pendingOnResume then comes out true on the second splash,
        // showing the second dialog's button acted on the splash that opened it.
        first.pause().stop().destroy();

        SplashActivity second = startWaiting();
        assertEquals(SplashActivity.RESTRICT_NETWORK, second.startCamera());
        CheckRestrictNetwork.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.pendingOnResume);
    }

    @Test
    public void waitAfterInstallGoesOnAtTheAgentsTriggerBroadcast() throws Exception {
        noNetwork();
        SplashActivity splash = startWaiting();
        // The progress bar shows while the start waits.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressbar).getVisibility());

        // The agent's trigger broadcast with state "In" ends the wait. The start then stops at the
        // network check with its toast and a finish.
        app.sendBroadcast(new Intent(EmmAgentService.ACTION_TRIGGER_CHANGED)
                .putExtra(EmmAgentService.EXTRA_TRIGGER_STATE, "In"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.progressbar).getVisibility());
        assertEquals(app.getString(R.string.error_not_connect_network), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void waitAfterInstallGoesOnAtTheTimer() throws Exception {
        noNetwork();
        SplashActivity splash = startWaiting();
        // 31 seconds of looper time let the wait's timer run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.progressbar).getVisibility());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void waitAfterInstallGoesOnWhenTheAppComesBack() throws Exception {
        noNetwork();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .firstInstallTime = System.currentTimeMillis();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is paused and stopped while waiting. The 31 seconds pass in the background,
        // and the wait ends once the app is resumed with focus and more time has passed.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        controller.restart().start().resume().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.progressbar).getVisibility());
        assertTrue(controller.get().isFinishing());
    }

    /** The first start with the EMM check off (with it on, the start stops on the blank client names). */
    @Test
    public void firstStartAsksForTheAgreementThenTheCameraPermissionThenOpensTheCamera() throws Exception {
        SplashActivity splash = startWaiting();
        assertFalse(Util.isCheckagreement(app));
        // useEMM is static, so it is restored in finally even if the assertion fails.
        SCDefine.useEMM = false;
        try {
            // A return of 0 with the agreement screen started for a result, and no permission
            // asked yet.
            assertEquals(0, splash.startCamera());
        } finally {
            SCDefine.useEMM = true;
        }
        assertTrue(Util.getUseWatermark(app)); // the shipped settings (default.ini) mark the photos
        assertEquals(UserActivity.class.getName(),
                shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadowOf(splash).getLastRequestedPermission());

        // An accepted agreement is stored, and the camera permission is requested next.
        splash.onActivityResult(SCDefine.REQ_USER_AGREE_CODE, Activity.RESULT_OK, null);
        assertTrue(Util.isCheckagreement(app));
        assertEquals(Manifest.permission.CAMERA, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        // Grant result 0 is PERMISSION_GRANTED. MainActivity starts after splashdelaytime.
        splash.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SCDefine.splashdelaytime));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementWithPermissionAlreadyGivenShowsThePermissionNotice() throws Exception {
        SplashActivity splash = startWaiting();
        // With the permission already recorded, the agreement leads to PermissionDialog instead of
        // a request. Its OK button closes it, and MainActivity starts after the delay.
        Util.setCheckPermission(app, true);
        splash.onActivityResult(SCDefine.REQ_USER_AGREE_CODE, Activity.RESULT_OK, null);
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.permission_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SCDefine.splashdelaytime));
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash = startWaiting();
        // A cancelled agreement finishes the splash.
        splash.onActivityResult(SCDefine.REQ_USER_AGREE_CODE, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
    }
}
