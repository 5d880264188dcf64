/*
 * Runs once as an AsyncTask. doInBackground creates the player, and onPostExecute, on the main
 * thread, stores it, turns on looping and starts it. The owner then calls startSound, pauseSound
 * and releaseSound as its lifecycle changes. Every control checks for a null player, so calls made
 * before the task finishes or after release do nothing.
 */
package net.dormevik.haihinhmotchu.tools.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import net.dormevik.haihinhmotchu.R;
import net.dormevik.haihinhmotchu.databases.SavedStore;

/**
 * Looping background music from R.raw.music, prepared off the main thread and started when ready;
 * it sounds only while the saved sound setting is on.
 */
public class BackGroundSound extends AsyncTask<Void, Void, MediaPlayer> {
    private Context mContext;
    private MediaPlayer mPlayer;

    public BackGroundSound(Context context) {
        // The application context keeps the task from holding on to an activity that has finished.
        mContext = context.getApplicationContext();
    }

    @Override
    protected MediaPlayer doInBackground(Void... params) {
        return MediaPlayer.create(mContext, R.raw.music);
    }

    @Override
    protected void onPostExecute(MediaPlayer player) {
        // create returns null when the music cannot be prepared; the game then runs silent.
        mPlayer = player;
        if (mPlayer != null) {
            mPlayer.setLooping(true);
            startSound();
        }
    }

    public void startSound() {
        // The sound setting is read on every start, so turning it off affects the next start call.
        // A player that is already playing is not stopped here.
        if (mPlayer != null && SavedStore.getSound()) {
            mPlayer.start();
        }
    }

    public void pauseSound() {
        // The isPlaying check means pause is only called on a player that is playing.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void releaseSound() {
        if (mPlayer != null) {
            mPlayer.release();
            // Nulling the field turns later calls into no-ops instead of touching a released
            // player.
            mPlayer = null;
        }
    }
}
