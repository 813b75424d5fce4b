/*
 * Checks HttpConnWrapper against a local HTTPS server that ServerStandIn starts before and stops
 * after each test, on the port from getPort. The first test opens a connection and expects a
 * direct HTTPS connection with a 404 for an unserved path. It then reads the request files the
 * server keeps under its "received" folder to confirm the request line arrived with its query
 * string. The second test expects init to fail with extra code -999, and the same value from
 * MobileInfoApis.setAtsInfo.
 */
package com.lansabex.emm.sdk.atwrapper.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lansabex.emm.sdk.atwrapper.apis.param.AtUrlInfo;
import com.lansabex.emm.sdk.atwrapper.apis.result.InitResult;
import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApis;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.net.ssl.HttpsURLConnection;

import server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class HttpConnWrapperTest {

    @Before
    public void setUp() {
        ServerStandIn.start();
    }

    @After
    public void tearDown() {
        ServerStandIn.stop();
    }

    @Test
    public void openConnectsDirectlyToTheServer() throws Exception {
        URL url = new URL("https://127.0.0.1:" + ServerStandIn.getPort() + "/nothing/here?x=1");
        HttpURLConnection connection = HttpConnWrapper.getInstance().open(url);
        assertTrue(connection instanceof HttpsURLConnection);
        assertFalse(connection.usingProxy());
        // getResponseCode sends the request, so a 404 shows that it reached the server and that
        // the path is not served.
        assertEquals(404, connection.getResponseCode());
        connection.disconnect();

        File[] kept = new File(ServerStandIn.getFolder(), "received").listFiles((dir, name) -> name.endsWith(".head"));
        boolean seen = false;
        for (File file : kept) {
            // With |= one matching file is enough; files from other requests may sit in the same
            // folder.
            seen |= new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("GET /nothing/here?x=1");
        }
        assertTrue(seen);
        // A null URL gives null rather than an exception.
        assertNull(HttpConnWrapper.getInstance().open(null));
    }

    @Test
    public void initSetsNoAtsConnection() {
        // The last argument is null, and the port is 1.
        InitResult result = HttpConnWrapper.getInstance().init(RuntimeEnvironment.getApplication(), new AtUrlInfo("127.0.0.1", 1), null);
        assertFalse(result.isSuccess());
        assertEquals(-999, result.getExtraCode());
        assertEquals(-999, new MobileInfoApis().setAtsInfo(RuntimeEnvironment.getApplication(), "127.0.0.1", 1));
    }
}
