/*
 * Checks that the home screen's sound icon saves the setting to SavedStore and that the icon's
 * activated state means sound off. It also checks that the music players and click sounds follow
 * the saved setting across new starts of both screens.
 */
package net.dormevik.haihinhmotchu.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import net.dormevik.haihinhmotchu.R;
import net.dormevik.haihinhmotchu.databases.SavedStore;

/** The home screen's sound setting. */
public class HomeActivityTest extends GameTestBase {
    @Test
    public void soundIconFlipsAndSavesTheSettingReadBackOnTheNextStart() throws Exception {
        View icon = startHome().get().findViewById(R.id.iv_sound);
        // Tapping turns sound off: the icon becomes activated and the home music stays silent.
        icon.performClick();
        assertTrue(icon.isActivated());
        assertFalse(SavedStore.getSound());
        assertFalse(players.get(0).isPlaying());

        // A second start reads the saved setting back. Its player is index 1 in players.
        View iconAgain = startHome().get().findViewById(R.id.iv_sound);
        assertTrue(iconAgain.isActivated());
        assertFalse(players.get(1).isPlaying());
        iconAgain.performClick();
        assertFalse(iconAgain.isActivated());
        assertTrue(SavedStore.getSound());
        assertTrue(players.get(1).isPlaying());
    }

    @Test
    public void soundOffSilencesClicksAndMusicOnTheGameScreen() throws Exception {
        MainActivity game = startGame().get();
        // B is in the first answer, so a tile exists to tap and its click is expected to play
        // clickhint.
        tapHint(game, 'B');
        assertTrue(shadowOf(game.mSoundPoolHelper).wasResourcePlayed(R.raw.clickhint));

        // Saving the setting between two game starts shows it is read when the game screen opens:
        // no click sound and silent music.
        SavedStore.saveSound(false);
        game = startGame().get();
        tapHint(game, 'B');
        assertFalse(shadowOf(game.mSoundPoolHelper).wasResourcePlayed(R.raw.clickhint));
        assertFalse(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void leavingPausesTheMusicAndTheGameScreenStartsItOnResume() throws Exception {
        ActivityController<MainActivity> game = startGame();
        // Index 0 is the home screen's player, silent once that screen is paused and stopped.
        // Index 1 is the game's player, which follows the game's pause and resume.
        assertFalse(players.get(0).isPlaying());
        assertTrue(players.get(1).isPlaying());
        game.pause();
        assertFalse(players.get(1).isPlaying());
        game.resume();
        assertTrue(players.get(1).isPlaying());
    }
}
