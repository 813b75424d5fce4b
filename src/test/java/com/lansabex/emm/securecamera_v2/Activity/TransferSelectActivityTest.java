/*
 * Robolectric tests that fill SCTransferManager's static queue with small coloured JPEGs, open
 * TransferSelectActivity over it and drive it by clicking its buttons and photo cells. open()
 * queues the photos before setting up the activity, whose cells then reflect the queue. confirm()
 * presses OK on whichever dialog a delete or send raised. The photo at index i carries the date
 * "2026/03/04 05:06:0i", so the date assertions show which photos were removed, sent or left
 * queued.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.RelayFixture;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.transfer.SCPhotoItem;
import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The batch screen over the photos the camera queued: thumbnails, selection, delete with
 * confirmation, cancel, and one mail with the selected photos (Send2Server mode 4).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferSelectActivityTest {
    /**
     * JUnit rule around every test; its mail() and saved() return what a send produced.
     */
    @Rule
    public final RelayFixture fixture = new RelayFixture();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // With titles and file names off, the send goes through the plain dialog without asking
        // for either.
        context = RuntimeEnvironment.getApplication();
        Util.setTitleUse(context, "false");
        Util.setFileNameUse(context, "false");
    }

    /**
     * Queues at most four photos, since colors has four entries and a fifth would overrun it. Each
     * is a one-colour JPEG with rotation 0 and a date ending in its index, and the screen is
     * created, started and resumed after them.
     */
    private TransferSelectActivity open(int photos) {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < photos; i++) {
            SCTransferManager.addImage(RelayFixture.jpeg(colors[i]), 0, "2026/03/04 05:06:0" + i);
        }
        return Robolectric.buildActivity(TransferSelectActivity.class).setup().get();
    }

    /**
     * Fails unless the newest dialog is still showing, then clicks general_ok_btn in it.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.general_ok_btn).performClick();
    }

    /**
     * photoItems is untyped, hence the cast; the photo button toggles that photo's selection.
     */
    private static View photo(TransferSelectActivity activity, int index) {
        return ((SCPhotoItem) activity.photoItems.get(index)).getPhotoBtn();
    }

    @Test
    public void selectsAndDeletesQueuedPhotos() {
        TransferSelectActivity activity = open(4);
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        // Ten cells exist whatever the count: four photos make cells 0 to 3 VISIBLE and cells 4 to
        // 9 INVISIBLE, not GONE.
        for (int i = 0; i < 10; i++) {
            assertEquals(i < 4 ? View.VISIBLE : View.INVISIBLE, ((View) activity.photoCellLayouts.get(i)).getVisibility());
        }
        assertFalse(activity.sendButton.isEnabled());

        // The first click selects all four and relabels the button to unselect-all; the second
        // click clears the selection, leaving delete disabled.
        activity.selectAllButton.performClick();
        assertEquals("4", activity.selectedCountView.getText().toString());
        assertEquals(context.getString(R.string.sendgallery_unselect_all), activity.selectAllButton.getText().toString());
        activity.selectAllButton.performClick();
        assertEquals("0", activity.selectedCountView.getText().toString());
        assertFalse(activity.deleteButton.isEnabled());

        // Selecting indexes 1 and 2 (dates ending 01 and 02) and deleting them leaves 00 and 03,
        // so the second remaining item is 05:06:03 and cell 2 turns INVISIBLE.
        photo(activity, 1).performClick();
        photo(activity, 2).performClick();
        assertEquals(View.VISIBLE, ((SCPhotoItem) activity.photoItems.get(1)).getPhotoCheckImg().getVisibility());
        activity.deleteButton.performClick();
        confirm();
        assertEquals(2, SCTransferManager.getImageItemsSize());
        assertEquals("2026/03/04 05:06:03", SCTransferManager.getmImageItems().get(1).getDatedata());
        assertEquals(View.INVISIBLE, ((View) activity.photoCellLayouts.get(2)).getVisibility());
        assertEquals("0", activity.selectedCountView.getText().toString());

        // Cancel finishes without touching the two photos still queued.
        activity.cancelButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2, SCTransferManager.getImageItemsSize());
    }

    @Test
    public void sendsSelectedPhotosInOneMail() throws Exception {
        // Indexes 0 and 2 are selected, so the mail has two attachments dated 05:06:00 and
        // 05:06:02, in that order.
        TransferSelectActivity activity = open(3);
        photo(activity, 0).performClick();
        photo(activity, 2).performClick();
        activity.sendButton.performClick();
        confirm();
        // The send ends the screen later, so the test polls isFinishing.
        RelayFixture.waitFor(() -> activity.isFinishing());

        JSONObject mail = fixture.mail();
        assertEquals("sendMultiMailAttachEncrypt", mail.getString("command"));
        assertEquals(2, mail.getInt("attachCount"));
        assertEquals("2026/03/04 05:06:00", mail.getJSONArray("picdateList").getString(0));
        assertEquals("2026/03/04 05:06:02", mail.getJSONArray("picdateList").getString(1));
        assertEquals("70", mail.getString("quality"));
        assertTrue(RelayFixture.isJpeg(new File(fixture.saved(), "2.jpg")));
        // The photo left unselected stays queued for later.
        assertEquals(1, SCTransferManager.getImageItemsSize());
        // Only index 1, dated 05:06:01, remains.
        assertEquals("2026/03/04 05:06:01", SCTransferManager.getmImageItems().get(0).getDatedata());
    }

    @Test
    public void dummyScreenOpensBatchScreenAndClosesWithIt() {
        // The camera opens the batch screen through DummyActivity on API 29.
        DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class).setup().get();
        // DummyActivity starts the batch screen for a result and stays open meanwhile.
        Intent started = Shadows.shadowOf(dummy).getNextStartedActivityForResult().intent;
        assertEquals(TransferSelectActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(dummy.isFinishing());

        // A RESULT_CANCELED reply makes DummyActivity finish too.
        Shadows.shadowOf(dummy).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertTrue(dummy.isFinishing());
    }
}
