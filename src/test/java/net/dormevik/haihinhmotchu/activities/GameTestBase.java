/*
 * Drives the real activities under Robolectric. setUpHost tunes the shared host before each test,
 * startHome and startGame replay a device launch, and the static helpers press views by the text
 * they show. The main looper is paused, so each action is followed by idle() to run posted work
 * before any assertion. players collects every MediaPlayer in creation order, and the sound tests
 * index it: the home screen's player comes first, the game's next.
 */
package net.dormevik.haihinhmotchu.activities;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import net.dormevik.haihinhmotchu.R;

/**
 * Starts the game as a device does and gives what the host would: animations that end at once
 * (the background fades forever otherwise), AsyncTasks run in place, and media info for the music.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /** The first question's letters, from assets/databases/db.sqlite. */
    static final String FIRST_ANSWER = "BANTAY";
    /**
     * An instance field, so each test starts with an empty list.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpHost() {
        // A zero scale makes every ValueAnimator finish on its first frame.
        ValueAnimator.setDurationScale(0f);
        // Each AsyncTask's background work runs on the calling thread. Its result still goes
        // through the main looper, so idle() delivers it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Gives every data source a 2000 ms duration and no prepare delay, so MediaPlayer.create
        // can prepare the music.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    static void idle() {
        // Runs everything already due on the paused main looper. Tasks posted with a delay wait
        // until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the manifest's launcher activity, which must be the home screen. */
    @SuppressWarnings("unchecked")
    ActivityController<HomeActivity> startHome() throws Exception {
        // Resolving through the package manager checks the manifest itself: if the launcher
        // activity changes, asSubclass fails at once.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // buildActivity returns a controller typed to a wildcard subclass, so the double cast
        // narrows it to HomeActivity. setup then drives create, start, resume and visible.
        ActivityController<HomeActivity> home = (ActivityController<HomeActivity>) (ActivityController<?>)
                Robolectric.buildActivity(Class.forName(name).asSubclass(HomeActivity.class), main).setup();
        idle();
        return home;
    }

    /** Starts the app and taps Play; the home screen pauses and stops as on a device. */
    ActivityController<MainActivity> startGame() throws Exception {
        ActivityController<HomeActivity> home = startHome();
        home.get().findViewById(R.id.btn_play).performClick();
        // Pausing home before the game is created, and stopping it only after the game is set up,
        // follows a device's order, so the music hand-off between screens is exercised as on a
        // phone.
        home.pause();
        // The game is built from the intent Play actually started, so that intent's extras reach
        // MainActivity.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        home.stop();
        idle();
        return game;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View item) {
        return ((TextView) item.findViewById(R.id.tvContent)).getText().toString();
    }

    /** Taps the first shown hint tile with this letter. */
    static void tapHint(Activity game, char letter) {
        ViewGroup hints = game.findViewById(R.id.fl_hint);
        for (int i = 0; i < hints.getChildCount(); i++) {
            View tile = hints.getChildAt(i);
            // Used tiles are hidden, so only visible ones can be tapped. The letter is compared as
            // a one-character string.
            if (tile.getVisibility() == View.VISIBLE && text(tile).equals("" + letter)) {
                tile.performClick();
                // Idling after each tap lets the board settle before the next letter is looked up.
                idle();
                return;
            }
        }
        throw new AssertionError("no shown tile " + letter);
    }

    static void type(Activity game, String letters) {
        for (char c : letters.toCharArray()) {
            tapHint(game, c);
        }
    }
}
