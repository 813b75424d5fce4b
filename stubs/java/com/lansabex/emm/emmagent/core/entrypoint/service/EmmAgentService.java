/*
 * Stand-in for the EMM agent app: its service EmmAgentService, which BindManager binds through
 * IEMMAgentAPI. install(Application) puts the agent package into Robolectric's package manager
 * and answers BindManager's bind intent with this service's binder (the project's own
 * IEMMAgentAPI.Stub). It keeps what it is asked (enrollment, each app's focus state, the started
 * app, triggers, the library version, provisioning, containers, requests) and answers from that
 * and from the data a test or launcher gives it (put), in the JSON shape
 * AbstractManager.checkAPIResult reads. It refuses every licence.
 */
package com.lansabex.emm.emmagent.core.entrypoint.service;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.google.gson.Gson;
import com.lansabex.emm.emmagent.core.api.IEMMAgentAPI;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EmmAgentService extends Service {
    public static final String PACKAGE = "com.lansabex.emm.emmagent";
    public static final String ACTION_PROFILE_STATE_CHANGED = "com.lansabex.emm.emmagent.intent.action.PROFILE_STATE_CHANGED";
    public static final String ACTION_TRIGGER_CHANGED = "com.lansabex.emm.emmagent.intent.action.TRIGGER_CHANGED";
    public static final String EXTRA_PROFILE_CHANGE_CAUSE = "com.lansabex.emm.emmagent.intent.extra.PROFILE_CHANGE_CAUSE";
    public static final String EXTRA_TRIGGER_STATE = "com.lansabex.emm.emmagent.intent.extra.TRIGGER_STATE";

    private static final Gson gson = new Gson();

    // What the agent keeps.
    public boolean enrolled;
    public String context = "Employee";
    public String deviceId = UUID.randomUUID().toString().replace("-", "");
    public String libraryVersionName, libraryReleaseDate;
    public Integer startedAction;
    public final Map<String, Boolean> appFocus = new LinkedHashMap<>();
    public final List<Map<String, Object>> triggers = new ArrayList<>();
    public final List<Map<String, Object>> containers = new ArrayList<>();
    public final Map<String, String[]> provisions = new LinkedHashMap<>();
    /** Data the agent holds from its server, by name (see the getters below); tests and launchers fill it. */
    public final Map<String, Object> data = new LinkedHashMap<>();
    /** Each call that asks the agent to do something, as "method arg1 arg2 ...". */
    public final List<String> requests = new ArrayList<>();

    private final IBinder binder = new Agent();

    /** Installs the agent under the standard package and answers the bind intent; returns the running service. */
    public static EmmAgentService install(Application app) {
        return install(app, PACKAGE);
    }

    public static EmmAgentService install(Application app, String packageName) {
        ComponentName component = new ComponentName(packageName, EmmAgentService.class.getName());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        ServiceInfo service = new ServiceInfo();
        service.name = component.getClassName();
        service.packageName = packageName;
        service.exported = true;
        service.applicationInfo = info.applicationInfo;
        info.services = new ServiceInfo[] { service };
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);

        Intent intent = new Intent().setComponent(component);
        EmmAgentService agent = Robolectric.buildService(EmmAgentService.class, intent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, agent.onBind(intent));
        return agent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void put(String name, Object value) {
        data.put(name, value);
    }

    public Map<String, Object> addTrigger(String id, String type, String name, String state) {
        Map<String, Object> trigger = new LinkedHashMap<>();
        trigger.put("Id", id);
        trigger.put("TriggerType", type);
        trigger.put("Name", name);
        trigger.put("TriggerState", state);
        triggers.add(trigger);
        return trigger;
    }

    /** A trigger changes state ("In"/"Out"): the agent tells the apps, as the real one does. */
    public void setTriggerState(String id, String state) {
        for (Map<String, Object> trigger : triggers) {
            if (id.equals(trigger.get("Id"))) {
                trigger.put("TriggerState", state);
            }
        }
        sendBroadcast(new Intent(ACTION_TRIGGER_CHANGED).putExtra(EXTRA_TRIGGER_STATE, state));
        sendBroadcast(new Intent(ACTION_PROFILE_STATE_CHANGED).putExtra(EXTRA_PROFILE_CHANGE_CAUSE, "Trigger"));
    }

    // Replies in the shape checkAPIResult reads.
    private static String reply(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("Result", "Success");
        if (key != null) {
            map.put(key, value);
        }
        return gson.toJson(map);
    }

    private static String error(String code, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("Result", code);
        map.put("ErrorMessage", message);
        return gson.toJson(map);
    }

    private static String primitive(Object value) {
        return reply("PrimitiveData", value == null ? null : String.valueOf(value));
    }

    private String enrolledOnly(String reply) {
        return enrolled ? reply : error("NotEnrolled", "The device is not enrolled.");
    }

    private String request(String method, Object... args) {
        StringBuilder sb = new StringBuilder(method);
        for (Object arg : args) {
            sb.append(' ').append(arg instanceof Object[] ? Arrays.toString((Object[]) arg) : arg);
        }
        requests.add(sb.toString());
        return primitive(true);
    }

    private String enrolledRequest(String method, Object... args) {
        return enrolled ? request(method, args) : enrolledOnly(null);
    }

    private String object(String name) {
        Object value = data.get(name);
        return enrolledOnly(reply("ObjectData", value == null ? new LinkedHashMap<>() : value));
    }

    private String list(String name) {
        Object value = data.get(name);
        return enrolledOnly(reply("ArrayData", value == null ? new ArrayList<>() : value));
    }

    /** {"<key>": the named type map, cut down to the asked types (all when none are asked)}. */
    private String typeMap(String name, String key, String[] types) {
        Map<String, Object> all = (Map<String, Object>) data.get(name);
        Map<String, Object> picked = new LinkedHashMap<>();
        if (all != null) {
            for (Map.Entry<String, Object> e : all.entrySet()) {
                if (types == null || types.length == 0 || Arrays.asList(types).contains(e.getKey())) {
                    picked.put(e.getKey(), e.getValue());
                }
            }
        }
        Map<String, Object> wrapped = new LinkedHashMap<>();
        wrapped.put(key, picked);
        return enrolledOnly(reply("ObjectData", wrapped));
    }

    /**
     * {"<key>": [{type: {Id,...}}, ...]}, the entries whose Id (or, byType, whose type) is asked
     * (all when none are asked).
     */
    private String configurationList(String name, String key, String[] asked, boolean byType) {
        List<Map<String, Map<String, Object>>> all = (List<Map<String, Map<String, Object>>>) data.get(name);
        List<Object> picked = new ArrayList<>();
        if (all != null) {
            for (Map<String, Map<String, Object>> entry : all) {
                for (Map.Entry<String, Map<String, Object>> configuration : entry.entrySet()) {
                    Object value = byType ? configuration.getKey() : configuration.getValue().get("Id");
                    if (asked == null || asked.length == 0 || Arrays.asList(asked).contains(value)) {
                        picked.add(entry);
                        break;
                    }
                }
            }
        }
        Map<String, Object> wrapped = new LinkedHashMap<>();
        wrapped.put(key, picked);
        return enrolledOnly(reply("ObjectData", wrapped));
    }

    private static String refuseLicence() {
        return error("PermissionDenied", "No licence is granted.");
    }

    private final class Agent extends IEMMAgentAPI.Stub {
        // Binding, enrollment, context
        @Override public String setLibraryVersion(String versionName, String releaseDate) { libraryVersionName = versionName; libraryReleaseDate = releaseDate; return reply(null, null); }
        @Override public String isEnrolled() { return reply("ObjectData", Map.of("Enrolled", enrolled ? "Enrolled" : "NotEnrolled")); }
        @Override public String isEnrolledContext(String contextName) { return reply("ObjectData", Map.of("Enrolled", enrolled && context.equals(contextName) ? "Enrolled" : "NotEnrolled")); }
        @Override public String enroll() { if (enrolled) { return error("AlreadyEnrolled", "The device is already enrolled."); } enrolled = true; return primitive("Enrolled"); }
        @Override public String isRequestUnenrollSupported() { return primitive(true); }
        @Override public String requestUnenroll(String resultInfo) { if (!enrolled) { return error("NotEnrolled", "The device is not enrolled."); } enrolled = false; requests.add("requestUnenroll " + resultInfo); return primitive("NotEnrolled"); }
        @Override public String getDeviceId() { return enrolledOnly(primitive(deviceId)); }
        @Override public String getCurrentContext() { return primitive(context); }
        @Override public String switchContext(String contextName) { context = contextName; return primitive(true); }
        @Override public String setPreprovisionInfo(String json) { data.put("PreprovisionInfo", json); return primitive(true); }
        @Override public String setLoginCompleted(boolean success) { return request("setLoginCompleted", success); }
        @Override public String setScreenLockPasswordCompleted(boolean isCompleted) { return request("setScreenLockPasswordCompleted", isCompleted); }
        @Override public String setKnoxScreenLockPasswordCompleted(boolean isCompleted) { return request("setKnoxScreenLockPasswordCompleted", isCompleted); }
        @Override public String setUserInfo(String jsonStr) { data.put("UserInfo", gson.fromJson(jsonStr, Map.class)); return primitive(true); }
        @Override public String updateProfile() { return request("updateProfile"); }

        // Provisioning (per customized package), telephony
        @Override public String setProvisionInfo(String tenant, String deviceId, String serverPublicKey, String serviceId, String resourceId) { provisions.put(tenant, new String[] { deviceId, serverPublicKey, serviceId, resourceId }); return primitive(true); }
        @Override public String getDeviceIdByTenantId(String tenant) { String[] p = provisions.get(tenant); return primitive(p == null ? null : p[0]); }
        @Override public String getServerPublicKey(String tenant) { String[] p = provisions.get(tenant); return primitive(p == null ? null : p[1]); }
        @Override public String resetProvisionInfo(String tenant) { return primitive(provisions.remove(tenant) != null); }
        @Override public String requestServiceProvision(String bundle, String serviceId, String deviceId, String groupId) { return request("requestServiceProvision", bundle, serviceId, deviceId, groupId); }
        @Override public String requestLogin(String info, String type, String bundleId) { return request("requestLogin", info, type, bundleId); }
        @Override public String getIMEI() { return primitive(data.get("IMEI")); }
        @Override public String getLine1Number() { return primitive(data.get("Line1Number")); }

        // Apps
        @Override public String setAppFocusStateChanged(String packageName, boolean isFocused) { appFocus.put(packageName, isFocused); return primitive(true); }
        @Override public String notifyAppStarted(int action) { startedAction = action; return reply(null, null); }
        @Override public String notifyAppFinished() { startedAction = null; return reply(null, null); }
        @Override public String getAppEntity(String key, String type) { return object("AppEntity/" + key); }
        @Override public String installApp(String name) { return request("installApp", name); }
        @Override public String installKnoxApp(String containerId, String name) { return request("installKnoxApp", containerId, name); }
        @Override public String uninstallApp(String name, String reason) { return request("uninstallApp", name, reason); }
        @Override public String startApp(String name) { return request("startApp", name); }
        @Override public String stopApp(String name) { return request("stopApp", name); }
        @Override public String startKnoxApp(String containerId, String name) { return request("startKnoxApp", containerId, name); }
        @Override public String stopKnoxApp(String containerId, String name) { return request("stopKnoxApp", containerId, name); }
        @Override public String setKioskSettingRestriction(boolean enable) { return request("setKioskSettingRestriction", enable); }
        @Override public String setMandatoryApps(List<String> packageNames) { data.put("MandatoryApps", packageNames); return reply(null, null); }
        @Override public String startKioskSettingActivity(String json) { return enrolledRequest("startKioskSettingActivity", json); }

        // Triggers, policy, profile, inventory
        @Override public String getTrigger(String triggerId) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> trigger : triggers) {
                if (triggerId == null || triggerId.equals(trigger.get("Id"))) {
                    found.add(trigger);
                }
            }
            return reply("ArrayData", found);
        }
        @Override public String getPolicyMap(String level, String triggerId, String[] types) { return typeMap("PolicyMap/" + level, "PolicyMap", types); }
        @Override public String getPolicy(String level, String policyId, String bundle) { return object("Policy/" + policyId); }
        @Override public String getActionResult(String actionCode, String actionId) { return enrolledOnly(primitive(data.get("ActionResult/" + actionCode + "/" + actionId))); }
        @Override public String getPolicyViolationHistory(String policyId) { return list("PolicyViolationHistory/" + policyId); }
        @Override public String setNotificationOption(String json) { data.put("NotificationOption", json); return primitive(true); }
        @Override public String getProfile() { return object("Profile"); }
        @Override public String requestGetDeviceCommand() { return enrolledRequest("requestGetDeviceCommand"); }
        @Override public String requestResetKnoxContainerPassword() { return enrolledRequest("requestResetKnoxContainerPassword"); }
        @Override public String getInventoryMap(String[] types) { return typeMap("InventoryMap", "InventoryMap", types); }
        @Override public String getInventory(String type, String inventoryId) { return object("Inventory/" + type); }

        // Configurations, content
        @Override public String getConfigurationMap(String[] ids) { return configurationList("ConfigurationMap", "ConfigurationMap", ids, false); }
        @Override public String getConfiguration(String type, String configId) { return object("Configuration/" + configId); }
        @Override public String installConfiguration(String a, String b) { return enrolledRequest("installConfiguration", a, b); }
        @Override public String installConfigurationWithPassword(String a, String b, String password) { return enrolledRequest("installConfigurationWithPassword", a, b, password); }
        @Override public String removeConfiguration(String a, String b) { return enrolledRequest("removeConfiguration", a, b); }
        @Override public String getConfigurationPreconditionState(String a, String b) { return primitive(data.get("PreconditionState/" + a)); }
        @Override public String setupConfigurationPrecondition(String a, String b) { return request("setupConfigurationPrecondition", a, b); }
        @Override public String isConfigurationPreconditionSufficient(String a, String b) { return primitive("Sufficient".equals(data.get("PreconditionState/" + a))); }
        @Override public String getContentList(String category) { return list("Content/" + category); }
        @Override public String requestUpdateContents() { return enrolledRequest("requestUpdateContents"); }

        // The EMM client's data
        @Override public String delayScreenLockTimeout() { return object("ScreenLockTimeout"); }
        @Override public String getAppProfile(String packageName) { return object("AppProfile/" + packageName); }
        @Override public String getAppSeed(String type) { return object("AppSeed/" + type); }
        @Override public String getClientProfile() { return object("ClientProfile"); }
        @Override public String getEmmAppLicense(String packageName) { return refuseLicence(); }
        @Override public String getEmmLicense() { return refuseLicence(); }
        @Override public String getLicenseInfo() { return refuseLicence(); }
        @Override public String updateLicense() { return refuseLicence(); }
        @Override public String getFamilySeed() { return object("FamilySeed"); }
        @Override public String getIniFileData(String url) { return object("IniFileData/" + url); }
        @Override public String getScreenLockStatus() { return object("ScreenLockStatus"); }
        @Override public String getServerInfo() { return object("ServerInfo"); }
        @Override public String getUserInfo() { return object("UserInfo"); }
        @Override public String getVersionName() { return reply("ObjectData", Map.of("VersionName", String.valueOf(data.getOrDefault("VersionName", "")))); }
        @Override public String verifyScreenLockPassword(String password) { return enrolledOnly(reply("ObjectData", Map.of("Verified", String.valueOf(password != null && password.equals(data.get("ScreenLockPassword")))))); }
        @Override public String getClientPreferenceValue(String key) { return primitive(data.get("Preference/" + key)); }

        // Log, push, permissions, security, certificates
        @Override public String requestSendLogToServer() { return enrolledRequest("requestSendLogToServer"); }
        @Override public String showLog(boolean isEnable) { return request("showLog", isEnable); }
        @Override public String refreshFcmToken() { return enrolledRequest("refreshFcmToken"); }
        @Override public String setExemptUnnecessaryPermissions(List<String> codes) { data.put("ExemptPermissions", codes); return reply(null, null); }
        @Override public String requestAllPermissions() { requests.add("requestAllPermissions"); return reply(null, null); }
        @Override public String checkAllPermissionsGranted() { return primitive(data.getOrDefault("AllPermissionsGranted", false)); }
        @Override public String setEncryptStorage(String type) { return enrolledRequest("setEncryptStorage", type); }
        @Override public String setPassword() { return request("setPassword"); }
        @Override public String getDeviceCertificate() { return object("DeviceCertificate"); }
        @Override public String requestIssueDeviceCertificate() { return enrolledRequest("requestIssueDeviceCertificate"); }
        @Override public String choosePrivateKeyAlias(String uri) { return primitive(data.get("PrivateKeyAlias")); }
        @Override public String hasPrivateKeyAlias(String alias) { return primitive(alias != null && alias.equals(data.get("PrivateKeyAlias"))); }
        @Override public String getCertificateChain(String uri) { return list("CertificateChain"); }

        // Knox containers, policies, configurations
        @Override public String createKnoxContainer(String containerId) {
            if (!enrolled) {
                return enrolledOnly(null);
            }
            for (Map<String, Object> container : containers) {
                if (containerId.equals(container.get("Id"))) {
                    return error("Failed", "The container exists.");
                }
            }
            Map<String, Object> container = new LinkedHashMap<>();
            container.put("Id", containerId);
            containers.add(container);
            return primitive(containerId);
        }
        @Override public String createKnoxContainerWithData(String containerId, String loginId, String password) { return createKnoxContainer(containerId); }
        @Override public String removeKnoxContainer(String containerId) { return primitive(containers.removeIf(c -> containerId.equals(c.get("Id")))); }
        @Override public String getKnoxContainer(String containerId) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> container : containers) {
                if (containerId == null || containerId.equals(container.get("Id"))) {
                    found.add(container);
                }
            }
            return enrolledOnly(reply("ArrayData", found));
        }
        @Override public String writeFileToContainer(String containerId, String path, byte[] buffer) { data.put("ContainerFile/" + containerId + "/" + path, buffer); return primitive(true); }
        @Override public String knoxContainerInit(String preProvision, String provision) { return enrolledRequest("knoxContainerInit", preProvision, provision); }
        @Override public String getKnoxPolicyMap(String level, String containerId, String triggerId, String[] types) { return typeMap("KnoxPolicyMap/" + level + "/" + containerId, "KnoxPolicyMap", types); }
        @Override public String getKnoxPolicy(String containerId, String type, String policyId, String bundle) { return object("KnoxPolicy/" + policyId); }
        @Override public String getKnoxActionResult(String containerId, String actionCode, String actionId) { return enrolledOnly(primitive(data.get("ActionResult/" + actionCode + "/" + actionId))); }
        @Override public String getKnoxConfigurationMap(String containerId, String[] types) { return configurationList("KnoxConfigurationMap/" + containerId, "KnoxConfigurationMap", types, true); }
        @Override public String getKnoxConfiguration(String containerId, String type, String configId) { return object("KnoxConfiguration/" + configId); }
        @Override public String installKnoxConfiguration(String type, String containerId, String id) { return enrolledRequest("installKnoxConfiguration", type, containerId, id); }
        @Override public String installKnoxConfigurationWithPassword(String type, String containerId, String id, String password) { return enrolledRequest("installKnoxConfigurationWithPassword", type, containerId, id, password); }
        @Override public String removeKnoxConfiguration(String type, String containerId, String id) { return enrolledRequest("removeKnoxConfiguration", type, containerId, id); }
        @Override public String getKnoxConfigurationPreconditionState(String type, String id, String containerId) { return primitive(data.get("PreconditionState/" + type)); }
        @Override public String setupKnoxConfigurationPrecondition(String containerId, String type, String id) { return request("setupKnoxConfigurationPrecondition", containerId, type, id); }
        @Override public String isKnoxConfigurationPreconditionSufficient(String containerId, String type, String id) { return primitive("Sufficient".equals(data.get("PreconditionState/" + type))); }

        // Work profile
        @Override public String createWorkProfile() { return enrolledRequest("createWorkProfile"); }
        @Override public String removeWorkProfile() { return enrolledRequest("removeWorkProfile"); }
        @Override public String getWorkProfile() { return object("WorkProfile"); }
        @Override public String getWorkProfilePolicyMap(String level, String profileId, String[] types) { return typeMap("WorkProfilePolicyMap/" + level + "/" + profileId, "WorkProfilePolicyMap", types); }
        @Override public String getWorkProfilePolicy(String level, String profileId, String policyId) { return object("WorkProfilePolicy/" + policyId); }
    }
}
