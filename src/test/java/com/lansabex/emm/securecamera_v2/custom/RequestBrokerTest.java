package com.lansabex.emm.securecamera_v2.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApisTest;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;
import com.lansabex.emm.securecamera_v2.common.RelayFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import server.ServerStandIn;

/**
 * The app's version check (SplashActivity → RequestBroker → ServiceBrokerApis): the service broker reads every
 * setting under a hidden key, blank in this tree, so no request is sent and the listener hears of the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestBrokerTest {

    @After
    public void tearDown() throws Exception {
        ServerStandIn.stop();
        MobileInfoApisTest.forgetMobileInfo();
    }

    @Test
    public void versionCheckWithoutAnActionTypeReachesTheListenerAsAFailure() throws Exception {
        ServerStandIn.start(new File("target/server-stand-in-broker"));
        MobileInfoApisTest.forgetMobileInfo();
        Application app = RuntimeEnvironment.getApplication();
        String address = "https://127.0.0.1:" + ServerStandIn.getPort() + "/";
        File ini = new File(app.getFilesDir(), "ini/" + app.getPackageName() + ".ini");
        ini.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(ini)) {
            w.write("[Info]\nAddress = " + address + "\n");
        }
        List<ResponseEvent> received = new ArrayList<>();

        // EmmRequestClient:183 reads the action type under a blank key, so the request has none.
        new RequestBroker(app, received::add).request("tenantId=TENANT_ID&langCd=ko");
        RelayFixture.waitFor(() -> !received.isEmpty());

        assertEquals(1, received.size());
        assertNotEquals(0, received.get(0).getResultCode());
        assertFalse(new File(ServerStandIn.getFolder(), "received").exists());
    }
}
