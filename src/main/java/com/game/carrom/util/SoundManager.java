/*
 * Plays one collision sound through a SoundPool of up to three streams, with a mute flag and a
 * rate limit. The pool is built when the singleton is created; init loads the clip and rebuilds
 * the pool if release has cleared it.
 */
package com.game.carrom.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.game.carrom.main.R;

public class SoundManager {

    public static final SoundManager instance;

    static {
        instance = new SoundManager();
    }

    private SoundPool soundPool;
    private int collisionSoundId;
    private boolean isMuted = false;
    private long lastPlayTime = 0;
    /**
     * For example, after a sound at 0 ms, a call at 50 ms stays silent and a call at 100 ms plays,
     * because only gaps over 80 ms pass.
     */
    private static final long MIN_INTERVAL = 80; // minimum ms between collision sounds

    private SoundManager() {
        createSoundPool();
    }

    private void createSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setMaxStreams(3)
                .setAudioAttributes(attributes)
                .build();
    }

    public void init(Context context) {
        if (soundPool == null) {
            createSoundPool();
        }
        collisionSoundId = soundPool.load(context, R.raw.collision_click, 1);
    }

    public void playCollisionSound(float volume) {
        long currentTime = System.currentTimeMillis();
        // Only play if not muted, soundPool is ready AND enough time has passed since the last play
        if (soundPool != null && !isMuted && (currentTime - lastPlayTime) > MIN_INTERVAL) {
            // Volume is clamped to the range 0 to 1. A result of 0.1 or less plays nothing and
            // leaves lastPlayTime unchanged, so a quiet hit does not block the next sound.
            float clampedVolume = Math.min(1.0f, Math.max(0.0f, volume));
            if (clampedVolume > 0.1f) { // Only play if volume is significant
                soundPool.play(collisionSoundId, clampedVolume, clampedVolume, 0, 0, 1f);
                lastPlayTime = currentTime;
            }
        }
    }

    public void toggleMute() {
        isMuted = !isMuted;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
