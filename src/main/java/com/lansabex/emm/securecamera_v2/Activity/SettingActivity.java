/*
 * Shows three settings lists (image quality, shutter sound, camera date toggle) and saves each
 * choice through Util as soon as the user taps it. setupViews builds each list's Item objects,
 * adapter and click listener. loadSounds then preloads one SoundPool sound per shutter item, so a
 * newly chosen sound can be previewed at once. Each adapter reads the stored setting back from
 * Util when it draws a row. After a change, notifyDataSetChanged redraws the rows so the selected
 * radio button moves. onStart and onDestroy report this screen's focus to the EMM agent, and
 * onDestroy releases the sound pool.
 */
package com.lansabex.emm.securecamera_v2.Activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansabex.emm.emmagent.lib.BindManager;
import com.lansabex.emm.emmagent.lib.EMMAgentManager;
import com.lansabex.emm.emmagent.lib.exception.EMMAgentLibException;
import com.lansabex.emm.securecamera_v2.Log.ILog;
import com.lansabex.emm.securecamera_v2.R;
import com.lansabex.emm.securecamera_v2.common.SCDefine;
import com.lansabex.emm.securecamera_v2.common.Util;
import com.lansabex.emm.securecamera_v2.sdk.EMMActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingActivity extends EMMActivity {
    public ListView qualityListView;
    public ListView shutterListView;
    public ListView cameraDateListView;

    public QualityAdapter qualityAdapter;
    public ShutterAdapter shutterAdapter;
    public CameraDateAdapter cameraDateAdapter;

    /**
     * Raw lists that hold Item objects only, so every read casts back to Item; each adapter keeps
     * a reference to the same list.
     */
    public ArrayList qualityItems;
    public ArrayList shutterItems;
    public ArrayList cameraDateItems;

    public SoundPool soundPool;
    /**
     * Maps a shutter list position (Integer) to the SoundPool id from load(); the key is the same
     * index that Util.getShutterSound stores.
     */
    public HashMap soundIds;
    public final String soundPath = "file:///system/media/audio/ui/camera_click.ogg";

    /**
     * A row label paired with an int. For shutter rows the int is a raw sound resource id, used by
     * SoundPool.load and as the row tag; quality and camera-date rows carry -1.
     */
    public class Item {
        public Item(String text, int value) {
            this.text = text;
            this.value = value;
        }

        public String text;
        public int value;
    }

    /**
     * Each list is filled before its adapter is created, because the adapter keeps the list
     * reference. The camera-date list gets no item click listener; its toggle image handles its
     * own clicks.
     */
    public final void setupViews() {
        initQualityItems();

        qualityListView = (ListView) findViewById(R.id.quality_listview);
        qualityAdapter = new QualityAdapter(this, qualityItems);

        qualityListView.setAdapter(qualityAdapter);
        qualityListView.setOnItemClickListener(createQualityClickListener());

        initShutterItems();

        shutterListView = (ListView) findViewById(R.id.shutter_listview);
        shutterAdapter = new ShutterAdapter(this, shutterItems);

        shutterListView.setAdapter(shutterAdapter);
        shutterListView.setOnItemClickListener(createShutterClickListener());

        initCameraDateItems();
        cameraDateListView = findViewById(R.id.cameradate_listview);
        cameraDateAdapter = new CameraDateAdapter(this, cameraDateItems);
        cameraDateListView.setAdapter(cameraDateAdapter);
    }

    /**
     * Reads shutterItems, so it only works after setupViews has run. With the two shutter items,
     * soundIds ends up as {0 -> id of camera_click, 1 -> id of secucam_shutter}.
     */
    public final void loadSounds() {
        // A max of one stream means starting a preview stops a sound that is still playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap();
        for(int i = 0; i < shutterItems.size(); i++) {
            int soundID = soundPool.load(this, ((Item)shutterItems.get(i)).value, 1);
            soundIds.put(i, soundID);
        }
    }

    public final AdapterView.OnItemClickListener createQualityClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The row position is the stored quality value: tapping row 1 stores 1. Tapping
                // the row that is already selected does nothing, and the redraw moves the enabled
                // radio image.
                if(Util.getImageQuality(SettingActivity.this) != position) {
                    Util.setImageQuality(SettingActivity.this, position);
                    qualityAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    public final AdapterView.OnItemClickListener createShutterClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The same position-as-value rule as quality; the sound is previewed only when the
                // selection actually changes.
                if(Util.getShutterSound(SettingActivity.this) != position) {
                    Util.setShutterSound(SettingActivity.this, position);
                    // ShutterAdapter.getView sets the row tag to the item's value. A tag of -1
                    // plays the platform shutter click; any other tag plays the preloaded pool
                    // sound.
                    if((Integer)view.getTag() == -1) {
                        MediaActionSound sound = new MediaActionSound();
                        sound.play(MediaActionSound.SHUTTER_CLICK);
                    } else {
                        AudioManager audioManager = (AudioManager)
                                getSystemService(Context.AUDIO_SERVICE);
                        // The cast happens before the division, so this is a float ratio: a stream
                        // volume of 5 with a max of 15 gives 0.333 for both channels.
                        float volume = (float) audioManager.
                                getStreamVolume(AudioManager.STREAM_MUSIC)
                                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // The index was just stored as position, so this looks up the pool id for
                        // the tapped row.
                        soundPool.play((int)soundIds.get(Util.getShutterSound(SettingActivity.this)), volume, volume, 1, 0, 1.0f);
                    }
                    shutterAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    public final void initCameraDateItems() {
        cameraDateItems = new ArrayList();
        cameraDateItems.add(new Item(getResources().getString(R.string.setting_cameradate_option), -1));
    }

    public final void initQualityItems() {
        qualityItems = new ArrayList();
        qualityItems.add(new Item(getResources().getString(R.string.resolution_original), -1));
        qualityItems.add(new Item(getResources().getString(R.string.resolution_low), -1));
    }

    public final void initShutterItems() {
        shutterItems = new ArrayList();
        // List order sets the stored shutter index: #1 is 0 and #2 is 1. loadSounds and soundIds
        // depend on that same order.
        shutterItems.add(new Item(getResources().getString(R.string.camera_sound_title) + " #1 (Default)", R.raw.camera_click));
        shutterItems.add(new Item(getResources().getString(R.string.camera_sound_title) + " #2", R.raw.secucam_shutter));
    }



    /**
     * Leaves the screen with RESULT_CANCELED; settings are already saved on each tap, so nothing
     * more is passed back.
     */
    public void clickedBack(View view) {
        ILog.push(ILog.GLOBAL_TAG, "clickedBack", Log.DEBUG);

        setResult(Activity.RESULT_CANCELED);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ILog.push(ILog.GLOBAL_TAG, "onCreate", Log.DEBUG);

        // setupViews must come before loadSounds, because loadSounds iterates shutterItems.
        setupViews();
        loadSounds();
    }

    @Override
    public void onDestroy() {
        ILog.push(ILog.GLOBAL_TAG, "onDestroy", Log.DEBUG);

        //setAppFocusStateChanged(onDestroy)
        if (SCDefine.useAppTrigger) {
            try {
                EMMAgentManager mEMMAgentManager = BindManager.obtainManager();
                if (mEMMAgentManager != null && mEMMAgentManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    mEMMAgentManager.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.SettingActivity", false);
                } else {
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", Log.DEBUG);
                }
            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
            }
        }

        // Released here, after which soundIds holds ids that can no longer be played.
        soundPool.release();

        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        //setAppFocusStateChanged(onStart)
        if (SCDefine.useAppTrigger) {
            try {
                EMMAgentManager mEMMAgentManager = BindManager.obtainManager();
                if (mEMMAgentManager != null && mEMMAgentManager.getEnrollmentManager().isEnrolled().matches("Enrolled")) {
                    mEMMAgentManager.getAppManager().setAppFocusStateChanged("com.lansabex.emm.securecamera_v2/com.lansabex.emm.securecamera_v2.Activity.SettingActivity", true);
                } else {
                    ILog.push(ILog.GLOBAL_TAG, "EMM not enroll or Something wrong", Log.DEBUG);
                }
            } catch (EMMAgentLibException e) {
                e.printStackTrace();
                ILog.push(ILog.GLOBAL_TAG, e.toString(), Log.WARN);
            }
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // When the user leaves via Home or a similar action, this closes this activity and the
        // ones below it in the task that share its affinity.
        finishAffinity();
    }

    /**
     * Draws quality rows from a shared radio-button layout and marks the row whose position equals
     * the stored quality.
     */
    public class QualityAdapter extends BaseAdapter {
        public Context context;
        public LayoutInflater inflater;
        public ArrayList items;

        public QualityAdapter(Context c, ArrayList objects) {
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = objects;
            context = c;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; callers get the real choice from position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.radio_button_list_item, parent, false);
            }

            Item item = (Item)items.get(position);

            // Hides the divider on the last row only: with two items, position 1 has no line under
            // it.
            if(position == getCount()-1) {
                convertView.findViewById(R.id.itemLine).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.itemLine).setVisibility(View.VISIBLE);
            }

            TextView textView = (TextView)convertView.findViewById(R.id.itemText);
            ImageView imageView = (ImageView)convertView.findViewById(R.id.itemRadioButton);

            textView.setText(item.text);

            // Exactly one row is enabled when the stored value is a valid position; if it is out
            // of range, none is.
            if(Util.getImageQuality(context) == position) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }

            return convertView;
        }
    }

    /**
     * The same layout as QualityAdapter, but it also tags each row with its sound value for the
     * click listener.
     */
    public class ShutterAdapter extends BaseAdapter {
        public Context context;
        public LayoutInflater inflater;
        public ArrayList items;

        public ShutterAdapter(Context c, ArrayList objects) {
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = objects;
            context = c;
        }

        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.radio_button_list_item, parent, false);
            }

            Item item = (Item)items.get(position);

            if (position == getCount() - 1) {
                convertView.findViewById(R.id.itemLine).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.itemLine).setVisibility(View.VISIBLE);
            }

            TextView textView = (TextView)convertView.findViewById(R.id.itemText);
            ImageView imageView = (ImageView)convertView.findViewById(R.id.itemRadioButton);

            // Boxed so that the listener's (Integer) cast of getTag() works.
            convertView.setTag((Integer)item.value);
            textView.setText(item.text);

            if (Util.getShutterSound(context) == position) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }

            return convertView;
        }
    }

    /**
     * Draws the single camera-date row with a toggle image whose picture and tag reflect
     * Util.getCameraDateMode.
     */
    public class CameraDateAdapter extends BaseAdapter {
        public Context context;
        public LayoutInflater inflater;
        public ArrayList items;
        public ImageView toggleView;

        public CameraDateAdapter(Context c, ArrayList objects) {
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            items = objects;
            context = c;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.toggle_button_list_item, parent, false);
            }
            convertView.findViewById(R.id.itemLine).setVisibility(View.VISIBLE);
            // The listener acts on this field, which holds the toggle from the most recent getView
            // call.
            toggleView = (ImageView)convertView.findViewById(R.id.itemToggleButton);
            toggleView.setOnClickListener(new ToggleClickListener());
            // Mode 0 shows the default switch, and any other stored mode shows the selected one.
            // The tag records which drawable is shown, so a click can tell the current state.
            if (Util.getCameraDateMode(context) == 0) {
                toggleView.setImageResource(R.drawable.switch_default);
                toggleView.setTag(R.drawable.switch_default);
            } else {
                toggleView.setImageResource(R.drawable.switch_selected);
                toggleView.setTag(R.drawable.switch_selected);
            }

            return convertView;
        }
        /**
         * Flips the toggle between the two drawables and stores the matching mode: selected is 1,
         * default is 0.
         */
        public class ToggleClickListener implements View.OnClickListener {

            public int state = 0;

            @Override
            public void onClick(View view) {
                // A missing tag reads as 0, which matches neither drawable id, so the else branch
                // runs and stores mode 0.
                int tag = toggleView.getTag() == null ? 0 : (int)toggleView.getTag();

                if (tag == R.drawable.switch_default) {
                    toggleView.setImageResource(R.drawable.switch_selected);
                    toggleView.setTag(R.drawable.switch_selected);
                    Util.setCameraDateMode(SettingActivity.this, 1);
                } else {
                    toggleView.setImageResource(R.drawable.switch_default);
                    toggleView.setTag(R.drawable.switch_default);
                    Util.setCameraDateMode(SettingActivity.this, 0);
                }

            }
        }
    }
}
