package com.lansabex.emm.securecamera_v2.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApisTest;
import com.lansabex.emm.sdk.servicebroker.apis.ResponseEvent;
import com.lansabex.emm.sdk.servicebroker.apis.ServiceBrokerApis;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ServerStandIn;
import unnamed.EmmRequestClient;

/**
 * The app's version check (SplashActivity → RequestBroker → ServiceBrokerApis): the service broker reads every
 * setting under a hidden key, blank in this tree, so the request ends before it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestBrokerTest {

    @After
    public void tearDown() throws Exception {
        ServerStandIn.stop();
        MobileInfoApisTest.forgetMobileInfo();
    }

    @Test
    public void versionCheckReadsTheIniThenStopsOnTheBlankActionTypeKey() throws Exception {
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

        try {
            new RequestBroker(app, received::add).request("tenantId=TENANT_ID&langCd=ko");
            fail("the request went on past its blank action type");
        } catch (NullPointerException e) {
            // EmmRequestClient:183 reads the action type under a blank key: null, dereferenced at :227.
            StackTraceElement[] at = e.getStackTrace();
            assertEquals(EmmRequestClient.class.getName(), at[0].getClassName());
            assertEquals(227, at[0].getLineNumber());
            List<String> chain = new ArrayList<>();
            for (StackTraceElement s : Arrays.copyOf(at, 4)) {
                chain.add(s.getClassName() + "." + s.getMethodName());
            }
            assertEquals(Arrays.asList(EmmRequestClient.class.getName() + ".applyIntent",
                    EmmRequestClient.class.getName() + ".handleIntent",
                    ServiceBrokerApis.class.getName() + ".request",
                    RequestBroker.class.getName() + ".request"), chain);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
        assertFalse(new File(ServerStandIn.getFolder(), "received").exists());
    }
}
