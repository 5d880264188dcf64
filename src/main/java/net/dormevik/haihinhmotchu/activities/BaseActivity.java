/*
 * Shared base for the game screens. onCreate loads colour and text arrays, the screen size and
 * four sound effects, then starts background music, which onPause pauses and onDestroy releases
 * and cancels. Subclasses call playSound, which plays only while the saved sound setting is on,
 * and use the random pickers for colours, encouragement text and emoji. Emoji are listed from the
 * assets "emoji" folder only when a subclass overrides shouldGetImageFromAssets to return true.
 * animateBackgroundColor starts a handler loop that fades a view to a new random colour every
 * TIME_CHANGE_COLOR milliseconds until onDestroy clears the handler.
 */
package net.dormevik.haihinhmotchu.activities;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import net.dormevik.haihinhmotchu.Define;
import net.dormevik.haihinhmotchu.R;
import net.dormevik.haihinhmotchu.databases.SavedStore;
import net.dormevik.haihinhmotchu.tools.ScreenUtils;
import net.dormevik.haihinhmotchu.tools.sound.BackGroundSound;
import net.dormevik.haihinhmotchu.tools.sound.SoundPoolHelper;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Handler mHandler;
    protected int soundClickHint;
    protected int soundClickAnswer;
    protected int soundWrongAnswer;
    protected int soundCorrect;
    protected Bitmap emoji;
    protected BackGroundSound mBackGroundSound;
    protected SoundPoolHelper mSoundPoolHelper;
    protected ArrayList<String> listEmojis;
    public int deviceHeight;
    public int deviceWidth;
    public int[] array_bg_color;
    public int[] array_border_color;
    public String[] array_khich_le;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        // Runs inside super.onCreate, before a subclass's own onCreate body, so an override of
        // shouldGetImageFromAssets is consulted here and must not rely on subclass fields set
        // later.
        getArrayResources();
        deviceHeight = ScreenUtils.getHeight(this);
        deviceWidth = ScreenUtils.getWidth(this);
        loadSound();
        mBackGroundSound = new BackGroundSound(this);
        mBackGroundSound.execute();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music is only paused here; a subclass that wants it back must restart it in onResume, as
        // MainActivity does.
        mBackGroundSound.pauseSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable, including the background colour loop and delayed view
        // updates, so none of them runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        mBackGroundSound.releaseSound();
        mBackGroundSound.cancel(true);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: only the dialog's Yes button finishes the activity, with no
        // transition animation.
        buildDialogConfirm(getString(R.string.confirm_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    protected void playSound(int s) {
        if (SavedStore.getSound()) {
            mSoundPoolHelper.play(s);
        }
    }

    private void loadSound() {
        mSoundPoolHelper = new SoundPoolHelper(1, this);
        // The returned sound ids are what playSound expects as its argument.
        soundClickHint = mSoundPoolHelper.load(this, R.raw.clickhint, 1);
        soundClickAnswer = mSoundPoolHelper.load(this, R.raw.clickanswer, 1);
        soundWrongAnswer = mSoundPoolHelper.load(this, R.raw.wronganswer, 1);
        soundCorrect = mSoundPoolHelper.load(this, R.raw.correct, 1);
    }

    private void getArrayResources() {
        array_bg_color = getResources().getIntArray(R.array.bg_color);
        array_border_color = getResources().getIntArray(R.array.actionbar_color);
        array_khich_le = getResources().getStringArray(R.array.khich_le);
        if (shouldGetImageFromAssets()) {
            listEmojis = getListFileAssets("emoji");
        }
    }

    public int getRandomBgColor() {
        // A new Random is made on each call; an empty resource array would make nextInt throw.
        return array_bg_color[(new Random()).nextInt(array_bg_color.length)];
    }

    public int getRandomBorderColor() {
        return array_border_color[(new Random()).nextInt(array_border_color.length)];
    }

    public String getRandomKhichLe() {
        return array_khich_le[(new Random()).nextInt(array_khich_le.length)];
    }

    public Bitmap getRandomEmoji() {
        Bitmap bitmap = null;
        // Returns null when emoji listing was not requested, the listing failed, or the folder is
        // empty.
        if (listEmojis != null && listEmojis.size() != 0) {
            if (emoji != null) {
                // Only the latest emoji bitmap is kept; the one returned by the previous call is
                // recycled here and must not be drawn again.
                emoji.recycle();
            }
            String file_name = listEmojis.get((new Random()).nextInt(listEmojis.size()));
            bitmap = getBitmapFromAssets("emoji/" + file_name);
            emoji = bitmap;
        }
        return bitmap;
    }

    protected boolean shouldGetImageFromAssets() {
        return false;
    }

    private int colorBackground1;
    private int colorBackground2;
    private ObjectAnimator animatorBackground;
    /**
     * Each run fades from the last colour to a new random one over TIME_CHANGE_COLOR ms, then
     * records the new colour as the next start and reposts itself: colours A, B, C give A to B,
     * then B to C, and so on.
     */
    private Runnable runnableBackground = new Runnable() {
        @Override
        public void run() {
            colorBackground2 = getRandomBgColor();
            animatorBackground.setIntValues(colorBackground1, colorBackground2);
            animatorBackground.start();
            colorBackground1 = colorBackground2;
            mHandler.postDelayed(this, Define.TIME_CHANGE_COLOR);
        }
    };

    protected void animateBackgroundColor(View rootView) {
        colorBackground1 = getRandomBgColor();
        // The animator is created with one value only; the runnable sets the start and end pair
        // before each start, and it needs this animator to exist before its first run.
        animatorBackground = ObjectAnimator.ofInt(rootView, "backgroundColor", colorBackground1);
        animatorBackground.setEvaluator(new ArgbEvaluator());
        animatorBackground.setDuration(Define.TIME_CHANGE_COLOR);
        mHandler.post(runnableBackground);
    }

    public void buildDialogConfirm(String string, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setMessage(string)
                .setPositiveButton("Yes", onClickListener)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Any failure to open or decode the asset is ignored and yields null, so callers must accept a
     * null bitmap.
     */
    protected Bitmap getBitmapFromAssets(String string) {
        AssetManager assetManager = getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(string);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * An IOException gives null rather than an empty list, which getRandomEmoji checks for.
     */
    protected ArrayList<String> getListFileAssets(String string) {
        ArrayList<String> list = null;
        try {
            String[] images = getAssets().list(string);
            list = new ArrayList<>(Arrays.asList(images));
        } catch (IOException e) {
        }
        return list;
    }

    protected Bitmap getScreenShot(View view) {
        // The capture is always taken from the root view, so the whole window is saved whichever
        // view is passed in.
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
