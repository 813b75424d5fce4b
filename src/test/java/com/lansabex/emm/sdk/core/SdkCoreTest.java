/*
 * Tests the SDK core against an EmmClient installed into the Robolectric application before each
 * test. connect() gives the client's binder to EMMSDK4ClientBridge, so calls made afterwards reach
 * the client through the bridge. Tests that skip it see calls fail with -100051. tearDown clears
 * the policy and the bridge's client service so neither carries into the next test. Separate tests
 * cover SSO lookups, licence refusal, policy loading and clearing, defaults for absent keys,
 * family key and seed derivation, security manager setup, the symmetric crypto round trip, the
 * screen capture flag and the secure widgets.
 */
package com.lansabex.emm.sdk.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.lansabex.emm.sdk.core.apis.clientservice.EMMClientService;
import com.lansabex.emm.sdk.core.apis.common.EMMException;
import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.datacontrol.DataControls;
import com.lansabex.emm.sdk.core.apis.datacontrol.widget.SAutoCompleteTextView;
import com.lansabex.emm.sdk.core.apis.datacontrol.widget.SEditText;
import com.lansabex.emm.sdk.core.apis.datacontrol.widget.SMultiAutoCompleteTextView;
import com.lansabex.emm.sdk.core.apis.datacontrol.widget.SSearchView;
import com.lansabex.emm.sdk.core.apis.datacontrol.widget.STextClock;
import com.lansabex.emm.sdk.core.apis.datacontrol.widget.STextView;
import com.lansabex.emm.sdk.core.apis.datacontrol.widget.SWebView;
import com.lansabex.emm.sdk.core.apis.policy.EMMPolicy;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;
import com.lansabex.emm.sdk.core.local.clientservice.EMMClientServicePrivate;
import com.lansabex.emm.sdk.core.local.clientservice.IEMMClientService;
import com.lansabex.emm.sdk.core.local.info.EMMInfo;
import com.lansabex.emm.sdk.core.local.license.EMMLicense;
import com.lansabex.emm.sdk.core.local.policy.EMMPolicyPrivate;
import com.lansabex.emm.sdk.core.local.security.EMMClientSecurityManager;
import com.lansabex.emm.sdk.core.local.security.EMMSDKSecurityManager;
import com.lansabex.emm.sdk.emmcrypto.apis.EMMCrypto;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import emmclient.EmmClient;
import unnamed.ConfigStore;
import unnamed.EMMSDK4ClientBridge;
import unnamed.EmmConfig;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    private Application app;
    private EmmClient client;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        client = EmmClient.install(app);
    }

    @After
    public void tearDown() {
        EMMPolicy.clearPolicy();
        // Passing null removes the client, so the next test starts unconnected unless it calls
        // connect.
        EMMSDK4ClientBridge.setClientService(null);
    }

    // What onServiceConnected does with the client's binder.
    private void connect() {
        EMMSDK4ClientBridge.setClientService(IEMMClientService.Stub.asInterface(client));
    }

    @Test
    public void initServiceStopsOnTheBlankClientPackageName() {
        boolean[] called = {false};
        try {
            // The callback only records whether it ran; the test expects it never to run.
            EMMClientService.initService(app, (result, binder) -> called[0] = true);
            fail("bound");
        } catch (EMMException e) {
            assertEquals(-100051, e.getErrorCode());
        }
        assertFalse(called[0]);
    }

    @Test
    public void sso() throws Exception {
        connect();
        assertTrue(EMMSSO.isSignOn());
        // Three keys are asked for but only two come back: the unknown key is left out of the map.
        Map sso = EMMSSO.querySSO(Arrays.asList("securityCamera", "department", "unknown"));
        assertEquals("0", sso.get("securityCamera"));
        assertEquals(2, sso.size());

        // The info string is JSON whose UserPreference field is itself a JSON string, so it is
        // parsed twice before Email is read.
        String email = new JSONObject(new JSONObject(EMMClientServicePrivate.getEMMInfo("EMM_USER_HOMEPAGENBOOKMARK"))
                .getString("UserPreference")).getString("Email");
        assertEquals(EmmClient.EMAIL, email);
    }

    @Test
    public void deviceLicenceIsRefused() throws Exception {
        connect();
        String licence = EMMSSO.queryDeviceLicense();
        // The client's licence is stored, yet neither check below accepts it.
        assertTrue(EMMLicense.setLicense(licence));
        boolean valid;
        try {
            // isValidProduct runs only if isValidLicense returns false, and an EMMException from
            // either check also counts as invalid.
            valid = EMMLicense.isValidLicense() || EMMLicense.isValidProduct(app.getPackageName());
        } catch (EMMException e) {
            valid = false;
        }
        assertFalse(valid);
        assertFalse(EMMPolicy.havePolicySet(app));
    }

    @Test
    public void callsWithoutAClientFail() {
        try {
            EMMSSO.isSignOn();
            fail();
        } catch (EMMException e) {
            assertEquals(-100051, e.getErrorCode());
        }
    }

    @Test
    public void policyLoadStopsOnTheBlankInfoKeyAndClearPolicyDropsAll() throws Exception {
        connect();
        try {
            // Loading the policy fails with -100001 and leaves no policy set.
            EMMPolicy.setRecvAIDL(app);
            fail("loaded");
        } catch (EMMException e) {
            assertEquals(-100001, e.getErrorCode());
        }
        assertFalse(EMMPolicy.havePolicySet(app));

        // The bridge's policy is set directly and FIPS mode is turned on, so clearPolicy has to
        // reset both.
        EMMPolicyPrivate.setPolicy(EMMSDK4ClientBridge.getPolicy());
        EMMPolicyPrivate.setFIPSMode(true);
        EMMPolicy.clearPolicy();
        assertNull(EMMPolicyPrivate.getPolicy());
        assertFalse(EMMPolicyPrivate.isFIPSMode());
    }

    @Test
    public void lookupsOfAnAbsentKeyGiveTheDefault() throws Exception {
        EMMInfo.setEMMInfo("{\"present\":3}");
        // The info holds only "present", so the lookup of "absent" returns the given default, 7.
        assertEquals(7, EMMInfo.getInfoVal("absent", 7));
        // Clears any config left by earlier steps before new session data is set.
        ConfigStore.clearConfig();
        // the policy's sections and its INI entry sit under hidden keys, blank in this tree
        String ini = new JSONObject().put("", new JSONObject().put("present", "3").toString()).toString();
        EmmConfig.setSessionData(new JSONObject().put("", new JSONObject().put("", new JSONObject().put("",
                new JSONObject().put("app", ini)))).toString());
        // The "app" entry holds the INI as a JSON string, so the lookup finds the section, misses
        // "absent" and returns "default".
        assertEquals("default", EMMPolicyPrivate.getINIInfoVal(app, "app", "absent", "default"));
    }

    @Test
    public void familySeedsRoundTripThroughTheNativeLibrary() throws Exception {
        connect();
        // The key comes from the bytes of the client's communication seed and has 32 characters;
        // the same seed gives the same key again.
        String fromClient = EMMSDKSecurityManager.getFamilyKey(EMMSDK4ClientBridge.getCommunicationSeed().getBytes());
        assertEquals(32, fromClient.length());
        assertEquals(fromClient, EMMSDKSecurityManager.getFamilyKey(EMMSDK4ClientBridge.getCommunicationSeed().getBytes()));
        // getFamilySeed turns the key back into a 161-byte seed, from which getFamilyKey rebuilds
        // the same key.
        byte[] seed = EMMSDKSecurityManager.getFamilySeed(fromClient);
        assertEquals(161, seed.length);
        assertEquals(fromClient, EMMSDKSecurityManager.getFamilyKey(seed));
        // A different app seed must give a different key.
        assertNotEquals(fromClient, EMMSDKSecurityManager.getFamilyKey(EMMSDK4ClientBridge.getAppSeed("other").getBytes()));
    }

    @Test
    public void securityInitializeStopsOnTheBlankVaultName() {
        try {
            // Fully qualified because the local security class imported above has the same simple
            // name.
            com.lansabex.emm.sdk.core.apis.security.EMMSDKSecurityManager.initialize(app);
            fail("initialized");
        } catch (EMMSecurityManagerException e) {
            assertEquals(EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL.name(), e.getMessage());
        }
        try {
            // After the failed initialize, getKey reports the same KEY_VALUE_IS_NULL error.
            EMMClientSecurityManager.getKey();
            fail("key");
        } catch (EMMSecurityManagerException e) {
            assertEquals(EMMSecurityManagerException.errCode.KEY_VALUE_IS_NULL.name(), e.getMessage());
        }
    }

    @Test
    public void symmetricKeysAreSizedInBitsAndUnpaddedDataKeepsItsLastBytes() throws Exception {
        EMMCrypto crypto = EMMCrypto.getInstance(app);
        // The size is given in bits: 128 gives 16 bytes and 256 gives 32.
        assertEquals(16, crypto.createSymmetricKeyWithSize(128).length);
        byte[] key = crypto.createSymmetricKeyWithSize(256);
        assertEquals(32, key.length);
        // 14 text bytes plus two trailing bytes set to 2 fill the 16 bytes, the same shape as a
        // two-byte padding tail; the round trip must still return all 16.
        byte[] data = Arrays.copyOf("fourteen bytes".getBytes(), 16);
        data[14] = data[15] = 2;
        assertArrayEquals(data, crypto.et_decryptStringWithSeed(crypto.et_encryptStringWithSeed(data, key, true), key, true));
    }

    @Test
    public void screenCaptureIsBlockedWithoutAPolicyAllowingIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No policy is loaded, so FLAG_SECURE is expected to be set on the window.
        DataControls.setScreenCapture(activity, activity.getWindow());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void secureWidgetsTurnOffLongPressAndTheCutKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View[] views = {new STextView(activity), new SEditText(activity), new SAutoCompleteTextView(activity),
                new SMultiAutoCompleteTextView(activity), new SSearchView(activity), new STextClock(activity),
                new SWebView(activity)};
        for (View view : views) {
            // The simple class name is the assertion message, so a failure names the widget.
            assertFalse(view.getClass().getSimpleName(), view.isLongClickable());
        }
        // views[3] is SMultiAutoCompleteTextView; performLongClick still returns true though the
        // view is not long-clickable.
        assertTrue(views[3].performLongClick());
        // A Ctrl+X key-down event.
        KeyEvent cut = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X, 0, KeyEvent.META_CTRL_ON);
        // Indices 1 to 3 are SEditText, SAutoCompleteTextView and SMultiAutoCompleteTextView, each
        // of which must consume the cut key before the input method sees it.
        for (int i = 1; i <= 3; i++) {
            assertTrue(views[i].getClass().getSimpleName(), views[i].dispatchKeyEventPreIme(cut));
        }
    }
}
