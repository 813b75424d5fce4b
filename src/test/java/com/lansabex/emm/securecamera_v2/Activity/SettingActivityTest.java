/*
 * Checks that SettingActivity's three lists store their choices through Util: image quality,
 * shutter sound and camera date. It also checks that a new shutter choice is previewed, that a
 * fresh screen shows the stored choices, and that ShutterSoundController plays the stored sound.
 * Rows are built straight from each list's adapter. A tap goes through performItemClick, so the
 * activity's item listener runs as it would for a real tap. A selected row shows an enabled radio
 * button, and the date toggle's tag holds its switch drawable.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.ShutterSoundController;
import com.lansabex.emm.securecamera_v2.common.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Builds a new row view on each call, so it reflects the stored state rather than what is on
     * screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, 0);
    }

    @Test
    public void choicesAreStoredShownAgainAndReadByCamera() {
        // Gives every media source a 200 ms length with no preparation delay, so players can
        // prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        SettingActivity activity = open();
        // Row 0 is the selected quality on a fresh screen.
        assertTrue(row(activity.qualityListView, 0).findViewById(R.id.itemRadioButton).isEnabled());

        tap(activity.qualityListView, 1);
        tap(activity.shutterListView, 1);
        // Clicking the date toggle in row 0 turns it on, stored as mode 1.
        activity.cameraDateAdapter.getView(0, null, activity.cameraDateListView)
                .findViewById(R.id.itemToggleButton).performClick();

        assertEquals(1, Util.getImageQuality(activity));
        assertEquals(1, Util.getShutterSound(activity));
        assertEquals(1, Util.getCameraDateMode(activity));
        // the newly chosen shutter sound is previewed
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.secucam_shutter));

        // a new settings screen shows the stored choices
        SettingActivity again = open();
        assertFalse(row(again.qualityListView, 0).findViewById(R.id.itemRadioButton).isEnabled());
        assertTrue(row(again.qualityListView, 1).findViewById(R.id.itemRadioButton).isEnabled());
        assertTrue(row(again.shutterListView, 1).findViewById(R.id.itemRadioButton).isEnabled());
        assertEquals(R.drawable.switch_selected, again.cameraDateAdapter.getView(0, null, again.cameraDateListView)
                .findViewById(R.id.itemToggleButton).getTag());

        // the camera plays the chosen shutter sound (the send code's watermark_date: SendImageActivityTest)
        ShutterSoundController controller = new ShutterSoundController(activity);
        controller.playSound();
        assertTrue(shadowOf(controller.soundPool).wasResourcePlayed(R.raw.secucam_shutter));
        assertFalse(shadowOf(controller.soundPool).wasResourcePlayed(R.raw.camera_click));
    }

    @Test
    public void chosenShutterRowIsSilentAndToggleTurnsDateOff() {
        SettingActivity activity = open();
        // Row 0 is stored as 0, yet no camera_click preview plays.
        tap(activity.shutterListView, 0);
        assertEquals(0, Util.getShutterSound(activity));
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.camera_click));

        // The mode is forced to 1 before the row is built, so the toggle starts on. One click
        // stores 0 and sets its tag to switch_default.
        Util.setCameraDateMode(activity, 1);
        View toggle = activity.cameraDateAdapter.getView(0, null, activity.cameraDateListView)
                .findViewById(R.id.itemToggleButton);
        toggle.performClick();
        assertEquals(0, Util.getCameraDateMode(activity));
        assertEquals(R.drawable.switch_default, toggle.getTag());
    }
}
