/*
 * Checks that the manifest's manage-space entry names ManageSpaceActivity and that this activity
 * finishes during onCreate alone.
 */
package com.lansabex.emm.securecamera_v2.Activity.appsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManageSpaceActivityTest {

    @Test
    public void manageSpaceFinishesAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // ApplicationInfo carries the manifest's manageSpaceActivity value.
        String name = context.getApplicationInfo().manageSpaceActivityName;
        assertEquals(ManageSpaceActivity.class.getName(), name);

        Intent intent = new Intent().setComponent(new ComponentName(context, name));
        // The class is loaded from that name so the manifest entry itself is tested; only create()
        // runs, so the finish must come from onCreate.
        Activity activity = Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
