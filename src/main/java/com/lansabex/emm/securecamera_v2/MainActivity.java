/*
 * Runs the main camera screen. onCreate builds the UI helper, the application interface and the
 * SCPreview in that order, wires the buttons, and savingImage receives each captured image. In
 * single transfer mode a capture opens a send dialog, or SendImageActivity on Android Q and later;
 * in multi mode captures pile up in SCTransferManager until a cap opens the transfer selection
 * screen. Before Q, onResume runs resumeCameraChecks directly; on Q and later, gaining window
 * focus starts a delayed task that runs it only if focus is still held. finishOnLeave is set on
 * each resume and cleared by every method that starts another screen, so onUserLeaveHint finishes
 * only when the user leaves some other way.
 */
package com.lansabex.emm.securecamera_v2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.RenderScript;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Activity.DummyActivity;
import com.lansabex.emm.securecamera_v2.Activity.InfoActivity;
import com.lansabex.emm.securecamera_v2.Activity.SendImageActivity;
import com.lansabex.emm.securecamera_v2.Activity.SettingActivity;
import com.lansabex.emm.securecamera_v2.Activity.TransferSelectActivity;
import com.lansabex.emm.securecamera_v2.CameraController.CameraController;
import com.lansabex.emm.securecamera_v2.CameraController.CameraControllerManager2;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.Preview.SCPreview;
import com.lansabex.emm.securecamera_v2.UI.GeneralDialog;
import com.lansabex.emm.securecamera_v2.UI.HProgressDialog;
import com.lansabex.emm.securecamera_v2.UI.SCMainUI;
import com.lansabex.emm.securecamera_v2.UI.Send2ServerDialog;
import com.lansabex.emm.securecamera_v2.UI.Send2ServerTitleDialog;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Send2Server;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.sdk.EMMActivity;
import com.lansabex.emm.securecamera_v2.sdk.EMMInterface;
import com.lansabex.emm.securecamera_v2.transfer.SCTransferManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends EMMActivity {

    /**
     * Only one of the two send dialogs is built for a capture, chosen by titleEnabled; the send,
     * prev and radio listeners check the same flag to pick which one to read or dismiss.
     */
    private Send2ServerDialog send2ServerDialog = null;
    private Send2ServerTitleDialog send2ServerTitleDialog = null;
    private SCPreview preview;
    private SoundPool soundPool;

    /**
     * Maps a raw resource id to the sample id returned by SoundPool.load; it is created and nulled
     * together with soundPool.
     */
    private SparseIntArray soundIds;
    private SCMainUI mainUI;
    private GeneralDialog generalDialog;
    /**
     * Created only when SCDefine.useEMM is set; onDestroy stops its service and nulls it, and the
     * lifecycle checks test for null before use.
     */
    private EMMInterface emmInterface = null;
    private Handler handler = null;
    /**
     * The pending task that re-hides system bars; scheduleImmersiveHide removes it before
     * replacing it, so only the latest one runs.
     */
    private Runnable hideUiRunnable = null;

    private RelativeLayout buttonLayout = null;
    /**
     * Reset to true in onResume; each method that starts another screen of this app sets it to
     * false, so onUserLeaveHint does not finish this activity.
     */
    private boolean finishOnLeave = true;

    private SCApplicationInterface applicationInterface;
    private HProgressDialog progressDialog = null;
    private int retryCount = 0;

    /**
     * Set in onCreate from Util.getTitleUse, compared to "true" ignoring case, so "TRUE" also
     * enables the title dialog.
     */
    private boolean titleEnabled = false;
    private String titleData = null;
    private CountDownTimer finish_timer = null;
    /**
     * Inactivity timer built in onResume only when the finish timer setting is positive;
     * dispatchTouchEvent restarts it and onPause cancels it.
     */
    private CountDownTimer touch_timer = null;
    private ProgressBar progressBar = null;

    private View.OnClickListener infoClickListener = view -> {
        ILog.push(ILog.GLOBAL_TAG,"Click Setting Button",3);
        startInfoActivity();
    };

    private View.OnClickListener flashClickListener = view -> {
        ILog.push(ILog.GLOBAL_TAG,"Click Flash Button",3);
        applyFlashMode();
    };

    private View.OnClickListener settingClickListener = view -> {
        ILog.push(ILog.GLOBAL_TAG,"Click Shutter Sound Button",3);
        startSettingActivity();
    };

    private View.OnClickListener transferSelectClickListener = view -> {
        ILog.push(ILog.GLOBAL_TAG,"Click TransferSelect Button",3);
        // Made unclickable before the selection screen starts, so repeated taps cannot launch it
        // twice while it opens; mainUI.enableTransferSelect runs again in resumeCameraChecks.
        findViewById(R.id.transfer_select).setClickable(false);
        startTransferSelectActivity();
    };

    /**
     * Single to multi switches at once. Multi to single with queued images, for example three,
     * shows a confirm dialog and returns early; transferChangeOkListener then makes the switch and
     * the button updates.
     */
    private View.OnClickListener transferToggleClickListener = view -> {
        ILog.push(ILog.GLOBAL_TAG,"Click Transfer Toggle Button",3);
            if (Util.getTransferMode(this) == SCDefine.TRANSFER_SINGLE_MODE) {
                Util.setTransferMode(this, SCDefine.TRANSFER_MULTI_MODE);
            } else {
                if (SCTransferManager.getInstance().getImageItemsSize() > 0) {
                    generalDialog = new GeneralDialog(MainActivity.this, MainActivity.this.transferChangeOkListener, MainActivity.this.transferChangeCancelListener);
                    generalDialog.setTextData(this.getString(R.string.mchange_title) , this.getString(R.string.mchange_content));
                    generalDialog.show();
                    return;
                }
                else {
                    Util.setTransferMode(this, SCDefine.TRANSFER_SINGLE_MODE);
                }
            }
            mainUI.changeTransferToggleBtn(true);
            mainUI.enableTransferSelect();
    };

    /**
     * Sends the image kept in pendingImage; with no pending image the click does nothing and the
     * dialog stays open.
     */
    private View.OnClickListener sendClickListener = v -> {
        ILog.push(ILog.GLOBAL_TAG,"Click Next data...",3);
        // Cleared each time so a title from an earlier send is never reused.
        titleData = null;
        if( MainActivity.this.pendingImage != null) {
            // The quality passed to Send2Server here is the constant Send2Server.IMG_QUALITY_LOW.
            int imageQuality = Send2Server.IMG_QUALITY_LOW;

            if ( titleEnabled && send2ServerTitleDialog != null ) {
                titleData = send2ServerTitleDialog.getTitleData();
                send2ServerTitleDialog.dismiss();
            } else if(send2ServerDialog != null) {
                send2ServerDialog.dismiss();
            }

            ILog.push(ILog.GLOBAL_TAG,"sending data...",3);

            // Posting with zero delay runs the send after this click handler and the dialog
            // dismiss have finished on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                Send2Server send2Server = new Send2Server(getApplicationContext(), MainActivity.this.pendingImage, MainActivity.this, SCDefine.HTTP_REST_CMD_MAIL);
                // Kept so onStop can dismiss the progress dialog if the activity stops during the
                // send.
                progressDialog = send2Server.getProgressDialog();
                send2Server.setImageQuality(imageQuality);
                send2Server.setRotation(MainActivity.this.pendingRotation);
                // Timestamp taken when the send starts, in the same pattern addImageToTransfer
                // uses.
                send2Server.setUseDate(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
                // The title is attached only when title mode is on and the title dialog returned a
                // value.
                if ( titleEnabled && titleData != null) {
                    send2Server.setTitle(titleData);
                }
                send2Server.execute();
            } , 0 );
        }
    };

    private View.OnClickListener prevClickListener = v -> {
        ILog.push(ILog.GLOBAL_TAG,"Click Prev data...",3);
        // Dismisses whichever send dialog title mode selected; the plain dialog may not exist yet,
        // hence the null return.
        if ( titleEnabled && send2ServerTitleDialog != null ) {
            send2ServerTitleDialog.dismiss();
        } else {
            if (send2ServerDialog == null) return;
            send2ServerDialog.dismiss();
        }
    };

    /**
     * Keeps radio buttons 1 and 2 mutually exclusive. If 1 is checked, 2 is cleared and the
     * handler returns; otherwise if 2 is checked, 1 is cleared and "compressed" is logged; with
     * neither checked nothing changes.
     */
    private View.OnClickListener radioClickListener = v -> {
        if ( titleEnabled) {
            if (send2ServerTitleDialog.getRadioStatus(1)) {
                send2ServerTitleDialog.setRadioStatus( 2 , false );
                ILog.push(ILog.GLOBAL_TAG, "send dialog original checked", 3);
                return;
            } else if (send2ServerTitleDialog.getRadioStatus(2)) {
                send2ServerTitleDialog.setRadioStatus( 1 , false );
            } else {
                return;
            }
        } else {
            if ( send2ServerDialog.getRadioStatus( 1 ) ){
                send2ServerDialog.setRadioStatus( 2 , false );
                ILog.push(ILog.GLOBAL_TAG,"send dialog original checked",3);
                return;
            } else if(send2ServerDialog.getRadioStatus( 2 )){
                send2ServerDialog.setRadioStatus( 1, false );
            }else {
                return;
            }
        }
        ILog.push(ILog.GLOBAL_TAG,"send dialog compressed checked",3);
    };

    /**
     * Confirm button of the back-press dialog: it finishes the activity with the queued multi-mode
     * images still held.
     */
    private View.OnClickListener exitOkListener = v -> {
        ILog.push(ILog.GLOBAL_TAG, "sending data...exit_oklistener" , 3);
        if ( generalDialog != null) generalDialog.dismiss();
        finish();
    };

    private View.OnClickListener exitCancelListener = v -> {
        ILog.push(ILog.GLOBAL_TAG, "sending data...exit_cancellistener" , 3);
        if ( generalDialog != null) generalDialog.dismiss();
    };

    /**
     * Confirm button of the mode change dialog; it switches to single mode and refreshes the
     * toggle and select button, leaving queued images in SCTransferManager.
     */
    private View.OnClickListener transferChangeOkListener = v -> {
        ILog.push(ILog.GLOBAL_TAG, "sending data...exit_oklistener" , 3);
        Util.setTransferMode(this, SCDefine.TRANSFER_SINGLE_MODE);
        mainUI.changeTransferToggleBtn(true);
        mainUI.enableTransferSelect();
        if ( generalDialog != null) generalDialog.dismiss();
    };

    private View.OnClickListener transferChangeCancelListener = view -> {
        ILog.push(ILog.GLOBAL_TAG, "sending data...exit_cancellistener" , 3);
        if ( generalDialog != null) generalDialog.dismiss();
    };

    /**
     * Does nothing when the pool is null, for example after releaseSoundPool in onPause; priority
     * 1 is passed to SoundPool.load.
     */
    private void loadSound(int resource_id){
        if( soundPool != null ) {
            int sound_id = soundPool.load(this, resource_id, 1);
            soundIds.put(resource_id, sound_id);
        }
    }

    /**
     * Any failure to start the screen is logged at level 5 and the camera screen stays as it is.
     */
    private void startInfoActivity(){
        try {
            Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
            finishOnLeave = false;
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
            ILog.push(ILog.GLOBAL_TAG,e.toString(),5);
        }
    }

    /**
     * The image is added to SCTransferManager before the activity starts, so SendImageActivity
     * finds it already queued.
     */
    private void addImageAndOpenSend(byte[] data, int rotation){
        try {
            Intent intent = new Intent(getApplicationContext(), SendImageActivity.class);
            finishOnLeave = false;
            // Capture time in the same "yyyy/MM/dd HH:mm:ss" pattern used for every queued image.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            SCTransferManager.getInstance().addImage(data, rotation, sdf.format(new Date()));
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
            ILog.push(ILog.GLOBAL_TAG,e.toString(),5);
        }
    }

    private void startSettingActivity(){
        try {
            Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
            finishOnLeave = false;
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
            ILog.push(ILog.GLOBAL_TAG,e.toString(),5);
        }
    }

    private void startTransferSelectActivity(){
        try {
            Intent intent;
            // Exactly on API level Q the intent targets DummyActivity instead of the selection
            // screen; every other level opens TransferSelectActivity directly.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                intent = new Intent(getApplicationContext(), DummyActivity.class);
                finishOnLeave = false;
            }
            else {
                intent = new Intent(getApplicationContext(), TransferSelectActivity.class);
                finishOnLeave = false;
            }
            startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
            ILog.push(ILog.GLOBAL_TAG,e.toString(),5);
        }
    }

    /**
     * Releases native audio resources; nulling both fields lets initSoundPool build a fresh pool
     * on the next resume.
     */
    private void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            soundIds = null;
        }
    }

    // Applies the stored flash type to the camera controller
    private void applyStoredFlashType() {
        // Reads the saved type and writes it back, so a value outside the three known types is
        // stored as FLASH_OFF.
        int old_type = Util.getFlashType(this);
        CameraController controller = getPreview().getCameraController();
        switch (old_type) {
            case SCDefine.FLASH_AUTO:
                Util.setFlashType(this, SCDefine.FLASH_AUTO);
                controller.setFlashValue("flash_auto");
                break;
            case SCDefine.FLASH_ON:
                Util.setFlashType(this, SCDefine.FLASH_ON);
                controller.setFlashValue("flash_on");
                break;
            default:
                Util.setFlashType(this, SCDefine.FLASH_OFF);
                // For an unknown saved value, for example 7, the stored type becomes FLASH_OFF but
                // the controller is not called, so the camera keeps its current flash value.
                if (old_type == SCDefine.FLASH_OFF) {
                    controller.setFlashValue("flash_off");
                }
                break;
        }
    }

    /**
     * Setting visibility to 0 clears every flag and brings the status and navigation bars back.
     */
    public void setImmersiveUi(boolean enabled){
        if (enabled) {
            getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public void initImmersiveMode(){
        scheduleImmersiveHide();
    }

    /**
     * Removes any pending hide before creating a new one, so each focus gain restarts a full 5000
     * ms wait before the bars are hidden.
     */
    private void scheduleImmersiveHide(){
        if (handler != null && hideUiRunnable != null) {
            handler.removeCallbacks(hideUiRunnable);
        }
        // Handler() binds to the calling thread's looper; callers here run on the main thread.
        handler = new Handler();
        hideUiRunnable = new Runnable() {
            @Override
            public void run() {
                setImmersiveUi(true);
            }
        };
        handler.postDelayed(hideUiRunnable, 5000);
    }

    private void applyFlashMode(){
        // mainUI.cycleFlashType returns the new type, using the same 0/1/2 mapping as applyStoredFlashType.
        // With no controller only the button image changes.
        int flashType = mainUI.cycleFlashType();
        // The button image is updated before the controller check, so it changes even when no
        // camera is open.
        mainUI.changeImageBtn();
        CameraController controller = getPreview().getCameraController();
        if ( controller != null) {
            switch (flashType) {
                case SCDefine.FLASH_AUTO:
                    controller.setFlashValue("flash_auto");
                    break;
                case SCDefine.FLASH_ON:
                    controller.setFlashValue("flash_on");
                    break;
                case SCDefine.FLASH_OFF:
                    controller.setFlashValue("flash_off");
                    break;
            }
        }
        ILog.push(ILog.GLOBAL_TAG,"Click Flash Button type : " + flashType, 3);
    }

    public void triggerTakePicture(){
        ILog.push(ILog.GLOBAL_TAG, "takePicturePressed", 3);
        preview.takePicturePressed();
        ILog.push(ILog.GLOBAL_TAG, "takePicturePressed end", 3);
    }

    /**
     * The queued item is stamped with the current time, and the badge is refreshed so its count
     * matches the queue size.
     */
    private void addImageToTransfer(byte[] phototaken, int imgRotation){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SCTransferManager.getInstance().addImage(phototaken, imgRotation, sdf.format(new Date()));
        mainUI.updateBadge();
    }

    /**
     * Called once the camera is ready; it configures the zoom bar from preview limits, then the
     * shutter icon and the saved flash type.
     */
    public void setupZoomControls(){
        ILog.push(ILog.GLOBAL_TAG,"cameraSetup", 3);
        SeekBar zoomSeekBar = findViewById(R.id.zoom_seekbar);
        TextView zoomTxt = findViewById(R.id.zoom_text);

        if( preview.supportsZoom() ) {
            // The listener is removed first so setMax and setProgress below do not fire zoomTo
            // while the bar is reconfigured.
            zoomSeekBar.setOnSeekBarChangeListener( null );
            zoomSeekBar.setMax( preview.getMaxZoom() );
            int progValue = zoomSeekBar.getProgress();
            ILog.push(ILog.GLOBAL_TAG, "prog value : " + progValue, 3);
            // A progress of 0 flips the bar 180 degrees and hides the bar and its label. Any other
            // progress except 60 shows them, and 60 leaves their visibility as it is.
            if (progValue == 0){
                zoomSeekBar.setRotation(180.0f);
                zoomSeekBar.setProgress(0);
                zoomSeekBar.setVisibility(View.INVISIBLE);
                zoomTxt.setVisibility(View.INVISIBLE);
            }else{
                zoomSeekBar.setProgress(progValue);
                if (progValue != 60) {
                    zoomSeekBar.setVisibility(View.VISIBLE);
                    zoomTxt.setVisibility(View.VISIBLE);
                }
            }

            zoomSeekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress runs against zoom: with a max zoom of 40, progress 10 zooms to 30
                    // and progress 0 zooms fully in to 40.
                    preview.zoomTo(preview.getMaxZoom() - i );
                    mainUI.seekbarZoomText(preview.getMaxZoom() - i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }else{
            zoomSeekBar.setVisibility(View.INVISIBLE);
            zoomTxt.setVisibility(View.INVISIBLE);
        }

        mainUI.setTakePhotoIcon();
        applyStoredFlashType();
    }

    /**
     * Camera2 support is assumed once the manager is built and withdrawn only if it reports zero
     * cameras; onResume locks portrait when this is false.
     */
    private void detectCamera2Support(){
        SCDefine.isSupportCamera2 = false;
        CameraControllerManager2 manager2 = new CameraControllerManager2(this);
        SCDefine.isSupportCamera2 = true;
        if( manager2.getNumberOfCameras() == 0 ) {
            ILog.push(ILog.GLOBAL_TAG,"support camera 2 false",3);
            SCDefine.isSupportCamera2 = false;
        }
        if(SCDefine.isSupportCamera2){
            ILog.push(ILog.GLOBAL_TAG,"support camera 2",3);
        }
    }

    /**
     * Built only when missing; one stream means a new beep cuts off the one before it, and the
     * sounds use the system stream type for UI feedback.
     */
    private void initSoundPool(){
        if( soundPool == null ){
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(audioAttributes)
                    .build();
            soundIds = new SparseIntArray();
        }
    }

    /**
     * With EMM enabled it checks activation, then license, then a non-empty email address, and the
     * first failure shows a toast and calls finish. finish does not return, so the trigger
     * restart, preview resume and badge refresh below still run.
     */
    private void resumeCameraChecks(){
        if(emmInterface != null && SCDefine.useEMM){
            if (emmInterface.isActivated() != true){
                Toast.makeText(this , getString(R.string.error_not_activated_emm), Toast.LENGTH_LONG).show();
                finish();
            }
            else if (!emmInterface.haveLicensed()){
                Toast.makeText(this , getString(R.string.error_license_expired), Toast.LENGTH_LONG).show();
                finish();
            }
            else{
                if (Util.getEmailAddress(getApplicationContext()) == null || "".equals(Util.getEmailAddress(getApplicationContext())) ){
                    Toast.makeText(this , getString(R.string.error_not_contain_info ), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            if(SCDefine.useTrigger) {
                emmInterface.restartEMMTrigger();
            }
        }
        // The preview view is shown again because onPause made it invisible.
        if(findViewById(R.id.preview) != null){
            findViewById(R.id.preview).setVisibility(View.VISIBLE);
        }

        preview.onResume();
        mainUI.updateBadge();
        mainUI.enableTransferSelect();
    }

    public void takePicture() {
        ILog.push(ILog.GLOBAL_TAG, "takePicture", 3);
        triggerTakePicture();
    }

    /**
     * Blocks the calling thread until the image saver reports done; onPause calls it before the
     * preview is paused.
     */
    public void waitUntilImageQueueEmpty() {
        applicationInterface.getScImage().waitUntilDone();
        ILog.push(ILog.GLOBAL_TAG, "waitUntilImageQueueEmpty", 3);
    }

    /**
     * A picture is taken only when Util.isConnectivityAvailable reports a connection; otherwise a
     * toast explains why.
     */
    public void clickedTakePhoto(View view){
        ILog.push(ILog.GLOBAL_TAG, "clickedTakePhoto", 3);
        Boolean current = Util.isConnectivityAvailable(this);
        if( current ) {
            takePicture();
        }else {
            ILog.push(ILog.GLOBAL_TAG, "cannot take a picture", 5);
            Toast.makeText(this, getString(R.string.error_not_take_picture), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each finger lift cancels the inactivity timer and starts it again from its full duration;
     * the event is still dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP ){
            if( touch_timer != null ){
                touch_timer.cancel();
                touch_timer.start();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Last captured image and its rotation, set by savingImage and read by sendClickListener when
     * the send runs.
     */
    private byte[] pendingImage;
    private int pendingRotation;

    public SCPreview getPreview() {
        return this.preview;
    }

    public SCApplicationInterface getApplicationInterface() {
        return this.applicationInterface;
    }

    private OrientationEventListener orientationListener;
    /**
     * Cleared in setWindowFlagsForCamera; while it is true a focus gain is handled like a focus
     * loss in onWindowFocusChanged.
     */
    private boolean immersiveSuppressed;

    public SCMainUI getMainUI() {
        return this.mainUI;
    }
    /**
     * In multi mode with queued images, back asks for confirmation through the exit listeners;
     * otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        int size = SCTransferManager.getInstance().getImageItemsSize();
        if (Util.getTransferMode(this) == SCDefine.TRANSFER_MULTI_MODE && size > 0) {
            generalDialog = new GeneralDialog(MainActivity.this, exitOkListener, exitCancelListener);
            generalDialog.setTextData(this.getString(R.string.exit_title) , this.getString(R.string.exit_content));
            generalDialog.show();
        }
        else {
            super.onBackPressed();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ILog.push(ILog.GLOBAL_TAG,"onConfigurationChanged",3);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters: the layout must exist before SCMainUI and findViewById, and the application
     * interface and camera2 check come before SCPreview is built on the preview container.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EMM service is started before logging opens, so the later EMM checks in
        // resumeCameraChecks have a running service.
        if(SCDefine.useEMM) {
            if(emmInterface == null){
                emmInterface = EMMInterface.getInstance(getApplicationContext() , this);
            }
            emmInterface.serviceStart();
        }
        ILog.openEASLog(this);
        // Debug builds log from level 2 up; other builds keep only level 5 messages.
        if(SCDefine.isDebugMode)
            ILog.setLogLevel(2);
        else
            ILog.setLogLevel(5);

        ILog.push(ILog.GLOBAL_TAG,"onCreate",3);

        setContentView(R.layout.activity_main);
        mainUI = new SCMainUI(this);
        applicationInterface = new SCApplicationInterface(this, savedInstanceState);
        detectCamera2Support();

        this.setWindowFlagsForCamera();
        mainUI.clearZoomUI();

        preview = new SCPreview(applicationInterface, (ViewGroup) this.findViewById(R.id.preview));

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                mainUI.onOrientationChanged(orientation);
            }
        };

        applicationInterface = getApplicationInterface();

        findViewById(R.id.flash_toggle).setOnClickListener(flashClickListener);
        findViewById(R.id.info_btn).setOnClickListener(infoClickListener);
        findViewById(R.id.setting_btn).setOnClickListener(settingClickListener);
        findViewById(R.id.transfer_select).setOnClickListener(transferSelectClickListener);
        findViewById(R.id.transfer_toggle_layout).setOnClickListener(transferToggleClickListener);

        ILog.push(ILog.GLOBAL_TAG,"startCamera1",3);

        titleEnabled = Util.getTitleUse(getApplicationContext()).equalsIgnoreCase("true") ? true : false;

        // The stored key is cleared before the key exchange posted below runs.
        Util.setEncryptKey(null);

        final Handler handler = new Handler(Looper.getMainLooper());
        // The posted exchange runs after onCreate returns, when pendingImage has already been set
        // to null below.
        handler.postDelayed(() -> {
            Send2Server send2Server = new Send2Server(getApplicationContext(), pendingImage, MainActivity.this, SCDefine.HTTP_REST_CMD_KEY_EXCHANGE);
            progressDialog = send2Server.getProgressDialog();
            send2Server.execute();
        } , 0 );

        buttonLayout = findViewById(R.id.button_layout);
        pendingImage = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Reverses onCreate: posts a remove-key request, clears the key, stops EMM, frees camera and
     * RenderScript resources, and empties the transfer queue.
     */
    @Override
    public void onDestroy() {
        ILog.push(ILog.GLOBAL_TAG,"onDestroy",3);

        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper, so it runs after onDestroy has returned.
        handler.postDelayed(() -> {
            Send2Server send2Server = new Send2Server(getApplicationContext(), pendingImage, MainActivity.this, SCDefine.HTTP_REST_CMD_REMOVE_KEY);
            send2Server.execute();
        } , 0 );

        Util.setEncryptKey(null);
        if(emmInterface != null && SCDefine.useEMM) {
            SCDefine.isAppLiveStatus = false;
            if(SCDefine.useTrigger)
                emmInterface.stopEMMTrigger();
            emmInterface.serviceStop();
            emmInterface = null;
        }

        if ( applicationInterface != null ) applicationInterface.releaseResources();
        RenderScript.releaseAllContexts();

        SCTransferManager.getInstance().clearAll();

        if(SCDefine.useAppTrigger) {
            try {
                EMMAgentManager enterpriseManager = BindManager.obtainManager();
                // The focus report is sent only when the agent reports the state "Enrolled"; here
                // false marks this activity as no longer in focus.
                if (enterpriseManager != null && enterpriseManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    enterpriseManager.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.MainActivity", false);
                } else
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", 3);

            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            }
        }

        super.onDestroy();
    }


    /**
     * The image queue is drained before super.onPause and before the preview pauses, so pending
     * images finish while the camera is still set up.
     */
    @Override
    public void onPause() {
        ILog.push(ILog.GLOBAL_TAG,"onPause",3);
        if( touch_timer != null ){
            touch_timer.cancel();
        }

        SCDefine.isAppLiveStatus = false;

        waitUntilImageQueueEmpty();
        super.onPause();

        // The orientation listener is left on in Dex mode, matching onResume, which never enables
        // it there.
        if( !Util.isDexMode(this))
            orientationListener.disable();

        releaseSoundPool();

        if(emmInterface != null && SCDefine.useEMM) {
            SCDefine.isAppLiveStatus = false;
            if(SCDefine.useTrigger)
                emmInterface.pauseEMMTrigger();
        }

        if(findViewById(R.id.preview) != null) {
            findViewById(R.id.preview).setVisibility(View.INVISIBLE);
        }
        // Before Q the preview pauses here; on Q and later the camera is closed on focus loss in
        // onWindowFocusChanged instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) preview.onPause();
    }

    /**
     * Resets finishOnLeave, builds the inactivity timer and sound pool, and before Q runs
     * resumeCameraChecks; on later levels that check waits for window focus.
     */
    @Override
    public void onResume() {
        ILog.push(ILog.GLOBAL_TAG,"onResume",3);
        finishOnLeave = true;
        if(!SCDefine.isSupportCamera2)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

        if( Util.getFinishTimer(this) > 0 ) {
            // The tick interval equals the whole duration, so only onFinish does real work.
            touch_timer = new CountDownTimer(Util.getFinishTimer(this), Util.getFinishTimer(this)) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // When the timer runs out without touches, it restarts if the window lacks
                    // focus and neither send dialog is showing. Otherwise, for example after 60000
                    // ms untouched with the screen focused, it shows a toast and finishes.
                    if ( !hasWindowFocus() && (send2ServerDialog == null || !send2ServerDialog.isShowing()) && ( send2ServerTitleDialog == null || !send2ServerTitleDialog.isShowing()) ) {
                        if( touch_timer != null ) {
                            touch_timer.cancel();
                        }
                        touch_timer.start();
                    } else {
                        Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.auto_finish_no_event), Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
            };
            touch_timer.start();
        }

        SCDefine.isAppLiveStatus = true;
        super.onResume();

        getWindow().getDecorView().getRootView().setBackgroundColor(Color.BLACK);
        if( !Util.isDexMode(this))
            orientationListener.enable();

        // Pool creation must precede loadSound, which skips loading while soundPool is null.
        initSoundPool();
        loadSound(R.raw.beep);
        loadSound(R.raw.beep_hi);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            resumeCameraChecks();
        }
    }

    /**
     * The application interface adds its own state to the bundle, which onCreate passes back to a
     * new SCApplicationInterface.
     */
    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if( applicationInterface != null )
            applicationInterface.saveState(state);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(SCDefine.useAppTrigger) {
            try {
                EMMAgentManager enterpriseManager = BindManager.obtainManager();
                // Same enrollment check as onDestroy, reporting this activity as gaining focus.
                if (enterpriseManager != null && enterpriseManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    enterpriseManager.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.MainActivity", true);
                } else
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", 3);

            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), 5);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses a progress dialog left from a send or key exchange when the activity stops.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Finishes when the user leaves the app, unless one of the start methods cleared finishOnLeave
     * for an in-app screen.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if(finishOnLeave)
            finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ILog.push(ILog.GLOBAL_TAG, "Secu Camera onWindowFocusChanged" , 3);
        // With focus the screen is locked to portrait, the buttons show and bar hiding is
        // scheduled; without it, rotation is free and the buttons are removed.
        if (!immersiveSuppressed && hasFocus){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            buttonLayout.setVisibility(View.VISIBLE);
            initImmersiveMode();
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            buttonLayout.setVisibility(View.GONE);
        }

        // On Q and later, focus gain starts the delayed open task and focus loss closes the
        // camera; the focused flag lets the task see a loss that happens during its wait.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasFocus == true) {
            ILog.push(ILog.GLOBAL_TAG, "onWindowFocusChanged Focus true" , 3);
            focused = true;
            new SCMainActivity_FocusChangeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasFocus == false) {
            ILog.push(ILog.GLOBAL_TAG, "onWindowFocusChanged Focus false" , 3);
            focused = false;
            preview.closeCamera();
        }
    }

    /**
     * Sleeps SCDefine.waitmilliseconds on a pool thread, then on the main thread runs
     * resumeCameraChecks only if focused is still true.
     */
    public class SCMainActivity_FocusChangeTask extends AsyncTask<Object , Object , Long> {

        @Override
        public Long doInBackground(Object... objects ) {
            ILog.push(ILog.GLOBAL_TAG, "FocusChanged CameraOpenTask doInBackground", 3);

            try {
                // Slightly raises priority above background so the wait is not delayed by other
                // background work.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
                Thread.sleep(SCDefine.waitmilliseconds);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return 0L;
        }

        @Override
        public void onPostExecute(Long result) {
            ILog.push(ILog.GLOBAL_TAG, "FocusChanged CameraOpenTask onPostExecute" , 3);
            if ( focused) resumeCameraChecks();
            else {
                ILog.push(ILog.GLOBAL_TAG,"focus event change to false during camera open task waiting",3);
            }
        }

        @Override
        public void onPreExecute() {
            ILog.push(ILog.GLOBAL_TAG, "CameraOpenTask onPreExecute" , 3);
            super.onPreExecute();
        }

    }

    /**
     * Written on the main thread in onWindowFocusChanged and read in onPostExecute, which also
     * runs on the main thread.
     */
    private boolean focused;

    /**
     * Ignored when change_focus is true or there is no image. Single mode opens a send screen or
     * dialog; multi mode queues the image and may open the selection screen.
     */
    public void savingImage(boolean change_focus, byte[] phototaken, int imgRotation){
        ILog.push(ILog.GLOBAL_TAG, "savingImage : " + change_focus , 3);

        if( change_focus || phototaken == null ) {
            return;
        }

        pendingImage = phototaken;
        pendingRotation = imgRotation;

        if( Util.getTransferMode(this) == SCDefine.TRANSFER_SINGLE_MODE) {
            final Handler handler = new Handler(Looper.getMainLooper());
            // On Q and later the image goes to SendImageActivity; earlier levels show the title or
            // plain send dialog, with department CC set from Util.isCCInclude.
            handler.postDelayed(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    addImageAndOpenSend(phototaken, imgRotation);
                } else {
                    if (titleEnabled) {
                        send2ServerTitleDialog = new Send2ServerTitleDialog(MainActivity.this, prevClickListener, sendClickListener, radioClickListener);
                        send2ServerTitleDialog.setContents(true);
                        if (Util.isCCInclude(this))
                            send2ServerTitleDialog.setDeptCC(true);
                        else
                            send2ServerTitleDialog.setDeptCC(false);

                        send2ServerTitleDialog.show();
                    } else {
                        send2ServerDialog = new Send2ServerDialog(MainActivity.this, sendClickListener, radioClickListener);
                        if (Util.isCCInclude(this))
                            send2ServerDialog.setDeptCC(true);
                        else
                            send2ServerDialog.setDeptCC(false);
                        send2ServerDialog.setContents(true);
                        send2ServerDialog.show();
                    }
                }
            }, 0);
        }
        else {
            // With a cap of 10: a count of 9 grows to 10 and opens selection; 5 grows to 6 and
            // returns; 10 drops the oldest at index 0, adds the new one and opens selection.
            int count = SCTransferManager.getInstance().getImageItemsSize();
            if (count >= SCDefine.TRANSFER_IMAGE_MAX_CNT) {
                SCTransferManager.getInstance().removeAt(0);
                addImageToTransfer(phototaken, imgRotation);
            }
            else {
                addImageToTransfer(phototaken, imgRotation);
                if (count != SCDefine.TRANSFER_IMAGE_MAX_CNT - 1)
                    return;
            }
            startTransferSelectActivity();
        }
    }

    /**
     * Requests made on API level O are dropped, so the orientation calls in onResume and
     * onWindowFocusChanged have no effect there.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if( Build.VERSION.SDK_INT != Build.VERSION_CODES.O )
            super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Keeps the screen on at full brightness, clears show-when-locked, schedules bar hiding and
     * enables focus handling by clearing immersiveSuppressed.
     */
    public void setWindowFlagsForCamera() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        final WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = 1.0F;
        getWindow().setAttributes(layout);
        initImmersiveMode();
        immersiveSuppressed = false;
    }
}
