/*
 * Stand-in for the phone's launcher: runs the app under Robolectric (the phone here).
 * Started by `mvn -Pstart test [-Dstart=<activity>]`. It starts the named activity (default: the
 * launcher activity, as the home screen starts it), follows each activity the app starts, prints the
 * toasts it sees and saves a picture of each screen under target/screens/. No job logic lives here.
 */
package launcher;

import android.app.Activity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private static final int MAX_SCREENS = 20;
    private final File screens = new File("target/screens");
    private int toastsSeen;
    private int screenCount;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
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
                Class.forName(cls).asSubclass(Activity.class), intent).setup();
        Activity activity = controller.get();
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            printToasts();
        }
        save(activity);
        System.out.println("[launcher] " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " finished" : " is showing"));
    }

    private void printToasts() {
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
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
