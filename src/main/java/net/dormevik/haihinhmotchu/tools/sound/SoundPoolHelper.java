/*
 * Builds the SoundPool with the older constructor on the music stream, so clicks follow the media
 * volume.
 */
package net.dormevik.haihinhmotchu.tools.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * A SoundPool for short click sounds, loaded with load(context, resId, priority) and played once
 * at full volume with play(soundId).
 */
public class SoundPoolHelper extends SoundPool {
    public SoundPoolHelper(int maxStreams, Context context) {
        super(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    public int play(int soundId) {
        // Returns the stream id, or 0 when play fails, for example while the sound is still
        // loading.
        return play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
