/*
 * Tests BindManager's bind and unbind cycle against an agent service installed into the
 * Robolectric application. The main looper is idled after each bind and unbind, because the
 * connection callbacks run only when it does. The callback counts connects and disconnects in two
 * fields. The @After step unbinds and idles again, so no binding carries into the next test.
 * assertFails runs a call and requires it to throw EMMAgentLibException with a given code.
 */
package com.lansabex.emm.emmagent.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lansabex.emm.emmagent.core.entrypoint.service.EmmAgentService;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so both counters start at zero every time.
     */
    private int connected, disconnected;
    private final EMMServiceConnection callback = new EMMServiceConnection() {
        @Override
        public void onServiceConnected() {
            connected++;
        }

        @Override
        public void onServiceDisconnected() {
            disconnected++;
        }
    };

    @After
    public void unbind() throws Exception {
        BindManager.unbind(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindReportsVersionHandsOutManagerAndUnbindDisconnects() throws Exception {
        EmmAgentService agent = EmmAgentService.install(app);
        // Even with an agent installed, both accessors refuse until bind has run.
        assertFails("NotReadyBindFirst", BindManager::obtainManager);
        assertFails("NotReadyBindFirst", BindManager::obtainAgentManager);

        BindManager.bind(app, callback);
        // Without this idle, connected would still be 0 when the next line checks it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, connected);
        // Binding reports the library's version name and release date, which the installed service
        // object records.
        assertEquals("EMMAgentLib-2.3.5.rev.3", agent.libraryVersionName);
        assertEquals("2021-05-25", agent.libraryReleaseDate);
        assertNotNull(BindManager.obtainManager());
        // Both accessors hand out the same manager object.
        assertSame(BindManager.obtainManager(), BindManager.obtainAgentManager());
        assertEquals("NotEnrolled", BindManager.obtainManager().getEnrollmentManager().isEnrolled());

        BindManager.unbind(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, disconnected);
        assertFails("NotReadyBindFirst", BindManager::obtainManager);
    }

    @Test
    public void bindNeedsExactlyOneAgent() throws Exception {
        assertFails("AgentNotInstalled", () -> BindManager.bind(app, callback));

        EmmAgentService.install(app);
        EmmAgentService.install(app, BindManager.PACKAGE_LITE_SAMSUNG_AGENT);
        // One agent under the default package plus one under the lite Samsung package makes bind
        // refuse, and the callback never fires.
        assertFails("MultipleAgent", () -> BindManager.bind(app, callback));
        assertEquals(0, connected);
    }

    interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only on EMMAgentLibException with exactly this code; a normal return reaches fail(),
     * and any other exception type propagates out of the test.
     */
    static void assertFails(String code, Call call) throws Exception {
        try {
            call.run();
            fail("expected " + code);
        } catch (EMMAgentLibException e) {
            assertEquals(code, e.getCode());
        }
    }
}
