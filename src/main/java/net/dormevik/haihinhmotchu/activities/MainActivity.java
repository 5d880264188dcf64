/*
 * Runs the two-picture word quiz. Questions come from HHDatabase, and the current index and coin
 * count from SavedStore. updateUi builds one empty answer slot per letter of the answer plus a row
 * of shuffled letter tiles; tapping a tile fills the first empty slot, and once every slot holds a
 * letter checkAnswer either shows the success panel through onCorrect or bounces the slots.
 * Tapping a filled slot returns its letter. Coins pay for revealing a letter or skipping a
 * question, and onTiepTuc hides the success panel and builds the question that onCorrect has
 * already advanced to.
 */
package net.dormevik.haihinhmotchu.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.easyandroidanimations.library.BlinkAnimation;
import com.easyandroidanimations.library.BounceAnimation;
import com.easyandroidanimations.library.ScaleInAnimation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dormevik.haihinhmotchu.Define;
import net.dormevik.haihinhmotchu.R;
import net.dormevik.haihinhmotchu.controls.FlowLayout;
import net.dormevik.haihinhmotchu.databases.HHDatabase;
import net.dormevik.haihinhmotchu.databases.SavedStore;
import net.dormevik.haihinhmotchu.databinding.ActivityMainBinding;
import net.dormevik.haihinhmotchu.objects.CauHoi;
import net.dormevik.haihinhmotchu.objects.ObjectAnswer;
import net.dormevik.haihinhmotchu.objects.ObjectHint;
import net.dormevik.haihinhmotchu.tools.log.Logger;
import net.dormevik.haihinhmotchu.tools.log.Toaster;

public class MainActivity extends BaseActivity {
    private static final long TIME_POST_DELAY = 2000;
    private HHDatabase mDatabase;
    private List<CauHoi> mCauHois;
    private ArrayList<ObjectAnswer> objectAnswers;
    private ArrayList<ObjectHint> objectHints;
    private ArrayList<View> listViewsAnimation;
    private int widthAnswerItem;
    private int widthHintItem;
    private Bitmap oldBitmap1, oldBitmap2;
    private ActivityMainBinding binding;
    private boolean isFull;
    private int mCurrentQuestion;
    private int mCoins;
    private final float RATE_TEXT_HINT = 0.875f;
    private final float RATE_TEXT_ANSWER = 0.75f;
    private final float RATE_PADDING = 0.1f;
    private final int NUM_ITEM = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mDatabase = new HHDatabase(this);
        mCauHois = mDatabase.getAllCauHoi();
        animateBackgroundColor(binding.rootView);
        mCurrentQuestion = SavedStore.getCurrentQuestion();
        mCoins = SavedStore.getCurrentCoin();
        listViewsAnimation = new ArrayList<>();
        objectAnswers = new ArrayList<>();
        objectHints = new ArrayList<>();
        // each row holds NUM_ITEM items, each followed by a RATE_PADDING margin
        widthAnswerItem = (int) (deviceWidth * RATE_TEXT_ANSWER / 77.0f / RATE_PADDING);
        widthHintItem = (int) (deviceWidth * RATE_TEXT_HINT / 77.0f / RATE_PADDING);
        // The two containers get the same widths used for the tile sizes above, so NUM_ITEM tiles
        // plus margins fill one row.
        calculateSizeOfViews();
        // The saved index is used as it is, so it must be below the number of questions loaded.
        updateUi(mCurrentQuestion);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the music that BaseActivity.onPause paused.
        mBackGroundSound.startSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDatabase.close();
    }

    private void calculateSizeOfViews() {
        /**
         * ViewGroup chứa Answer
         */
        binding.flAnswer.getLayoutParams().width = (int) (deviceWidth * RATE_TEXT_ANSWER);

        /**
         * ViewGroup chứa Hint
         */
        binding.flHint.getLayoutParams().width = (int) (deviceWidth * RATE_TEXT_HINT);
    }

    /**
     * update UI
     *
     * @param currentQuestion: vi trí câu hỏi hiện tại
     */
    private void updateUi(int currentQuestion) {
        // The question number is shown 1-based, and the coin label always shows mCoins + 1, the
        // same figure the coin cost checks compare against.
        binding.textCurrentQuestion.setText((currentQuestion + 1) + "");
        binding.coin.setText((mCoins + 1) + "");

        /**
         * tạo danh sách kí tự đáp án
         */
        makeListText(mCauHois.get(currentQuestion));

        /**
         * remove tất cả trước khi add
         */
        binding.flAnswer.removeAllViews();
        binding.flHint.removeAllViews();

        /**
         * add các item của đáp án
         */
        for (int i = 0; i < objectAnswers.size(); i++) {
            // Answer tiles are also collected in listViewsAnimation so a wrong answer can bounce
            // them all.
            View child = getLayoutInflater().inflate(R.layout.item, null);
            child.findViewById(R.id.relItem).setOnClickListener(new ClickListenerAnswer(objectAnswers.get(i), child));
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(widthAnswerItem, widthAnswerItem);
            params.rightMargin = (int) (widthAnswerItem * RATE_PADDING);
            params.bottomMargin = (int) (widthAnswerItem * RATE_PADDING);
            child.setLayoutParams(params);
            binding.flAnswer.addView(child);
            // Linking each model to its view lets the listeners and onMoMotO reach the tile's text
            // view later.
            objectAnswers.get(i).setChild(child);
            listViewsAnimation.add(child);
        }

        /**
         * add các item của các kí tự gợi ý
         */
        for (int i = 0; i < objectHints.size(); i++) {
            View child = getLayoutInflater().inflate(R.layout.item_hint, null);
            TextView tvContent = child.findViewById(R.id.tvContent);
            tvContent.setText(objectHints.get(i).getText());
            tvContent.setTypeface(tvContent.getTypeface(), Typeface.BOLD);
            child.findViewById(R.id.relItem).setOnClickListener(new ClickListenerHint(objectHints.get(i), child));
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(widthHintItem, widthHintItem);
            params.rightMargin = (int) (widthHintItem * RATE_PADDING);
            params.bottomMargin = (int) (widthHintItem * RATE_PADDING);
            child.setLayoutParams(params);
            binding.flHint.addView(child);
            objectHints.get(i).setChild(child);
        }

        /**
         * giải phóng bitmap trước
         */
        if (oldBitmap1 != null)
            oldBitmap1.recycle();
        if (oldBitmap2 != null)
            oldBitmap2.recycle();

        /**
         * load đường dẫn hình/ không nên làm như vậy
         */
        Bitmap bm1 = getBitmapFromAssets("pics/h" + (currentQuestion + 1) + "_1.jpg");
        Bitmap bm2 = getBitmapFromAssets("pics/h" + (currentQuestion + 1) + "_2.jpg");
        binding.iv1.setImageBitmap(bm1);
        binding.iv2.setImageBitmap(bm2);
        oldBitmap1 = bm1;
        oldBitmap2 = bm2;
        // One random colour is shared so both picture frames match.
        int random = getRandomBorderColor();
        binding.relIvLeft.setBackgroundColor(random);
        binding.relIvRight.setBackgroundColor(random);
    }

    /**
     * thi hành kiểm tra đáp án người dùng đưa vào
     */
    private void checkAnswer() {
        // Reached only when every remaining slot holds a letter; on a wrong answer the letters
        // stay in place and the message hides after TIME_POST_DELAY (2000 ms).
        if (isCorrectAnswer()) {
            onCorrect();
        } else {
            /**
             * đưa ra thông báo đáp án sai
             */
            playSound(soundWrongAnswer);
            binding.tvWrong.setVisibility(View.VISIBLE);
            binding.tvWrong.setText(getString(R.string.tra_loi_sai));
            binding.tvWrong.setTextColor(ContextCompat.getColor(this, R.color.pink));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tvWrong.setVisibility(View.GONE);
                }
            }, TIME_POST_DELAY);
            for (View v : listViewsAnimation) {
                new BounceAnimation(v).animate();
            }
            new BounceAnimation(binding.tvWrong).animate();
        }
    }

    private void showCorrectUi() {
        // Clearing isFull lets hint taps work again on the next question.
        isFull = false;
        binding.coin.setText((mCoins + 1) + "");
        binding.tvFullAnswer.setText(mCauHois.get(mCurrentQuestion).getWordcomplete());
        binding.tvTangCoins.setText(String.format(getString(R.string.correct_tang_coins), Define.COIN_CORRECT));
        binding.imgSuccess.setImageBitmap(getRandomEmoji());
        new ScaleInAnimation(binding.imgSuccess).setDuration(1000).animate();
        new BlinkAnimation(binding.tvFullAnswer).animate();
        binding.tvSuccess.setText(getRandomKhichLe());
        binding.tvSuccess.setTextColor(getRandomBorderColor());
    }

    /**
     * Khi trả lời đúng hoặc khi sử dụng gợi ý qua màn
     */
    private void onCorrect() {
        playSound(soundCorrect);
        // Adds COIN_CORRECT and advances the question, back to the first after the last. Both
        // values are saved here, so a restart resumes at the next question.
        mCoins = mCoins + Define.COIN_CORRECT;
        binding.llMainContent.setVisibility(View.GONE);
        binding.llCorrectUi.setVisibility(View.VISIBLE);
        // showCorrectUi reads mCurrentQuestion for the full answer, so it must run before the
        // index advances below.
        showCorrectUi();
        mCurrentQuestion = (mCurrentQuestion + 1) % mCauHois.size();
        SavedStore.saveCurrentCoin(mCoins);
        SavedStore.saveCurrentQuestion(mCurrentQuestion);
    }

    public void onBack(View v) {
        playSound(soundClickAnswer);
        onBackPressed();
    }

    /**
     * Reveals one letter for COIN_OPEN_1_CHARACTER coins: the first empty slot shows its own
     * letter in cyan, a hint tile with that letter is hidden, and the slot is dropped from
     * objectAnswers so later fills and checks skip it.
     */
    public void onMoMotO(View v) {
        playSound(soundClickAnswer);
        buildDialogConfirm(String.format(getString(R.string.confirm_mo_mot_o), Define.COIN_OPEN_1_CHARACTER), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With mCoins at 19 the check passes (20 >= 20), leaving -1, which the label shows
                // as 0.
                if (mCoins + 1 >= Define.COIN_OPEN_1_CHARACTER) {
                    // When every slot is already filled, nothing happens and no coins are taken.
                    if (!isFull) {
                        mCoins = mCoins - Define.COIN_OPEN_1_CHARACTER;
                        SavedStore.saveCurrentCoin(mCoins);
                        binding.coin.setText((mCoins + 1) + "");
                        for (ObjectAnswer ob : objectAnswers) {
                            if (ob.getObjectHint() == null) {
                                TextView tvContent = ob.getChild().findViewById(R.id.tvContent);
                                tvContent.setText(ob.getText());
                                tvContent.setTextColor(Color.CYAN);
                                for (ObjectHint oh : objectHints) {
                                    if (oh.getText().equals(ob.getText())) {
                                        oh.getChild().setVisibility(View.INVISIBLE);
                                        break;
                                    }
                                }
                                // Removing inside the for-each is followed at once by break, so
                                // iteration never continues over the changed list.
                                objectAnswers.remove(ob);
                                if (isFull())
                                    checkAnswer();
                                break;
                            }
                        }
                    }
                } else
                    Toaster.showToast(MainActivity.this, getString(R.string.not_enough_coin));
            }
        });
    }

    /**
     * Shares a screenshot of the question through Android's share sheet, so the player can ask
     * friends (on Facebook among others).
     */
    public void onShareFb(View v) {
        playSound(soundClickAnswer);
        try {
            // The same cache file is overwritten on every share, and the provider authority built
            // from the package name must match a FileProvider declared for it.
            File file = new File(getCacheDir(), "share.png");
            FileOutputStream out = new FileOutputStream(file);
            // The PNG format is lossless, so the quality value of 100 has no effect.
            getScreenShot(v).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Read access to the file is granted through the URI flag; a failure to write it is
            // only logged, with nothing shown to the player.
            startActivity(Intent.createChooser(intent, null));
        } catch (IOException e) {
            Logger.d("share: " + e);
        }
    }

    public void onNextQuestion(View v) {
        playSound(soundClickAnswer);
        buildDialogConfirm(String.format(getString(R.string.confirm_next), Define.COIN_NEXT_QUESTION), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mCoins + 1 >= Define.COIN_NEXT_QUESTION) {
                    // onCorrect then adds COIN_CORRECT back, so a skip costs 90 coins net.
                    mCoins = mCoins - Define.COIN_NEXT_QUESTION;
                    onCorrect();
                } else
                    Toaster.showToast(MainActivity.this, getString(R.string.not_enough_coin));
            }
        });
    }

    public void onTiepTuc(View v) {
        playSound(soundClickAnswer);
        binding.llCorrectUi.setVisibility(View.GONE);
        binding.llMainContent.setVisibility(View.VISIBLE);
        // mCurrentQuestion already points at the next question, advanced in onCorrect.
        updateUi(mCurrentQuestion);
    }

    /**
     * Also stores the result in the isFull field, which the hint listener checks to ignore taps
     * once every slot is filled; an empty list counts as full.
     */
    private boolean isFull() {
        for (int i = 0; i < objectAnswers.size(); i++) {
            if (objectAnswers.get(i).getObjectHint() == null) {
                return isFull = false;
            }
        }
        return isFull = true;
    }

    /**
     * Letters are compared as text, so duplicate letters match whichever of their tiles was
     * placed; slots removed by onMoMotO are not checked.
     */
    private boolean isCorrectAnswer() {
        for (ObjectAnswer ob : objectAnswers) {
            if (ob.getObjectHint() == null || !ob.getText().equals(ob.getObjectHint().getText()))
                return false;
        }
        return true;
    }

    /**
     * có sử dụng Emoji trong asset
     */
    @Override
    protected boolean shouldGetImageFromAssets() {
        return true;
    }

    /**
     * Tapping a letter tile hides it and places its model in the leftmost empty slot; taps are
     * ignored while isFull is set.
     */
    private class ClickListenerHint implements View.OnClickListener {
        private ObjectHint objectHint;
        private View child;

        public ClickListenerHint(ObjectHint objectHint, View child) {
            this.objectHint = objectHint;
            this.child = child;
        }

        @Override
        public void onClick(View v) {
            if (!isFull) {
                playSound(soundClickHint);
                child.setVisibility(View.INVISIBLE);
                for (int i = 0; i < objectAnswers.size(); i++) {
                    ObjectAnswer ob = objectAnswers.get(i);
                    if (ob.getObjectHint() == null) {
                        ob.setObjectHint(objectHint);
                        ((TextView) ob.getChild().findViewById(R.id.tvContent)).setText(ob.getObjectHint().getText());
                        if (isFull())
                            checkAnswer();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Tapping a filled slot clears it, shows its letter tile again and clears isFull so tiles can
     * be placed; revealed slots hold no hint, so tapping them does nothing.
     */
    private class ClickListenerAnswer implements View.OnClickListener {
        private ObjectAnswer objectAnswer;
        private View child;

        public ClickListenerAnswer(ObjectAnswer objectAnswer, View child) {
            this.objectAnswer = objectAnswer;
            this.child = child;
        }

        @Override
        public void onClick(View v) {
            if (objectAnswer.getObjectHint() != null) {
                playSound(soundClickAnswer);
                isFull = false;
                objectAnswer.getObjectHint().getChild().setVisibility(View.VISIBLE);
                objectAnswer.setObjectHint(null);
                ((TextView) child.findViewById(R.id.tvContent)).setText("");
            }
        }
    }

    /**
     * Example: the answer "CON_MEO" loses its underscore and gives six slots; positions 6 to 13 of
     * a shuffled alphabet add eight decoys, and all fourteen letters are shuffled again. Decoys
     * may repeat answer letters, and an answer of MAX_HINT letters or more gets no decoys.
     */
    private void makeListText(CauHoi cauHoi) {
        objectAnswers.clear();
        objectHints.clear();
        listViewsAnimation.clear();
        int i;
        String s_ans = cauHoi.getKitu().replace("_", "");
        for (i = 0; i < s_ans.length(); i++) {
            ObjectAnswer objectAnswer = new ObjectAnswer();
            objectAnswer.setId(i);
            objectAnswer.setText("" + s_ans.charAt(i));
            objectAnswers.add(objectAnswer);
        }
        Logger.d("ANS:" + s_ans);
        String word = shuffle(Define.WORD);
        String s_hint = s_ans;
        for (i = s_hint.length(); i < Define.MAX_HINT; i++) {
            s_hint += word.charAt(i);
        }
        s_hint = shuffle(s_hint);
        for (i = 0; i < s_hint.length(); i++) {
            ObjectHint objectHint = new ObjectHint();
            objectHint.setId(i);
            objectHint.setText("" + s_hint.charAt(i));
            objectHints.add(objectHint);
        }
        Logger.d("HINT:" + s_hint);
    }

    /**
     * Draws a random remaining character at each step until none are left, so every ordering is
     * equally likely; an empty input gives an empty string.
     */
    private String shuffle(String input) {
        List<Character> characters = new ArrayList<Character>();
        for (char c : input.toCharArray()) {
            characters.add(c);
        }
        StringBuilder output = new StringBuilder(input.length());
        while (characters.size() != 0) {
            int randPicker = (int) (Math.random() * characters.size());
            output.append(characters.remove(randPicker));
        }
        return output.toString();
    }
}
