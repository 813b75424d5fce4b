/*
 * Plays a shutter sound on the alarm stream at full stream volume and afterwards puts the earlier
 * volume back. The constructor loads both sounds into a single-stream SoundPool and builds a
 * one-shot timer lasting the chosen sound's length plus 100. playSound saves the current volume,
 * raises it to the maximum, plays the sound and restarts the timer, and when the timer finishes
 * restoreVolume writes the saved value back.
 */
package com.lansabex.emm.securecamera_v2.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.CountDownTimer;

import com.lansabex.emm.securecamera_v2.R;

import java.util.HashMap;

public class ShutterSoundController {

    public Context context;
    public SoundPool soundPool;
    public HashMap soundIds;
    public int originalVolume;
    public AudioManager audioManager;
    public CountDownTimer timer = null;

    public ShutterSoundController(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        initSounds();
        initTimer();
    }

    public final void initSounds() {
        originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 100);
        soundIds = new HashMap();
        soundIds.put(SCDefine.SHUTTER_SOUND_DEFAULT, soundPool.load(context, R.raw.camera_click, 1));
        soundIds.put(SCDefine.SHUTTER_SOUND_MODE1, soundPool.load(context, R.raw.secucam_shutter, 1));
    }

    public final void initTimer() {
        long duration = getShutterDuration();
        final ShutterSoundController object = this;
        // The tick interval equals the total length, so only onFinish does any work; the length is
        // fixed from the preference read at construction, and a later preference change does not
        // resize it.
        timer = new CountDownTimer(duration, duration) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                onTimerFinished(object);
            }
        };
    }

    public static void onTimerFinished(ShutterSoundController object) {
        object.restoreVolume();
    }

    public void playSound() {
        if (timer != null) {
            // Restoring before the volume is read again stops originalVolume from capturing the
            // raised maximum when shots come faster than the timer.
            restoreVolume();
            timer.cancel();
            timer.start();
        }

        originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        this.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, this.audioManager
                .getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        // The key comes from the shutter preference; a value other than 0 or 1 finds no entry, and
        // unboxing the null Integer then throws.
        soundPool.play((Integer) this.soundIds.get(Util.getShutterSound(this.context)), 0.05F, 0.05F, 1, 0, 1.0F);
    }

    public final void restoreVolume() {
        if (this.audioManager != null)
            this.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, 0);
    }

    public final long getShutterDuration() {
        int sound = (Util.getShutterSound(context) == SCDefine.SHUTTER_SOUND_DEFAULT)?
                        R.raw.camera_click : R.raw.secucam_shutter;
        long duration;
        duration = getSoundDuration(sound) + 100; // 소리 끝나고 약간 대기값
        return duration;
    }

    public final long getSoundDuration(int mediaResId) {
        MediaPlayer mp = MediaPlayer.create(context, mediaResId);
        int duration = mp.getDuration();
        mp.release();
        return duration;
    }
}
