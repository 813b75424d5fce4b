/*
 * Checks that MobileInfoApis reads the Android id, IMEI, phone number, Wi-Fi MAC, package data and
 * a debug flag from Robolectric's shadowed system services. MobileInfoApis keeps its values in a
 * static mobileInfo field, so each test first clears that field by reflection. After that, the
 * instance built with the application and later no-argument instances see the same state.
 */
package com.lansabex.emm.sdk.servicebroker.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MobileInfoApisTest {

    /** MobileInfo is held per process; each Robolectric test is a new application. */
    public static void forgetMobileInfo() throws Exception {
        // The field is private and static, so it is made accessible and set with a null target
        // object.
        Field field = MobileInfoApis.class.getDeclaredField("mobileInfo");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        forgetMobileInfo();
    }

    @Test
    public void reportsThePhonesValues() {
        Application app = RuntimeEnvironment.getApplication();
        // All values are planted in the shadows before MobileInfoApis is constructed.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei("356938035643809");
        shadowOf(telephony).setLine1Number("01012345678");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        MobileInfoApis info = new MobileInfoApis(app);
        // Without the phone-state permission the phone keeps its IMEI.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        // The same instance returns null while the permission is off and returns the IMEI once it
        // is back on, so the value is not fixed when the instance is built.
        assertNull(info.getImeiNumber());
        shadowOf(telephony).setReadPhoneStatePermission(true);

        assertEquals("9774d56d682e549c", info.getAndroidId());
        assertEquals("356938035643809", info.getImeiNumber());
        assertEquals("01012345678", info.getMobileNumber());
        assertEquals("02:11:22:33:44:55", info.getMacAddress());
        assertEquals("com.lansabex.emm.securecamera_v2", info.getPackageName());
        assertEquals("1.0", info.getVersion());
        assertEquals(new File(app.getApplicationInfo().dataDir), info.getApplicationPath());
        // A second MobileInfoApis (as EmmRequestClient makes) reads the same values.
        assertEquals("356938035643809", new MobileInfoApis().getImeiNumber());
        assertEquals(false, info.isDebugMode());
        info.setDebugMode(true);
        // A flag set on one instance is read back through a new no-argument instance.
        assertEquals(true, new MobileInfoApis().isDebugMode());
    }
}
