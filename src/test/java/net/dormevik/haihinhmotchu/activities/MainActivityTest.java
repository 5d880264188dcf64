/*
 * Plays the first question through the real UI. Helpers find the slots, count visible tiles, press
 * controls by label and answer the latest dialog, and each test then checks coins, saved progress
 * or board layout. The shown coin count is one above the saved one: 149 saved shows 150, and a
 * right answer from 50 shows 60 and saves 59. Saved question numbers start at 0 and are shown from
 * 1.
 */
package net.dormevik.haihinhmotchu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import net.dormevik.haihinhmotchu.R;
import net.dormevik.haihinhmotchu.databases.DesEncrypter;
import net.dormevik.haihinhmotchu.databases.SavedStore;

/** The game screen, opened from the home screen's Play control. */
public class MainActivityTest extends GameTestBase {
    /**
     * The answer's letters reversed: they fill every slot with the right tiles in the wrong order.
     */
    private static final String WRONG_ANSWER = "YATNAB";

    private static ViewGroup slots(Activity game) {
        return game.findViewById(R.id.fl_answer);
    }

    /**
     * Hidden tiles sit in slots, so the visible ones are the letters still free.
     */
    private static int shownTiles(Activity game) {
        ViewGroup hints = game.findViewById(R.id.fl_hint);
        int shown = 0;
        for (int i = 0; i < hints.getChildCount(); i++) {
            shown += hints.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /** Taps the control showing this text, as the player sees it. */
    private static void tapText(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the label, ignoring case. The first match is tapped,
        // and no match throws.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static void answerDialog(String message, int button) {
        // Reads the newest dialog and checks its message before pressing a button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
        // Resetting means a later call cannot pick up this closed dialog.
        ShadowAlertDialog.reset();
    }

    /**
     * The expected state once the first question is solved: panel shown, board hidden, the full
     * word with its space and accent, the reward line, the given coin count and saved question 1.
     */
    private static void assertSuccessPanel(Activity game, String coins) {
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_correct_ui).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.ll_main_content).getVisibility());
        assertEquals("BÀN TAY", text(game, R.id.tv_full_answer));
        assertEquals("+10 coins", text(game, R.id.tv_tang_coins));
        assertEquals(coins, text(game, R.id.coin));
        assertEquals(1, SavedStore.getCurrentQuestion());
    }

    @Test
    public void playOpensTheGameAtTheFirstQuestionWithFiftyCoins() throws Exception {
        MainActivity game = startGame().get();
        // With fresh data, saved question 0 shows as 1 and the coin count as 50.
        assertEquals("1", text(game, R.id.textCurrentQuestion));
        assertEquals("50", text(game, R.id.coin));
    }

    @Test
    public void boardShowsPicturesSlotsAndHintTilesInRowsOfSeven() throws Exception {
        MainActivity game = startGame().get();
        // Both pictures must be bitmap drawables holding a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) game.findViewById(R.id.iv1)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) game.findViewById(R.id.iv2)).getDrawable()).getBitmap());
        // Both picture frames share one colour taken from array_border_color, and the screen
        // background comes from array_bg_color. The test does not fix which entry is picked, so it
        // checks only membership.
        int frame = ((ColorDrawable) game.findViewById(R.id.rel_iv_left).getBackground()).getColor();
        assertEquals(frame, ((ColorDrawable) game.findViewById(R.id.rel_iv_right).getBackground()).getColor());
        assertTrue(Arrays.stream(game.array_border_color).anyMatch(c -> c == frame));
        View root = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        int background = ((ColorDrawable) root.getBackground()).getColor();
        assertTrue(Arrays.stream(game.array_bg_color).anyMatch(c -> c == background));
        ViewGroup slots = slots(game);
        assertEquals(FIRST_ANSWER.length(), slots.getChildCount());
        for (int i = 0; i < slots.getChildCount(); i++) {
            assertEquals("", text(slots.getChildAt(i)));
        }
        ViewGroup hints = game.findViewById(R.id.fl_hint);
        // Fourteen tiles: the six answer letters plus eight others.
        assertEquals(14, hints.getChildCount());
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < hints.getChildCount(); i++) {
            letters.add(text(hints.getChildAt(i)));
        }
        // Removing each letter once also checks counts: BANTAY needs two A tiles.
        for (char c : FIRST_ANSWER.toCharArray()) {
            assertTrue(letters.remove("" + c));
        }
        // Tile 6 ends the first row and tile 7 starts the second at the left edge, so FlowLayout
        // breaks after seven tiles at this screen width.
        assertEquals(0, hints.getChildAt(6).getTop());
        assertEquals(0, hints.getChildAt(7).getLeft());
        assertTrue(hints.getChildAt(7).getTop() > 0);
    }

    @Test
    public void tapsFillTheFirstEmptySlotAndClearItAndAFullBoardIgnoresTiles() throws Exception {
        MainActivity game = startGame().get();
        // A and B fill slots 0 and 1, leaving 12 of 14 tiles shown.
        tapHint(game, 'A');
        tapHint(game, 'B');
        assertEquals("A", text(slots(game).getChildAt(0)));
        assertEquals("B", text(slots(game).getChildAt(1)));
        assertEquals(12, shownTiles(game));
        // Tapping a filled slot empties it and shows its tile again, 13 tiles.
        slots(game).getChildAt(0).performClick();
        assertEquals("", text(slots(game).getChildAt(0)));
        assertEquals(13, shownTiles(game));
        // N goes to slot 0, the first empty slot, not to the slot after B.
        tapHint(game, 'N');
        assertEquals("N", text(slots(game).getChildAt(0)));

        // The board now reads NBATAY: full but wrong, with eight tiles left.
        type(game, "ATAY");
        assertEquals(8, shownTiles(game));
        ViewGroup hints = game.findViewById(R.id.fl_hint);
        // No idle between these taps. With the board full, none of them may move a tile.
        for (int i = 0; i < hints.getChildCount(); i++) {
            hints.getChildAt(i).performClick();
        }
        assertEquals(8, shownTiles(game));
    }

    @Test
    public void aWrongAnswerShowsThePinkLineForTwoSecondsAndARightOneThePanelAndTenCoins() throws Exception {
        MainActivity game = startGame().get();
        type(game, WRONG_ANSWER);
        TextView wrong = game.findViewById(R.id.tv_wrong);
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals("Wrong answer!", wrong.getText().toString());
        // The exact colour the line must use.
        assertEquals(0xFFFF4081, wrong.getCurrentTextColor());
        // Advances the main looper two seconds, enough for the delayed hide. The wrong answer
        // leaves the saved question at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, wrong.getVisibility());
        assertEquals(0, SavedStore.getCurrentQuestion());

        // Empties all six slots so the tiles come back for the right answer.
        for (int i = 0; i < FIRST_ANSWER.length(); i++) {
            slots(game).getChildAt(i).performClick();
        }
        type(game, FIRST_ANSWER);
        // The reward of 10 on 50 shows 60 and saves 59.
        assertSuccessPanel(game, "60");
        assertEquals(59, SavedStore.getCurrentCoin());
        assertNotNull(((ImageView) game.findViewById(R.id.img_success)).getDrawable());
        assertTrue(Arrays.asList(game.array_khich_le).contains(text(game, R.id.tv_success)));
    }

    @Test
    public void continueBuildsTheNextQuestionsBoard() throws Exception {
        MainActivity game = startGame().get();
        type(game, FIRST_ANSWER);
        // Continue is found inside the panel by its label.
        tapText(game.findViewById(R.id.ll_correct_ui), "Continue");
        assertEquals(View.GONE, game.findViewById(R.id.ll_correct_ui).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_main_content).getVisibility());
        assertEquals("2", text(game, R.id.textCurrentQuestion));
        // The second question's letters give seven empty slots, and the rebuilt board shows all 14
        // tiles.
        assertEquals("HOAHONG".length(), slots(game).getChildCount());
        assertEquals("", text(slots(game).getChildAt(0)));
        assertEquals(14, shownTiles(game));
    }

    @Test
    public void afterTheLastQuestionContinueAndANewStartOpenTheFirst() throws Exception {
        // Saved index 3 is the last question, and 149 saved coins show 150, enough for the skip.
        SavedStore.saveCurrentQuestion(3);
        SavedStore.saveCurrentCoin(149);
        MainActivity game = startGame().get();
        game.findViewById(R.id.imgNextQuestion).performClick();
        answerDialog("Skip this question for 100 coins?", DialogInterface.BUTTON_POSITIVE);
        tapText(game.findViewById(R.id.ll_correct_ui), "Continue");
        // Continue wraps to question 1, and a new start also opens at 1, so the wrap is saved.
        assertEquals("1", text(game, R.id.textCurrentQuestion));
        assertEquals("1", text(startGame().get(), R.id.textCurrentQuestion));
    }

    @Test
    public void openOneLetterSpendsTwentyCoinsOnYesAndNothingOnNo() throws Exception {
        MainActivity game = startGame().get();
        game.findViewById(R.id.imgCaolai).performClick();
        // Answering No leaves the coins and slot 0 unchanged.
        answerDialog("Open one letter for 20 coins?", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("50", text(game, R.id.coin));
        assertEquals("", text(slots(game).getChildAt(0)));

        game.findViewById(R.id.imgCaolai).performClick();
        answerDialog("Open one letter for 20 coins?", DialogInterface.BUTTON_POSITIVE);
        TextView opened = slots(game).getChildAt(0).findViewById(R.id.tvContent);
        // Answering Yes fills the first slot with its right letter, B, in cyan, uses one tile and
        // costs 20: 50 shows 30 and 29 is saved.
        assertEquals("B", opened.getText().toString());
        assertEquals(Color.CYAN, opened.getCurrentTextColor());
        assertEquals(13, shownTiles(game));
        assertEquals("30", text(game, R.id.coin));
        assertEquals(29, SavedStore.getCurrentCoin());

        // The opened slot is done: the rest of the word completes the answer.
        type(game, FIRST_ANSWER.substring(1));
        // 30 plus the reward of 10 shows 40.
        assertSuccessPanel(game, "40");
    }

    @Test
    public void skipSpendsAHundredCoinsAndCountsAsARightAnswer() throws Exception {
        // 149 saved shows 150. The skip takes 100 and the reward adds 10.
        SavedStore.saveCurrentCoin(149);
        MainActivity game = startGame().get();
        game.findViewById(R.id.imgNextQuestion).performClick();
        answerDialog("Skip this question for 100 coins?", DialogInterface.BUTTON_POSITIVE);
        assertSuccessPanel(game, "60");
        assertEquals(59, SavedStore.getCurrentCoin());
    }

    @Test
    public void paidHelpNeedsTheShownCoinsAndOtherwiseToasts() throws Exception {
        // 19 saved shows 20, exactly the price of one letter, so the check works on the shown
        // count.
        SavedStore.saveCurrentCoin(19);
        MainActivity game = startGame().get();
        game.findViewById(R.id.imgCaolai).performClick();
        answerDialog("Open one letter for 20 coins?", DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", text(game, R.id.coin));
        game.findViewById(R.id.imgCaolai).performClick();
        answerDialog("Open one letter for 20 coins?", DialogInterface.BUTTON_POSITIVE);
        // A second try at 0 coins only shows the toast, and slot 1 stays empty.
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(slots(game).getChildAt(1)));
        // Resetting means the next check sees only the skip's toast.
        ShadowToast.reset();
        game.findViewById(R.id.imgNextQuestion).performClick();
        answerDialog("Skip this question for 100 coins?", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(game, R.id.coin));
        // A skip at 0 coins also only toasts and does not open the panel.
        assertEquals(View.GONE, game.findViewById(R.id.ll_correct_ui).getVisibility());
    }

    @Test
    public void openOneLetterOnAFullBoardSpendsNothing() throws Exception {
        MainActivity game = startGame().get();
        type(game, WRONG_ANSWER);
        // With every slot filled there is no empty slot to open.
        game.findViewById(R.id.imgCaolai).performClick();
        answerDialog("Open one letter for 20 coins?", DialogInterface.BUTTON_POSITIVE);
        // Yes costs nothing, and slot 0 keeps its Y.
        assertEquals("50", text(game, R.id.coin));
        assertEquals("Y", text(slots(game).getChildAt(0)));
    }

    @Test
    public void backKeyAndBackArrowAskBeforeClosing() throws Exception {
        MainActivity game = startGame().get();
        // A down and an up event together make the back press the activity receives.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        answerDialog("Do you want to exit?", DialogInterface.BUTTON_NEGATIVE);
        // No keeps the game open. The back arrow below shows the same question, and Yes finishes.
        assertFalse(game.isFinishing());

        game.findViewById(R.id.back).performClick();
        idle();
        answerDialog("Do you want to exit?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void progressIsSavedEncryptedAndANewStartOpensWhereThePlayerLeft() throws Exception {
        // Solves question 1 in one session, then opens a new one.
        type(startGame().get(), FIRST_ANSWER);
        MainActivity game = startGame().get();
        assertEquals("2", text(game, R.id.textCurrentQuestion));
        assertEquals("60", text(game, R.id.coin));

        // The saved coin count lives under this preferences file and key, encrypted, so the plain
        // number must not appear.
        String saved = game.getSharedPreferences("account-session", Context.MODE_PRIVATE).getString("fb_acc_co", "");
        assertFalse(saved.contains("59"));
        // The key is built from the app_id string resource. Decrypting gives the saved count, not
        // the shown one.
        DesEncrypter des = new DesEncrypter(SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(game.getString(R.string.app_id).getBytes())));
        assertEquals("59", des.decrypt(saved));
    }

    @Test
    public void shareHandsAScreenshotToTheShareSheet() throws Exception {
        MainActivity game = startGame().get();
        // Share is found in the board area by its label.
        tapText(game.findViewById(R.id.ll_main_content), "Share");
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // EXTRA_STREAM is a content Uri opened through the resolver, and the image must be a
        // screenshot as wide as the device.
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shot = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(image));
        assertEquals(game.deviceWidth, shot.getWidth());
    }
}
