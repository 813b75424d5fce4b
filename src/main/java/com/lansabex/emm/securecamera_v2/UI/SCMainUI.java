/*
 * Binds the camera screen's views once in the constructor, then updates them from stored
 * preferences and the preview. The flash and transfer controls read their state through Util, and
 * the batch badge shows the transfer manager's image count. The zoom bar and its label appear on
 * each zoom change and hide themselves after SCDefine.seekbardelaytime through a main-looper
 * handler. Orientation changes turn the icons against the device and pass the raw degrees on to
 * the preview.
 */
package com.lansabex.emm.securecamera_v2.UI;

import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lansabex.emm.securecamera_v2.MainActivity;
import com.lansabex.emm.securecamera_v2.Preview.SCPreview;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

import java.util.Locale;

/**
 * The controls of the camera screen: flash and transfer-mode buttons, the batch badge, the zoom
 * bar and its label, the shutter button.
 */
public class SCMainUI {
    // indexed by the flash type: 0 auto, 1 on, 2 off
    private static final int[] FLASH_LABELS = {R.string.flash_auto, R.string.flash_on, R.string.flash_off};
    /**
     * Indexed like FLASH_LABELS, so the stored flash type must lie in 0..2.
     */
    private static final int[] FLASH_BACKGROUNDS = {R.drawable.flash_auto, R.drawable.flash_on, R.drawable.flash_off};

    public final MainActivity activity;
    private final TextView flashToggle;
    private final View transferToggleLayout;
    private final TextView transferToggleText;
    private final View transferSelect;
    private final TextView badge;
    private final View takePhotoButton;
    private final SeekBar zoomSeekBar;
    private final TextView zoomText;
    /**
     * The views turned to stay upright; the shutter button and the zoom views are not among them.
     */
    private final View[] rotatingViews;
    /**
     * The main looper runs the delayed hide on the UI thread, whichever thread schedules it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks can cancel a pending hide.
     */
    private final Runnable hideZoomRunnable = new Runnable() {
        @Override
        public void run() {
            clearZoomUI();
        }
    };

    public SCMainUI(MainActivity activity) {
        this.activity = activity;
        flashToggle = activity.findViewById(R.id.flash_toggle);
        transferToggleLayout = activity.findViewById(R.id.transfer_toggle_layout);
        transferToggleText = activity.findViewById(R.id.transfer_toggle_text);
        transferSelect = activity.findViewById(R.id.transfer_select);
        badge = activity.findViewById(R.id.transfer_badge);
        takePhotoButton = activity.findViewById(R.id.take_photo);
        zoomSeekBar = activity.findViewById(R.id.zoom_seekbar);
        zoomText = activity.findViewById(R.id.zoom_text);
        rotatingViews = new View[] {flashToggle, transferToggleLayout, transferSelect,
                activity.findViewById(R.id.info_btn), activity.findViewById(R.id.setting_btn)};
        // Shows the stored flash type and an enabled transfer toggle from the start.
        changeImageBtn();
        changeTransferToggleBtn(true);
    }

    /**
     * Shows the stored transfer mode (0 single, 1 batch) on the toggle.
     */
    public void changeTransferToggleBtn(boolean enabled) {
        // Any stored mode other than SCDefine.TRANSFER_MULTI_MODE shows as single.
        boolean batch = Util.getTransferMode(activity) == SCDefine.TRANSFER_MULTI_MODE;
        transferToggleText.setText(batch ? R.string.transfer_mode_multi : R.string.transfer_mode_single);
        transferToggleLayout.setBackgroundResource(batch ? R.drawable.transfer_multi : R.drawable.transfer_single);
        transferToggleLayout.setEnabled(enabled);
    }

    public void enableTransferSelect() {
        transferSelect.setClickable(true);
        transferSelect.setEnabled(true);
    }

    /**
     * Cycles the stored flash type auto, on, off and returns the new one.
     */
    public int cycleFlashType() {
        // Wraps 2 back to 0: auto 0, on 1, off 2, auto 0; only the stored value changes, and
        // changeImageBtn must be called to update the button.
        int type = (Util.getFlashType(activity) + 1) % 3;
        Util.setFlashType(activity, type);
        return type;
    }

    public void changeImageBtn() {
        int type = Util.getFlashType(activity);
        flashToggle.setText(FLASH_LABELS[type]);
        flashToggle.setBackgroundResource(FLASH_BACKGROUNDS[type]);
    }

    /**
     * May be called from the image saver thread.
     */
    public void updateBadge() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read on the UI thread when the runnable runs, so the count is the manager's at
                // that moment.
                int count = SCTransferManager.getInstance().getImageItemsSize();
                badge.setText(String.valueOf(count));
                // A count of 0 hides the badge.
                badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void seekbarZoomText(int zoom) {
        SCPreview preview = activity.getPreview();
        // Without a preview the label falls back to x1.0; Locale.US keeps a dot as the decimal
        // sign, so a ratio of 1.5 reads x1.5.
        float ratio = preview == null ? 1.0f : preview.getZoomRatio(zoom);
        zoomText.setText(String.format(Locale.US, "x%.1f", ratio));
        zoomText.setVisibility(View.VISIBLE);
        zoomSeekBar.setVisibility(View.VISIBLE);
        // Each call cancels the pending hide and schedules a new one, so the bar stays up while
        // the zoom keeps changing.
        handler.removeCallbacks(hideZoomRunnable);
        handler.postDelayed(hideZoomRunnable, SCDefine.seekbardelaytime);
    }

    /**
     * Pinch zoom: moves the (inverted) bar to the new level.
     */
    public void setSeekbarZoom(int zoom) {
        // The bar runs backwards, progress = maxZoom - zoom: with maxZoom 30, level 10 puts the
        // bar at 20; unlike seekbarZoomText, this needs a preview.
        zoomSeekBar.setProgress(activity.getPreview().getMaxZoom() - zoom);
        seekbarZoomText(zoom);
    }

    public void setTakePhotoIcon() {
        takePhotoButton.setBackgroundResource(R.drawable.take_photo);
        takePhotoButton.setEnabled(true);
    }

    public void clearZoomUI() {
        // The pending hide is dropped, since the views are hidden now.
        handler.removeCallbacks(hideZoomRunnable);
        // INVISIBLE keeps the views' layout space, so nothing around them moves.
        zoomSeekBar.setVisibility(View.INVISIBLE);
        zoomText.setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps the icons upright in the portrait-locked screen and tells the preview for the JPEG
     * rotation.
     */
    public void onOrientationChanged(int degrees) {
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN)
            return;
        SCPreview preview = activity.getPreview();
        // The preview gets the raw degrees and does its own rounding.
        if (preview != null)
            preview.onOrientationChanged(degrees);
        // Same quarter-turn rounding as the preview: 100 gives 90, and 300 gives 345/90*90 = 270.
        int rotation = ((degrees + 45) / 90 * 90) % 360;
        for (View view : rotatingViews) {
            // Turning by the negative angle cancels the device's turn, so a device at 90 turns the
            // icons by -90 and they read upright.
            view.setRotation(-rotation);
        }
    }
}
