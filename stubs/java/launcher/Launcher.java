/*
 * Stand-in for the phone's launcher: runs the app under Robolectric (the phone here).
 * Started by `mvn -Pstart test [-Dstart=<activity>]`. It sets the stand-ins going (EMM client, EMM
 * agent, server, camera; the native security library is a shadow for every run), writes the app's INI
 * pointing at the server stand-in, starts the named activity (default: the launcher activity, as the
 * home screen starts it), answers permission requests as the system's dialog does when the user
 * allows, follows each activity the app starts, prints the toasts and the app's ILog lines it sees and
 * saves a picture of each screen under target/screens/. No job logic lives here.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import camera.StandInCamera;
import camera.StandInTextureView;
import com.lansabex.emm.emmagent.core.entrypoint.service.EmmAgentService;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import emmclient.EmmClient;
import server.ServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StandInCamera.class, StandInTextureView.class})
public class Launcher {

    private static final int MAX_SCREENS = 20;
    private final File screens = new File("target/screens");
    private int toastsSeen;
    private int logLinesSeen;
    private Object answered;
    private int screenCount;

    @Test
    public void start() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        EmmClient.install(context);
        EmmAgentService.install(context).enrolled = true;
        ServerStandIn.start();
        StandInCamera.install(context);
        writeIni(context);
        System.out.println("[launcher] server stand-in on https://127.0.0.1:" + ServerStandIn.getPort() + "/");
        String name = System.getProperty("start", "Activity.SplashActivity");
        Intent intent;
        if (name.contains("SplashActivity")) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            String full = name.startsWith(context.getPackageName()) ? name : context.getPackageName() + "." + name;
            intent = new Intent().setComponent(new ComponentName(context, full));
        }
        screens.mkdirs();
        Intent next = intent;
        while (next != null && screenCount < MAX_SCREENS) {
            run(next);
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("[launcher] done");
    }

    private void run(Intent intent) throws Exception {
        String cls = intent.getComponent().getClassName();
        System.out.println("[launcher] start " + cls + " " + intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(cls).asSubclass(Activity.class), intent);
        Activity activity = controller.get();
        try {
            controller.setup().windowFocusChanged(true);
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100); // the app's own threads run in real time
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                answerPermissions(activity);
                printOutput();
            }
        } catch (RuntimeException e) {
            printOutput();
            System.out.println("[launcher] " + activity.getClass().getSimpleName() + " stopped: " + e);
            for (StackTraceElement frame : e.getStackTrace()) {
                if (frame.getClassName().startsWith("launcher.")) {
                    break;
                }
                System.out.println("[launcher]     at " + frame);
            }
        }
        save(activity);
        System.out.println("[launcher] " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " finished" : " is showing"));
    }

    /** The system's permission dialog, answered as a user who allows. */
    private void answerPermissions(Activity activity) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            System.out.println("[launcher] permissions allowed: " + String.join(", ", request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    private void printOutput() {
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag(ILog.GLOBAL_TAG);
        for (; logLinesSeen < lines.size(); logLinesSeen++) {
            System.out.println("[ILog] " + lines.get(logLinesSeen).msg);
        }
    }

    /** The INI the EMM policy would hand over: the shipped settings, pointing at the server stand-in. */
    private void writeIni(Context context) throws Exception {
        File ini = new File(context.getFilesDir(), "ini/" + context.getPackageName() + ".ini");
        ini.getParentFile().mkdirs();
        Files.write(ini.toPath(), EmmClient.shippedIni(context).getBytes(StandardCharsets.UTF_8));
    }

    private void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // not laid out (the activity stopped before it was shown): lay it out at the screen's size
            android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++screenCount, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher] screen saved: " + file);
    }
}
