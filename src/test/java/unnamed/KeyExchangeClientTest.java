package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApis;
import com.lansabex.emm.sdk.servicebroker.apis.MobileInfoApisTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;

import server.ServerStandIn;

/**
 * The key exchange as the code has it: its request method, algorithm names and URL paths are hidden strings,
 * blank in this tree, so it ends before anything reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyExchangeClientTest {

    @After
    public void tearDown() {
        ServerStandIn.stop();
    }

    @Test
    public void sessionKeyRequestStopsOnTheBlankRequestMethod() throws Exception {
        ServerStandIn.start(new File("target/server-stand-in-keyexchange"));
        MobileInfoApisTest.forgetMobileInfo();
        new MobileInfoApis(RuntimeEnvironment.getApplication());

        Object[] result = new KeyExchangeClient().fetchSessionKey("https://127.0.0.1:" + ServerStandIn.getPort() + "/emm",
                "app", "SDS", "client", "device", "agent", "auth", "SecuCamVersion");

        // KeyExchangeClient:103 setRequestMethod("") throws ProtocolException, which ends as -109.
        assertEquals(-109, result[0]);
        assertTrue(((String) result[1]).contains("ProtocolException"));
        assertFalse(new File(ServerStandIn.getFolder(), "received").exists());
        // DhKeyAgreement:53 KeyPairGenerator.getInstance("") has no algorithm: no public key.
        assertNull(new DhKeyAgreement(BigInteger.valueOf(23), BigInteger.valueOf(5), 8).generatePublicKey());
    }
}
