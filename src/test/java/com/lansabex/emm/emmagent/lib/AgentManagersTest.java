/*
 * Robolectric tests of the agent library's managers against an EmmAgentService installed into the
 * test application. Setup binds through BindManager, idles the main Looper so the bind finishes,
 * and fetches the manager; teardown unbinds, idles again and clears the static remote EMM context.
 * Each test seeds the agent's store with put, using slash-separated keys, flips agent.enrolled
 * where needed, and checks both what the managers return and which requests the agent recorded.
 * The tests cover enrollment, app focus and lifecycle, triggers, profile and inventory reads,
 * policy levels, configuration grouping, client data, kiosk requests, and building and parsing
 * remote Knox messages.
 */
package com.lansabex.emm.emmagent.lib;

import static com.lansabex.emm.emmagent.lib.BindManagerTest.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.lansabex.emm.emmagent.core.context.EMMAgentContext;
import com.lansabex.emm.emmagent.core.entrypoint.service.EmmAgentService;
import com.lansabex.emm.emmagent.core.support.knox.KnoxDataUtils;
import com.lansabex.emm.emmagent.core.support.knox.KnoxRemovalDataEntity;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.emmagent.lib.exception.EMMNotInitializedException;
import com.lansabex.emm.emmagent.lib.knox.configuration.KnoxConfigurationManager;
import com.lansabex.emm.emmagent.lib.message.MessageManager;
import com.lansabex.emm.emmagent.service.general.policy.kiosk.KioskSettingEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AgentManagersTest {
    /**
     * Full component name that serves as the key for app focus state.
     */
    private static final String SPLASH = "com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.SplashActivity";
    private final Application app = RuntimeEnvironment.getApplication();
    private EmmAgentService agent;
    private EMMAgentManager manager;

    @Before
    public void bind() throws Exception {
        agent = EmmAgentService.install(app);
        BindManager.bind(app, null);
        // Idling runs the main-thread work queued by bind, which must finish before obtainManager
        // is called.
        shadowOf(Looper.getMainLooper()).idle();
        manager = BindManager.obtainManager();
    }

    @After
    public void unbind() throws Exception {
        BindManager.unbind(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the static remote context that knoxRemoteMessages sets, so it does not carry into
        // other tests.
        EMMAgentManager.setEmmContext(null);
    }

    @Test
    public void enrollment() throws Exception {
        EnrollmentManager enrollment = manager.getEnrollmentManager();
        // matches needs the whole string to fit the pattern, so NotEnrolled does not match
        // Enrolled.
        assertFalse(enrollment.isEnrolled().matches("Enrolled"));
        // assertFails comes from BindManagerTest; before enrollment, getDeviceId fails with code
        // NotEnrolled.
        assertFails("NotEnrolled", enrollment::getDeviceId);

        enrollment.enroll();
        assertTrue(enrollment.isEnrolled().matches("Enrolled"));
        assertEquals(agent.deviceId, enrollment.getDeviceId());
        // A second enroll fails with AlreadyEnrolled.
        assertFails("AlreadyEnrolled", enrollment::enroll);

        enrollment.switchContext(EMMAgentContext.VISITOR);
        assertEquals(EMMAgentContext.VISITOR, enrollment.getCurrentContext());
        assertTrue(enrollment.isRequestUnenrollSupport());
        enrollment.requestUnenroll("Reset");
        // After the unenroll request, the state reads exactly NotEnrolled.
        assertEquals("NotEnrolled", enrollment.isEnrolled());
    }

    @Test
    public void appFocusAndLifecycle() throws Exception {
        manager.getAppManager().setAppFocusStateChanged(SPLASH, true);
        // The agent keeps focus state per component, first true and then false.
        assertTrue(agent.appFocus.get(SPLASH));
        manager.getAppManager().setAppFocusStateChanged(SPLASH, false);
        assertFalse(agent.appFocus.get(SPLASH));

        // notifyAppStarted stores the given value on the agent, and notifyAppFinished clears it
        // back to null.
        assertTrue(manager.getAppManager().notifyAppStarted(3000));
        assertEquals(Integer.valueOf(3000), agent.startedAction);
        assertTrue(manager.getAppManager().notifyAppFinished());
        assertNull(agent.startedAction);
    }

    @Test
    public void triggerList() throws Exception {
        // Creates t1 in state Out and then moves it to In, so the list must report the latest
        // state.
        agent.addTrigger("t1", "Gate", "SecuCam gate", "Out");
        agent.setTriggerState("t1", "In");
        // Reached through obtainAgentManager rather than through the manager fetched in setup.
        Map trigger = BindManager.obtainAgentManager().getTriggerManager().getTriggerList().get(0);
        assertEquals("t1", trigger.get("Id"));
        assertEquals("Gate", trigger.get("TriggerType"));
        assertEquals("SecuCam gate", trigger.get("Name"));
        assertEquals("In", trigger.get("TriggerState"));
    }

    @Test
    public void managersReturnTheReplyAndRaiseItsError() throws Exception {
        // Replies are seeded before enrollment, so the first failure comes from the enrollment
        // state, not from missing data.
        agent.put("Profile", Map.of("ProfileId", "p1"));
        agent.put("DeviceCertificate", Map.of("CertificateAlias", "device"));
        agent.put("InventoryMap", Map.of("Device", Map.of("Model", "x"), "Network", Map.of("Ip", "10.0.0.2")));
        agent.put("IMEI", "350000000000001");
        EMMAgentLibException error = null;
        // The exception is caught by hand so both its code and its message text can be checked.
        try {
            manager.getProfileManager().getProfile();
        } catch (EMMAgentLibException e) {
            error = e;
        }
        assertEquals("NotEnrolled", error.getCode());
        assertEquals("The device is not enrolled.", error.getMessage());

        agent.enrolled = true;
        assertEquals("p1", manager.getProfileManager().getProfile().get("ProfileId"));
        assertEquals("device", manager.getDeviceCertificateManager().getDeviceCertificate().get("CertificateAlias"));
        // getInventories for Device returns only the Device section and leaves out Network.
        assertEquals(Map.of("Device", Map.of("Model", "x")), manager.getInventoryManager().getInventories("Device"));
        assertEquals("350000000000001", manager.getTelephonyManager().getIMEI());
        manager.getPermissionManager().requestAllPermissions();
        assertTrue(manager.getLogManager().showLog(true).equals("true"));
        // The agent logged only the permission request and the showLog call, in that order; the
        // plain reads above add no entries.
        assertEquals(List.of("requestAllPermissions", "showLog true"), agent.requests);
    }

    @Test
    public void policyManagersAskForTheirLevelContainerAndProfile() throws Exception {
        agent.enrolled = true;
        // Each store key names a policy level (Current or Initial), a Knox profile container or a
        // work-profile container, and each manager must ask for its own key.
        agent.put("PolicyMap/Current", Map.of("Camera", Map.of("Allow", "false")));
        agent.put("PolicyMap/Initial", Map.of("Camera", Map.of("Allow", "true")));
        agent.put("KnoxPolicyMap/Profile/knox1", Map.of("Wifi", Map.of("Allow", "false")));
        agent.put("WorkProfilePolicyMap/Initial/wp1", Map.of("Vpn", Map.of("Allow", "true")));

        // The Current and Initial maps hold opposite Allow values, so each assertion shows which
        // level was read.
        assertEquals("false", manager.getCurrentPolicyManager().getPolicies("Camera").get("Camera").get("Allow"));
        assertEquals("true", manager.getInitialPolicyManager().getPolicies().get("Camera").get("Allow"));
        // Reached through trigger t1 and container knox1, although the seeded store key has no
        // trigger part.
        assertEquals("false", manager.getTriggerManager().getKnoxPolicyManager("t1", "knox1").getKnoxPolicies().get("Wifi").get("Allow"));
        assertEquals("true", manager.getWorkProfileManager().getInitialPolicyManager("wp1").getPolicies().get("Vpn").get("Allow"));
    }

    @Test
    public void configurationsAreGroupedByTypeAndId() throws Exception {
        agent.enrolled = true;
        // Three entries are grouped first by type and then by Id: Wifi gets w1 and w2, and Vpn
        // gets v1.
        agent.put("ConfigurationMap", List.of(Map.of("Wifi", Map.of("Id", "w1")), Map.of("Wifi", Map.of("Id", "w2")), Map.of("Vpn", Map.of("Id", "v1"))));
        Map<String, Map<String, Map>> configurations = manager.getConfigurationManager().getConfiguration();
        assertEquals(2, configurations.get("Wifi").size());
        assertEquals("v1", configurations.get("Vpn").get("v1").get("Id"));

        agent.put("KnoxConfigurationMap/knox1", List.of(Map.of("Cert", Map.of("Id", "c1")), Map.of("Wifi", Map.of("Id", "w1"))));
        // Asking for Cert returns the Cert group of container knox1, keyed by Id c1.
        Map<String, Map<String, Map>> knox = manager.getKnoxManager().getConfigurationManager("knox1").getKnoxConfiguration("Cert");
        assertEquals("c1", knox.get("Cert").get("c1").get("Id"));
    }

    @Test
    public void clientDataComesBackAsJsonAndLicencesAreRefused() throws Exception {
        agent.enrolled = true;
        agent.put("UserInfo", Map.of("UserId", "kim"));
        // The user info map comes back as a JSON string.
        assertEquals("{\"UserId\":\"kim\"}", manager.getClientManager().getUserInfo());
        // The licence read is refused with PermissionDenied even while enrolled.
        assertFails("PermissionDenied", manager.getClientManager()::getEmmLicense);
    }

    @Test
    public void kioskSettingIsSentWithoutReadingTheReply() throws Exception {
        manager.getKioskManager().startKioskSettingActivity(new KioskSettingEntity());
        // Before enrollment the kiosk request is not sent at all.
        assertTrue(agent.requests.isEmpty());
        agent.enrolled = true;
        manager.getKioskManager().startKioskSettingActivity(new KioskSettingEntity());
        // Once enrolled, the recorded request is the command name, a space, and the entity
        // serialized by Gson.
        assertEquals("startKioskSettingActivity " + new Gson().toJson(new KioskSettingEntity()), agent.requests.get(0));
    }

    @Test
    public void knoxRemoteMessages() throws Exception {
        KnoxConfigurationManager knox = manager.getKnoxManager().getConfigurationManager("knox1");
        try {
            // Building a request before any EMM context is set throws EMMNotInitializedException.
            knox.makeInstallConfigurationRequest("Wifi", "w1");
            throw new AssertionError("expected EMMNotInitializedException");
        } catch (EMMNotInitializedException expected) {
        }
        // The context supplies the tenant, device, sender, sender container and receiver used in
        // the message.
        EMMAgentManager.setEmmContext(new EMMAgentManager.EMMRemoteContext().setTenantId("tenant").setDeviceId("dev")
                .setSenderSpecifier("app").setSenderContainerId("knox1").setReceiverSpecifier("agent"));

        KnoxConfigurationManager.RemoteMessageStuff request = knox.makeInstallConfigurationRequest("Wifi", "w1");
        // The message is JSON whose EMM root holds a Header and a Body with a Command.
        Map emm = (Map) new Gson().fromJson(request.getMesssage(), Map.class).get("EMM");
        Map header = (Map) emm.get("Header");
        Map command = (Map) ((Map) emm.get("Body")).get("Command");
        assertEquals("InstallKnoxConfiguration", request.getCommandCode());
        assertEquals("1", header.get("Version"));
        assertEquals(request.getRequestId(), header.get("RequestId"));
        assertEquals("InstallKnoxConfigurationRequest", command.get("Code"));
        assertEquals("knox1", ((Map) command.get("Parameters")).get("KnoxContainerId"));

        // Addressed to receiver app and carrying the request's RequestId, so recognizeResponse can
        // match it to the request.
        String response = "{\"EMM\":{\"Header\":{\"ReceiverSpecifier\":\"app\",\"RequestId\":\"" + request.getRequestId()
                + "\"},\"Body\":{\"Command\":{\"Code\":\"InstallKnoxConfigurationResponse\"},\"Result\":{\"Code\":\"Success\"}}}}";
        // recognizeResponse maps the response back to the command code InstallKnoxConfiguration.
        KnoxConfigurationManager.RemoteMessageStuff reply = MessageManager.getInstance().recognizeResponse(response, "app");
        assertEquals("InstallKnoxConfiguration", reply.getCommandCode());
        assertEquals("Success", knox.parseInstallConfigurationResponse(reply.getMesssage()));

        KnoxRemovalDataEntity removal = new KnoxRemovalDataEntity();
        removal.setEncryptedUnenrollCodeHash("hash");
        // deassemble turns the removal data into a list of strings, and assemble reads that list
        // back into a new entity.
        List<String> ssids = KnoxDataUtils.deassemble(removal);
        KnoxRemovalDataEntity read = new KnoxRemovalDataEntity();
        KnoxDataUtils.assemble(ssids, read);
        assertEquals(List.of("#R00#A004hash"), ssids);
        assertEquals("hash", read.getEncryptedUnenrollCodeHash());
    }
}
