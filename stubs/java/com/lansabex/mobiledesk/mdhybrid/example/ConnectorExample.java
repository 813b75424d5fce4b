/*
 * Example host for com.QuateVo.EMMConnector: does the hybrid web-app framework's part and no more. On the main
 * Looper thread under Robolectric it creates the plug-in, calls init(activity, webView), sends it each call it
 * answers, by name with a callback id as the page's JavaScript does, and prints each result the plug-in sends back.
 * It talks to server.ServerStandIn (file upload at /emm/upload).
 * Run: mvn -q -o test -Dtest=ConnectorExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.lansabex.mobiledesk.mdhybrid.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.webkit.WebView;

import com.QuateVo.EMMConnector;
import com.lansabex.mobiledesk.mdhybrid.MDHPlugin.MDHPlugin;
import com.lansabex.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import server.ServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ConnectorExample implements MDHPlugin.Page {

    /** The latest result the plug-in sent back for each callback id. */
    public final Map<String, MDHPluginResult> results = new HashMap<>();
    public Activity activity;
    public EMMConnector connector;
    private int shownProgress = -1;

    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        connector = new EMMConnector();
        connector.init(activity, new WebView(activity));
        connector.setPage(this);
    }

    /** One call from the page, dispatched by name as the framework's bridge does; returns the plug-in's answer. */
    public MDHPluginResult call(String method, String callbackId, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        connector.setCurrentCallbackId(callbackId);
        MDHPluginResult result = (MDHPluginResult) EMMConnector.class.getMethod(method, types).invoke(connector, (Object[]) args);
        System.out.println("[page] " + method + " #" + callbackId + " -> " + result);
        return result;
    }

    @Override
    public void result(String callbackId, MDHPluginResult result, boolean evaluateJavascript) {
        System.out.println("[page] #" + callbackId + " <- " + result + (evaluateJavascript ? " (evaluateJavascript)" : ""));
        results.put(callbackId, result);
    }

    /** Runs the main Looper until the plug-in answers callbackId or 20 s pass; prints the upload dialog's progress. */
    public MDHPluginResult await(String callbackId) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!results.containsKey(callbackId) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ProgressDialog dialog = (connector.fileUploadHelper == null) ? null : connector.fileUploadHelper.progressDialog;
            if (dialog != null && dialog.getProgress() != shownProgress) {
                shownProgress = dialog.getProgress();
                System.out.println("[dialog] " + shownProgress + "%");
            }
            Thread.sleep(10);
        }
        return results.get(callbackId);
    }

    /** The page's upload option: the server stand-in, who sends, which file; every value a string. */
    public static String uploadOption(String requestId, File file, String contextUrl) throws Exception {
        return new JSONObject().put("requestId", requestId).put("dataType", "json").put("userId", "anonymous")
                .put("tenantId", "SDS").put("connectionType", "https").put("ipAddress", "127.0.0.1")
                .put("portNumber", String.valueOf(ServerStandIn.getPort())).put("contextUrl", contextUrl)
                .put("filePath", file.getPath()).toString();
    }

    public static File file(File dir, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File file = new File(dir, "photo-" + size + ".jpg");
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void run() throws Exception {
        ServerStandIn.start();
        start();
        call("getVersions", "1");
        call("request", "2", "{\"dataType\":\"json\",\"serviceId\":\"example\"}");
        await("2");
        String requestId = UUID.randomUUID().toString();
        call("fileUploadRequest", "3", uploadOption(requestId, file(activity.getCacheDir(), 1 << 20), "emm"));
        await("3");
        requestId = UUID.randomUUID().toString();
        call("fileUploadRequest", "4", uploadOption(requestId, file(activity.getCacheDir(), 8 << 20), "emm"));
        call("fileUploadCancelRequest", "5", new JSONObject().put("requestId", requestId).toString());
        await("4");
        ServerStandIn.stop();
    }
}
