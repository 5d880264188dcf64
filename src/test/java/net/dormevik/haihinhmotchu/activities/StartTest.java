/*
 * Launches the home screen through the base-class helper and checks what a player first sees: the
 * application class, the play and sound controls shown, the version label and a media player
 * running.
 */
package net.dormevik.haihinhmotchu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import net.dormevik.haihinhmotchu.HHAplication;
import net.dormevik.haihinhmotchu.R;

/** Starting the game from the launcher; the README's start command runs it. */
public class StartTest extends GameTestBase {
    @Test
    public void launcherOpensHomeWithMusic() throws Exception {
        HomeActivity home = startHome().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof HHAplication);
        assertTrue(home.findViewById(R.id.btn_play).isShown());
        assertTrue(home.findViewById(R.id.iv_sound).isShown());
        // The sound toggle starts out not activated, in the same launch whose first player must be
        // playing.
        assertFalse(home.findViewById(R.id.iv_sound).isActivated());
        assertEquals("Version: 1.0", text(home, R.id.tv_version));
        assertTrue(players.get(0).isPlaying());
    }
}
