/*
 * Shows the photos held by the SCTransferManager singleton as a grid of up to ten thumbnails. The
 * user toggles a selection on them, then either deletes the selected photos from the manager or
 * sends the photo list to a server through Send2Server. findViews gathers the fixed rows, cells,
 * buttons and check marks into index-ordered lists, and refreshPhotoView fills them and appends
 * one SCPhotoItem per manager image to photoItems. attachPhotoClickListeners tags each button with
 * its item, so index i names the same photo in the manager, in photoItems and in every view list.
 * An idle countdown and leaving the screen both close the task, and when app triggers are on the
 * EMM agent is told when this screen gains and loses focus.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.UI.GeneralDialog;
import com.lansabex.emm.securecamera_v2.UI.HProgressDialog;
import com.lansabex.emm.securecamera_v2.UI.Send2ServerTitleDialog;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Send2Server;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.sdk.EMMActivity;
import com.lansabex.emm.securecamera_v2.transfer.SCPhotoItem;
import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

import java.util.ArrayList;

public class TransferSelectActivity extends EMMActivity {

    // Dialog
    public GeneralDialog generalDialog;

    // Title, FileName
    public boolean titleUse = false;
    /**
     * Filled from the title dialog when the user confirms a send; titleUse, read in onCreate from
     * the stored setting, decides whether that dialog is shown instead of the plain confirmation.
     */
    public String titleText = null;
    /**
     * Read in onCreate; when true, the file name and receive address below are copied from the
     * title dialog on send, and the name goes through Util.setFixFilename before it reaches
     * Send2Server.
     */
    public boolean fileNameUse = false;
    public String fileName = null;
    public String recvAddress = null;

    // Selection count
    public int selectedCount = 0;

    // Buttons
    public TextView selectAllButton = null;
    public TextView deleteButton = null;
    public TextView cancelButton = null;
    public TextView sendButton = null;
    public TextView selectedCountView = null;

    // Layouts
    public LinearLayout emptyLayout = null;
    public LinearLayout photoLayout = null;

    /**
     * Four row layouts hold the cells; refreshPhotoView shows only as many rows as the item count
     * needs.
     */
    public LinearLayout photoRowLayout1 = null;
    public LinearLayout photoRowLayout2 = null;
    public LinearLayout photoRowLayout3 = null;
    public LinearLayout photoRowLayout4 = null;

    /**
     * Ten fixed cells, so the grid has room for ten thumbnails; cell i, button i and check image i
     * belong to the same photo.
     */
    public RelativeLayout photoCellLayout1 = null;
    public RelativeLayout photoCellLayout2 = null;
    public RelativeLayout photoCellLayout3 = null;
    public RelativeLayout photoCellLayout4 = null;
    public RelativeLayout photoCellLayout5 = null;
    public RelativeLayout photoCellLayout6 = null;
    public RelativeLayout photoCellLayout7 = null;
    public RelativeLayout photoCellLayout8 = null;
    public RelativeLayout photoCellLayout9 = null;
    public RelativeLayout photoCellLayout10 = null;

    // Images
    public ImageButton photoButton1 = null;
    public ImageButton photoButton2 = null;
    public ImageButton photoButton3 = null;
    public ImageButton photoButton4 = null;
    public ImageButton photoButton5 = null;
    public ImageButton photoButton6 = null;
    public ImageButton photoButton7 = null;
    public ImageButton photoButton8 = null;
    public ImageButton photoButton9 = null;
    public ImageButton photoButton10 = null;

    public ImageView photoCheckImage1 = null;
    public ImageView photoCheckImage2 = null;
    public ImageView photoCheckImage3 = null;
    public ImageView photoCheckImage4 = null;
    public ImageView photoCheckImage5 = null;
    public ImageView photoCheckImage6 = null;
    public ImageView photoCheckImage7 = null;
    public ImageView photoCheckImage8 = null;
    public ImageView photoCheckImage9 = null;
    public ImageView photoCheckImage10 = null;

    /**
     * Shown only when Util.isCCInclude reports true; both refreshPhotoView and resetSelectionView
     * apply this again.
     */
    public TextView ccNormalText = null;

    // ArrayList
    public ArrayList photoRowLayouts = new ArrayList<LinearLayout>();
    /**
     * Raw lists filled in findViews in order one to ten, so every use casts the element back to
     * its view type; the index of an entry is the photo index it displays.
     */
    public ArrayList photoCellLayouts = new ArrayList<RelativeLayout>();
    public ArrayList photoButtons = new ArrayList<ImageButton>();
    public ArrayList photoCheckImages = new ArrayList<ImageView>();

    /**
     * One SCPhotoItem per manager image, appended by refreshPhotoView in manager order. It is not
     * cleared there, so resetSelectionView must run first whenever the grid is rebuilt, or the old
     * items would stay in front and indices would no longer match the manager.
     */
    public ArrayList photoItems = new ArrayList<SCPhotoItem>();

    // Send to Server Dialog Field
    public Send2ServerTitleDialog sendTitleDialog = null;
    /**
     * Kept so onStop can dismiss the progress dialog that Send2Server created for the running
     * send.
     */
    public HProgressDialog progressDialog = null;

    /**
     * Idle countdown created in onResume, cancelled in onPause and restarted on every touch
     * release; not created when the configured time is zero or less.
     */
    public CountDownTimer finishTimer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_select);
        ILog.push(ILog.GLOBAL_TAG, "onCreate", Log.DEBUG);

        // The settings come back as strings, so only a case-insensitive "true" turns an option on.
        titleUse = Util.getTitleUse(this).equalsIgnoreCase("true");
        fileNameUse = Util.getFileNameUse(this).equalsIgnoreCase("true");

        // Order matters: findViews fills the view lists that refreshPhotoView indexes,
        // refreshPhotoView creates the photoItems that attachPhotoClickListeners tags onto
        // buttons, and the saved selection can only be applied once those items exist.
        findViews();
        refreshPhotoView();
        bindClickListeners();

        if (savedInstanceState != null)
            restoreSelection(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (SCDefine.useAppTrigger) {
            // Component name of this activity in package/class form, as reported to the EMM agent;
            // onDestroy builds the same string to report loss of focus.
            String component = "com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity." + TransferSelectActivity.class.getSimpleName();

            try {
                EMMAgentManager manager = BindManager.obtainManager();
                // matches treats "Enrolled" as a regular expression over the whole string, so only
                // that exact status passes; otherwise nothing is reported.
                if (manager == null || !manager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", Log.DEBUG);
                    return;
                }

                manager.getAppManager().setAppFocusStateChanged(component, true);
            } catch (EMMAgentLibException le) {
                le.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, le.toString(), Log.WARN);
            }
        }
    }

    /**
     * Restarts the finish timer whenever a touch is released.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any released touch anywhere in the window restarts the countdown from its full length,
        // so the screen closes only after a whole period with no taps.
        if (ev.getAction() == MotionEvent.ACTION_UP && finishTimer != null) {
            finishTimer.cancel();
            finishTimer.start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
        ILog.push(ILog.GLOBAL_TAG, "onPause", Log.DEBUG);

        if (finishTimer != null) {
            // Stopped so the countdown does not run while another screen is in front; onResume
            // creates a fresh timer.
            finishTimer.cancel();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        ILog.push(ILog.GLOBAL_TAG, "onResume", Log.DEBUG);

        // Configured idle time in milliseconds; zero or less turns the auto-finish off.
        if(Util.getFinishTimer(this) > 0){
            // The tick interval equals the total time, so ticks carry no work and only onFinish
            // matters.
            finishTimer = new CountDownTimer(Util.getFinishTimer(this), Util.getFinishTimer(this) ) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                        // The task is closed only when this window has focus or the confirmation
                        // dialog is showing; when another window holds focus the countdown
                        // restarts instead.
                        if ( hasWindowFocus() ||
                             ( generalDialog != null &&
                               generalDialog.isShowing() ) ) {

                            Toast.makeText(TransferSelectActivity.this, getString(R.string.auto_finish_no_event), Toast.LENGTH_LONG).show();

                            // finishAffinity finishes this activity and the activities below it in
                            // the task that share its affinity.
                            finishAffinity();

                        } else {
                            if (finishTimer != null) {
                                finishTimer.cancel();
                            }

                            finishTimer.start();
                        }
                    }
            }.start();
        }

        super.onResume();
    }

    /**
     * The send path calls this to lock rotation, so on API 26 that lock is skipped and every other
     * level passes the request through.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation requests are ignored on Android 8.0 (API 26)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Runs when the user leaves through Home or a similar action, so this screen and the
        // activities below it do not stay in the background.
        finishAffinity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selection is saved as one '0' or '1' per photo and read back by restoreSelection in
        // onCreate.
        outState.putString("items", buildSelectionString());
    }

    @Override
    public void onStop() {
        ILog.push(ILog.GLOBAL_TAG, "onStop", Log.DEBUG);

        super.onStop();

        if (progressDialog != null) {
            // The progress dialog belongs to this activity's window, so it is closed when the
            // activity stops.
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        ILog.push(ILog.GLOBAL_TAG, "onDestroy", Log.DEBUG);

        if (SCDefine.useAppTrigger) {
            String component = "com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity." + TransferSelectActivity.class.getSimpleName();

            try {
                EMMAgentManager manager = BindManager.obtainManager();
                if (manager == null || !manager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", Log.DEBUG);
                } else {
                    // Reports loss of focus, the counterpart of the true sent in onStart; failures
                    // are logged and do not stop destruction.
                    manager.getAppManager().setAppFocusStateChanged(component, false);
                }
            } catch (EMMAgentLibException le) {
                le.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, le.toString(), Log.WARN);
            }
        }

        super.onDestroy();
    }

    /**
     * Builds the grid from the manager's images: it shows rows and cells for them, copies each
     * thumbnail into its button in the unselected look, and appends a matching SCPhotoItem. It
     * only shows views and never hides them, so callers that rebuild after a change must run
     * resetSelectionView first.
     */
    public final void refreshPhotoView() {

        SCTransferManager scTransfersManager = SCTransferManager.getInstance();
        int itemCount = scTransfersManager.getImageItemsSize();

        if (itemCount > 0) {
            emptyLayout.setVisibility(View.GONE);
            photoLayout.setVisibility(View.VISIBLE);

            // Three thumbnails per row in portrait and five in landscape.
            int numPhotosInARow = 3;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                numPhotosInARow = 5;

            // Rounds up: 7 photos in portrait give 7 / 3 = 2 with remainder 1, so 3 rows; in
            // landscape 7 / 5 = 1 with remainder 2, so 2 rows.
            int numRows = itemCount / numPhotosInARow;
            if (itemCount % numPhotosInARow > 0) {
                numRows++;
            }

            for (int i = 0; i < numRows; i++) {
                ((LinearLayout) photoRowLayouts.get(i)).setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < itemCount; i++) {
                ((RelativeLayout) photoCellLayouts.get(i)).setVisibility(View.VISIBLE);

                SCTransferManager sdSch = SCTransferManager.getInstance();
                // Thumbnail i goes into button i, so manager order defines grid order.
                Bitmap bmp = sdSch.getmImageItems().get(i).getThumbnail();

                ((ImageButton) photoButtons.get(i)).setImageBitmap(bmp);
                ((ImageButton) photoButtons.get(i)).setPadding(0, 0, 0, 0);
                ((ImageButton) photoButtons.get(i)).setBackgroundResource(R.color.black);
                ((ImageButton) photoButtons.get(i)).getDrawable().setAlpha(0xFF);

                // Each new item starts with the unselected look set just above and wraps the cell,
                // button and check image of index i. It lands at index i only when photoItems is
                // empty on entry.
                photoItems.add(new SCPhotoItem(((RelativeLayout) photoCellLayouts.get(i)),
                        ((ImageButton) photoButtons.get(i)),
                        ((ImageView) photoCheckImages.get(i))));
            }

            // Enabled here only when there are photos; with none left it keeps the disabled state
            // set by resetSelectionView.
            selectAllButton.setEnabled(true);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            photoLayout.setVisibility(View.GONE);
        }

        if(Util.isCCInclude(this)) {
            ccNormalText.setVisibility(View.VISIBLE);
        }
        else {
            ccNormalText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns every selection control and grid view to the empty state: count zero, buttons
     * disabled, photoItems cleared, all rows gone and all cells and check marks invisible. Cells
     * become INVISIBLE rather than GONE, so each cell keeps its place in its row and the remaining
     * thumbnails stay aligned.
     */
    public final void resetSelectionView() {
        selectedCount = 0;
        selectedCountView.setText("" + selectedCount);

        selectAllButton.setEnabled(false);
        selectAllButton.setText(getString(R.string.sendgallery_select_all));
        deleteButton.setEnabled(false);
        sendButton.setEnabled(false);

        //Reset photo items
        photoItems.clear();

        // Four and ten are the sizes of the row and cell lists filled in findViews.
        for (int i = 0; i < 4; i++) {
            ((LinearLayout) photoRowLayouts.get(i)).setVisibility(View.GONE);
        }

        for (int i = 0; i < 10; i++) {
            ((RelativeLayout) photoCellLayouts.get(i)).setVisibility(View.INVISIBLE);
            ((ImageView) photoCheckImages.get(i)).setVisibility(View.INVISIBLE);
        }

        if(Util.isCCInclude(this)) {
            ccNormalText.setVisibility(View.VISIBLE);
        }
        else {
            ccNormalText.setVisibility(View.GONE);
        }
    }

    /**
     * Encodes the selection as one character per manager image, '1' if selected: with four photos
     * where the first and third are selected the result is "1010".
     */
    public final String buildSelectionString() {
        SCTransferManager scTransfersManager = SCTransferManager.getInstance();
        int itemCount = scTransfersManager.getImageItemsSize();

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < itemCount; i++) {
            if (((SCPhotoItem) photoItems.get(i)).isSelected())
                sb.append(1);
            else
                sb.append(0);
        }

        return sb.toString();
    }

    /**
     * Looks up every fixed view once and appends rows, cells, buttons and check images to their
     * lists in numeric order; that order is what ties list index to photo index elsewhere. It must
     * run only once, since each call appends to the lists.
     */
    public final void findViews() {

        selectAllButton = (TextView)findViewById(R.id.gallery_select_all_btn);
        deleteButton = (TextView)findViewById(R.id.gallery_delete_btn);
        cancelButton = (TextView)findViewById(R.id.gallery_cancel_btn);
        sendButton = (TextView)findViewById(R.id.gallery_send_btn);
        selectedCountView = (TextView)findViewById(R.id.gallery_selected_cnt_textview);

        emptyLayout = (LinearLayout)findViewById(R.id.gallery_empty_layout);
        photoLayout = (LinearLayout)findViewById(R.id.gallery_photo_layout);

        photoRowLayout1 = (LinearLayout)findViewById(R.id.gallery_photo_ll1);
        photoRowLayout2 = (LinearLayout)findViewById(R.id.gallery_photo_ll2);
        photoRowLayout3 = (LinearLayout)findViewById(R.id.gallery_photo_ll3);
        photoRowLayout4 = (LinearLayout)findViewById(R.id.gallery_photo_ll4);

        photoRowLayouts.add(photoRowLayout1);
        photoRowLayouts.add(photoRowLayout2);
        photoRowLayouts.add(photoRowLayout3);
        photoRowLayouts.add(photoRowLayout4);

        photoCellLayout1 = (RelativeLayout)findViewById(R.id.gallery_photo_rl1);
        photoCellLayout2 = (RelativeLayout)findViewById(R.id.gallery_photo_rl2);
        photoCellLayout3 = (RelativeLayout)findViewById(R.id.gallery_photo_rl3);
        photoCellLayout4 = (RelativeLayout)findViewById(R.id.gallery_photo_rl4);
        photoCellLayout5 = (RelativeLayout)findViewById(R.id.gallery_photo_rl5);
        photoCellLayout6 = (RelativeLayout)findViewById(R.id.gallery_photo_rl6);
        photoCellLayout7 = (RelativeLayout)findViewById(R.id.gallery_photo_rl7);
        photoCellLayout8 = (RelativeLayout)findViewById(R.id.gallery_photo_rl8);
        photoCellLayout9 = (RelativeLayout)findViewById(R.id.gallery_photo_rl9);
        photoCellLayout10 = (RelativeLayout)findViewById(R.id.gallery_photo_rl10);

        photoCellLayouts.add(photoCellLayout1);
        photoCellLayouts.add(photoCellLayout2);
        photoCellLayouts.add(photoCellLayout3);
        photoCellLayouts.add(photoCellLayout4);
        photoCellLayouts.add(photoCellLayout5);
        photoCellLayouts.add(photoCellLayout6);
        photoCellLayouts.add(photoCellLayout7);
        photoCellLayouts.add(photoCellLayout8);
        photoCellLayouts.add(photoCellLayout9);
        photoCellLayouts.add(photoCellLayout10);

        photoButton1 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn1);
        photoButton2 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn2);
        photoButton3 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn3);
        photoButton4 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn4);
        photoButton5 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn5);
        photoButton6 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn6);
        photoButton7 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn7);
        photoButton8 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn8);
        photoButton9 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn9);
        photoButton10 = (ImageButton)findViewById(R.id.gallery_photo_imgbtn10);

        photoButtons.add(photoButton1);
        photoButtons.add(photoButton2);
        photoButtons.add(photoButton3);
        photoButtons.add(photoButton4);
        photoButtons.add(photoButton5);
        photoButtons.add(photoButton6);
        photoButtons.add(photoButton7);
        photoButtons.add(photoButton8);
        photoButtons.add(photoButton9);
        photoButtons.add(photoButton10);

        photoCheckImage1 = (ImageView)findViewById(R.id.gallery_photo_imgview1);
        photoCheckImage2 = (ImageView)findViewById(R.id.gallery_photo_imgview2);
        photoCheckImage3 = (ImageView)findViewById(R.id.gallery_photo_imgview3);
        photoCheckImage4 = (ImageView)findViewById(R.id.gallery_photo_imgview4);
        photoCheckImage5 = (ImageView)findViewById(R.id.gallery_photo_imgview5);
        photoCheckImage6 = (ImageView)findViewById(R.id.gallery_photo_imgview6);
        photoCheckImage7 = (ImageView)findViewById(R.id.gallery_photo_imgview7);
        photoCheckImage8 = (ImageView)findViewById(R.id.gallery_photo_imgview8);
        photoCheckImage9 = (ImageView)findViewById(R.id.gallery_photo_imgview9);
        photoCheckImage10 = (ImageView)findViewById(R.id.gallery_photo_imgview10);

        photoCheckImages.add(photoCheckImage1);
        photoCheckImages.add(photoCheckImage2);
        photoCheckImages.add(photoCheckImage3);
        photoCheckImages.add(photoCheckImage4);
        photoCheckImages.add(photoCheckImage5);
        photoCheckImages.add(photoCheckImage6);
        photoCheckImages.add(photoCheckImage7);
        photoCheckImages.add(photoCheckImage8);
        photoCheckImages.add(photoCheckImage9);
        photoCheckImages.add(photoCheckImage10);

        ccNormalText = (TextView)findViewById(R.id.send_cc_normal);
    }

    public final void bindClickListeners() {
        selectAllButton.setOnClickListener(mSelectAlllistener);
        deleteButton.setOnClickListener(mDeletelistener);
        cancelButton.setOnClickListener(mCancelListener);
        sendButton.setOnClickListener(mSendlistener);
        attachPhotoClickListeners();
    }

    /**
     * Gives button i the SCPhotoItem at index i as its tag, so mClicklistener finds the item from
     * the clicked view alone. It must be called again after photoItems is rebuilt, or the tags
     * would still point at the discarded items.
     */
    public final void attachPhotoClickListeners() {
        SCTransferManager scTransfersManager = SCTransferManager.getInstance();
        int itemCount = scTransfersManager.getImageItemsSize();

        for (int i = 0; i < itemCount; i++) {
            View view = ((SCPhotoItem) photoItems.get(i)).getPhotoBtn();
            view.setTag(photoItems.get(i));
            view.setOnClickListener(mClicklistener);
        }
    }

    /**
     * Replays the saved '0'/'1' string through setPhotoSelected, so check marks, borders, count
     * and button states come back as if each photo had been tapped. Without a saved value the
     * default of ten zeros selects nothing.
     */
    public final void restoreSelection(Bundle savedInstanceState) {
        SCTransferManager scTransfersManager = SCTransferManager.getInstance();
        int itemCount = scTransfersManager.getImageItemsSize();

        String arrangedSelectedPhotoKey = savedInstanceState.getString("items", "0000000000");
        for (int i = 0; i < itemCount; i++) {
            char selChar = arrangedSelectedPhotoKey.charAt(i);
            if (selChar == '1') {
                SCPhotoItem photoitem = (SCPhotoItem) photoItems.get(i);
                setPhotoSelected(photoitem, true);
            }
        }
    }

    public View.OnClickListener mSelectAlllistener = new View.OnClickListener() {

        public void onClick(View v) {
            ILog.push(ILog.GLOBAL_TAG, "Click Select All Button", Log.DEBUG);

            SCTransferManager scTransferManager = SCTransferManager.getInstance();
            int itemCount = scTransferManager.getImageItemsSize();
            // If every photo is already selected the button deselects all, otherwise it selects
            // the rest: with 5 photos and 3 selected, the 2 unselected ones are selected and the
            // count reaches 5; the next click deselects all 5.
            boolean doSelect = !(itemCount == selectedCount);

            for (int i = 0; i < itemCount; i++) {
                SCPhotoItem photoitem = (SCPhotoItem) photoItems.get(i);
                boolean currentIsSelected = photoitem.isSelected();

                // Only photos whose state actually changes are passed to setPhotoSelected, because
                // it flips the flag and moves the count without checking.
                if (doSelect) {
                    if (!currentIsSelected)
                        setPhotoSelected(photoitem, true);
                } else {
                    if (currentIsSelected)
                        setPhotoSelected(photoitem, false);
                }
            }
        }
    };

    public View.OnClickListener mDeletelistener = new View.OnClickListener() {

        public void onClick(View v) {
            ILog.push(ILog.GLOBAL_TAG, "Click Delete Button", Log.DEBUG);

            // GeneralDialog takes the OK listener before the cancel listener;
            // Send2ServerTitleDialog in mSendlistener takes them the other way round.
            generalDialog = new GeneralDialog(TransferSelectActivity.this, mDeleteOklistener, mDeleteCancellistener);
            generalDialog.setTextData(null, getString(R.string.sendgallery_dialog_delete));
            generalDialog.show();
        }
    };

    public View.OnClickListener mDeleteOklistener = new View.OnClickListener() {

        public void onClick(View v) {
            ILog.push(ILog.GLOBAL_TAG, "delete ok...mDeleteOklistener", Log.DEBUG);

            try {
                SCTransferManager scTransferManager = SCTransferManager.getInstance();
                int itemCount = scTransferManager.getImageItemsSize();

                // Move backward
                for (int i = itemCount - 1; i >= 0; i--) {

                    // Going from the end keeps the indices still to be checked valid: with photos
                    // 0 to 3 and photos 1 and 2 selected, removing 2 then 1 is correct, while a
                    // forward pass would remove 1 and then find the old photo 3 at index 2.
                    // photoItems itself is not changed in the loop, so index i still names the
                    // original photo.
                    if ( ((SCPhotoItem) photoItems.get(i)).isSelected() ) {
                        SCTransferManager manager = SCTransferManager.getInstance();
                        manager.removeAt(i);
                    }
                }

                // Reset Selection View
                resetSelectionView();

                // The reset above must come first because it clears photoItems and hides every
                // cell; then the grid and items are rebuilt from the shortened manager list and
                // the buttons are tagged again with the new items.
                refreshPhotoView();
                attachPhotoClickListeners();

                if(generalDialog != null)
                    generalDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
            }
        }
    };

    public View.OnClickListener mDeleteCancellistener = new View.OnClickListener() {
        public void onClick(View v) {
            ILog.push(ILog.GLOBAL_TAG, "delete cancel...mDeleteCancellistener", Log.DEBUG);

            try {
                if(generalDialog != null)
                    generalDialog.dismiss();

                if(titleUse) {
                    if(sendTitleDialog != null)
                        sendTitleDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
            }
        }
    };

    public View.OnClickListener mCancelListener = new View.OnClickListener() {

        public void onClick(View v) {
            ILog.push(ILog.GLOBAL_TAG, "Click Cancel Button", Log.DEBUG);
            // finish closes only this activity, unlike the idle timeout and the leave hint, which
            // close the task.
            finish();
        }
    };

    public View.OnClickListener mSendlistener = new View.OnClickListener() {

        public void onClick(View v) {
            ILog.push(ILog.GLOBAL_TAG, "Click Send Button", Log.DEBUG);

            try {
                if(titleUse) {
                    // With titles on, the user confirms through Send2ServerTitleDialog, which
                    // supplies the title; otherwise a plain confirmation is shown.
                    sendTitleDialog = new Send2ServerTitleDialog(TransferSelectActivity.this, mSendCancellistener, mSendOklistener, null, null);
                    sendTitleDialog.show();

                    // The CC option is turned on only after show, while the dialog is showing and
                    // CC is included; in every other case it is set off.
                    if(sendTitleDialog.isShowing() && Util.isCCInclude(TransferSelectActivity.this))
                        sendTitleDialog.setDeptCC(true);
                    else
                        sendTitleDialog.setDeptCC(false);
                } else {
                    generalDialog = new GeneralDialog(TransferSelectActivity.this, mSendOklistener, mSendCancellistener);
                    generalDialog.setTextData(null, getString(R.string.sendserver_content));
                    generalDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
            }
        }
    };

    public View.OnClickListener mSendOklistener = new View.OnClickListener() {

        public void onClick(View v) {
            ILog.push(ILog.GLOBAL_TAG, "send ok...mSendOklistener", Log.DEBUG);

            // The title is read before the dialog is dismissed.
            if(titleUse && sendTitleDialog != null) {
                titleText = sendTitleDialog.getTitleData();
                sendTitleDialog.dismiss();
            } else {
                if(generalDialog != null) {
                    generalDialog.dismiss();
                }
            }

            // sendTitleDialog is created only when titleUse is on, so the file name and receive
            // address are taken only when both options are on; otherwise fileName keeps its
            // earlier value, null at first.
            if(fileNameUse && sendTitleDialog != null) {
                fileName = sendTitleDialog.getFileName();
                recvAddress = sendTitleDialog.getRecvData();
            }

            //get current device orientation and lock to it while sending.
            int currentOrientation = getResources().getConfiguration().orientation;
            // Locks to the current orientation: landscape with rotation 0 or 90 maps to landscape,
            // 180 or 270 to reverse landscape, and any portrait state to plain portrait.
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // The background thread only posts to the main looper with no delay, so Send2Server is
            // built and executed on the main thread. The catch below sees only a failure of the
            // post itself, and that is the one case where the orientation is set back to sensor.
            Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try { 
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Send2Server receives the whole photoItems list, selected flags
                                // included, and the SCDefine.HTTP_REST_CMD_MULTI_MAIL command; the
                                // dialog it creates is kept for onStop.
                                Send2Server send2server = new Send2Server(getApplicationContext(), TransferSelectActivity.this, SCDefine.HTTP_REST_CMD_MULTI_MAIL, photoItems);
                                progressDialog = send2server.getProgressDialog();
                                // A title is set only when titles are on and the dialog returned
                                // one.
                                if (titleUse && (titleText != null)) {
                                    send2server.setTitle(titleText);
                                }

                                if (fileNameUse) {
                                    // The name is passed through Util.setFixFilename and stored
                                    // back into fileName before use.
                                    fileName = Util.setFixFilename(fileName);
                                    send2server.setFilename(fileName);
                                    send2server.setRecvAddress(recvAddress);
                                }
                                send2server.execute();
                            }
                        }, 0);
                    } catch(Exception e) {
                        e.printStackTrace();
                        ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);

                        // Revert if exception happen here
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            }).start();
        }
    };

    public View.OnClickListener mSendCancellistener = new View.OnClickListener() {
        public void onClick(View v) {
        ILog.push(ILog.GLOBAL_TAG, "send cancel...mSendCancellistener", Log.DEBUG);

        try {
            // Both dialogs are checked because either confirmation path can lead here.
            if(generalDialog != null)
                generalDialog.dismiss();

            if(sendTitleDialog != null)
                sendTitleDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
        }
        }
    };

    public View.OnClickListener mClicklistener = new View.OnClickListener() {

        public void onClick(View v) {
            ILog.push(ILog.GLOBAL_TAG, "Click Photo Button", Log.DEBUG);

            // The tag set by attachPhotoClickListeners holds the item, and passing the negation of
            // its flag keeps count and flag in step.
            SCPhotoItem photoitem = (SCPhotoItem) v.getTag();
            setPhotoSelected(photoitem, !photoitem.isSelected());
        }
    };

    /**
     * Applies the selected or unselected look to one photo, moves selectedCount by one, updates
     * the counter and the select-all label, flips the item's flag, and enables delete and send
     * only while something is selected. It changes flag and count without checking the current
     * state, so callers must pass the opposite of the item's current flag.
     */
    public final void setPhotoSelected(SCPhotoItem photoitem, boolean isSelected) {

        SCTransferManager scTransferManager = SCTransferManager.getInstance();
        int totalCount = scTransferManager.getImageItemsSize();

        //If Photo item be chosen, set visible to CheckImg and add border to photo
        if (isSelected == true) {
            photoitem.getPhotoCheckImg().setVisibility(View.VISIBLE);

            // Two density-independent pixels of border: on a screen with density 3.0 this is 6 px
            // of padding, showing the selection background around the thumbnail.
            int borderWidth = (int)(2 * getResources().getDisplayMetrics().density);
            photoitem.getPhotoBtn().setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
            photoitem.getPhotoBtn().setBackgroundResource(R.drawable.photo_background);
            // Alpha 0x80 is 128 of 255, about half opacity, dimming a selected thumbnail;
            // deselecting restores 0xFF.
            photoitem.getPhotoBtn().getDrawable().setAlpha(0x80);

            selectedCount++;
        } else {
            photoitem.getPhotoCheckImg().setVisibility(View.INVISIBLE);
            photoitem.getPhotoBtn().setPadding(0, 0, 0, 0);
            photoitem.getPhotoBtn().setBackgroundResource(R.color.black);
            photoitem.getPhotoBtn().getDrawable().setAlpha(0xFF);

            selectedCount--;
        }

        selectedCountView.setText("" + selectedCount);
        // The label reads unselect all only when every photo is selected, the same test
        // mSelectAlllistener uses to choose between selecting and clearing.
        selectAllButton.setText(totalCount == selectedCount ? getString(R.string.sendgallery_unselect_all)
                : getString(R.string.sendgallery_select_all));

        // The flag is flipped after the count changes, so it ends equal to isSelected when callers
        // pass the opposite of the current state.
        photoitem.setSelected(!photoitem.isSelected());

        if (selectedCount > 0) {
            deleteButton.setEnabled(true);
            sendButton.setEnabled(true);
        } else {
            deleteButton.setEnabled(false);
            sendButton.setEnabled(false);
        }
    }
}
