package com.lansabex.emm.securecamera_v2.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lansabex.emm.securecamera_v2.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import camera.StandInCamera;
import camera.StandInTextureView;

/**
 * Key exchange (mode 1) as the camera screen posts it when it is created and remove key (mode 2)
 * as it posts it when it is destroyed, against the relay of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StandInCamera.class, StandInTextureView.class})
public class Send2ServerTest {

    @Rule
    public final RelayFixture fixture = new RelayFixture();

    @After
    public void tearDown() {
        SCDefine.isAppLiveStatus = true; // the screen's onDestroy clears it
    }

    @Test
    public void cameraScreenExchangesKeyOnCreateAndRemovesItOnDestroy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInCamera.install(context);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create();

        RelayFixture.waitFor(() -> Util.getOrderKey() != null);
        // The key the relay handed out is the one the app now encrypts with.
        String order = Util.getOrderKey();
        assertArrayEquals(fixture.relay.keys.get(order), Util.hexStringToByteArray(new String(Util.getEncryptKey())));

        screen.destroy();
        RelayFixture.waitFor(() -> !fixture.relay.keys.containsKey(order));
        assertNull(Util.getOrderKey());
        assertNull(Util.getEncryptKey());
        assertFalse(fixture.relay.keys.containsKey(order));
    }
}
