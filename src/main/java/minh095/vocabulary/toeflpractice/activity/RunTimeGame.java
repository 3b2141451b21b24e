/*
 * Runs a timed vocabulary quiz: a water layer moves down the screen while a fish swims back and
 * forth, and each correct two-choice answer pushes the water back up. onCreate loads a vocabulary
 * list chosen by the incoming extras, builds questions from it and starts the intro animations.
 * The start button then begins the water run and shows the first question. onClick, back,
 * backDefault and the water run's end listener share isPlay, timeToRun, aniRun and the score text
 * in tvScore. Together they decide whether play continues, resets after a wrong answer or ends on
 * a timeout. The best score is kept under "high_score" in private preferences.
 */
package minh095.vocabulary.toeflpractice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelGMat;
import minh095.vocabulary.toeflpractice.model.ModelGre;
import minh095.vocabulary.toeflpractice.model.ModelIdoms;
import minh095.vocabulary.toeflpractice.model.ModelIeltsVoca;
import minh095.vocabulary.toeflpractice.model.ModelPhrasalVerb;
import minh095.vocabulary.toeflpractice.model.ModelProverb;
import minh095.vocabulary.toeflpractice.model.ModelSat;
import minh095.vocabulary.toeflpractice.model.ModelSlang;
import minh095.vocabulary.toeflpractice.model.ModelVocaDbNew;
import minh095.vocabulary.toeflpractice.model.ModelVocaNewVoice;
import minh095.vocabulary.toeflpractice.model.ModelVocaQuestion;
import minh095.vocabulary.toeflpractice.model.ModelVocaVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.VocaQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.CheckPurchase;
import minh095.vocabulary.toeflpractice.util.Fish_TranslateAnimation;
import minh095.vocabulary.toeflpractice.util.GetSound;

public class RunTimeGame extends BaseActivity implements View.OnClickListener {
    /**
     * Interval for checkShowAds: the ninth, eighteenth and every later ninth counted start or
     * wrong answer can show an interstitial.
     */
    public static final int LIFE_GAME = 9;
    @BindView(R.id.imgFish)
    ImageView imgFish;
    @BindView(R.id.imgRipple)
    ImageView imgRipple;
    @BindView(R.id.imgWater)
    ImageView imgWater;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.imgStartGame)
    Button imgStartGame;
    @BindView(R.id.btnOne)
    Button btnOne;
    @BindView(R.id.btnTwo)
    Button btnTwo;
    @BindView(R.id.layoutContainWater)
    RelativeLayout layoutContainWater;
    /**
     * Length in milliseconds of one full water run; getDefaultXy sets it to 5000, updateUI
     * shortens it as the score rises and a timeout sets it back to 5000.
     */
    long timeToRun;
    float density;
    /**
     * Fractions of the parent size, set by getDefaultXy, that the fish travels left (xDelta) and
     * the water travels down (yDelta).
     */
    float xDelta;
    float yDelta;
    /**
     * Length of each leg of the fish's swim; updateUI drops it to 5000 once the score passes 25.
     */
    long timeCa = 10000;
    /**
     * Index of the shown question in listQuestion; -1 means none yet, so updateUI's pre-increment
     * reaches 0 for the first question.
     */
    int questionNumber = -1;
    TranslateAnimation aniCa1, aniBack;
    Fish_TranslateAnimation aniRun;
    AnimationSet aniCa2;
    VocaQuestion questionCurrent;
    ArrayList<VocaQuestion> listQuestion;
    List<VocaVocabularyBase> listVocabulary;
    /**
     * Set true by a correct answer just before back() replaces the running water animation, so
     * aniRun's end listener only clears the flag instead of ending the game.
     */
    boolean isPlay = false;
    /**
     * Counts starts and wrong answers across games for checkShowAds; it is never reset.
     */
    int countShow = 0;
    /**
     * Parsed from tvScore by updateUI and used by playSoundFail as the final score.
     */
    int currentScore = -1;
    MediaPlayer mediaPlayer;
    /**
     * Kept so the next start click can dismiss the indefinite score message.
     */
    Snackbar snackBarScore;
    SharedPreferences sharedPreferences;

    @Override
    protected void onResume() {
        super.onResume();
        AppODealUtil.showBottomBanner(this);
    }

    /**
     * Sends the water from offset rangeY, a fraction of the parent height, back to rest, with
     * longer offsets taking longer. Each 0.1 band adds 100 ms, from 300 ms below 0.1 to 1200 ms at
     * 0.9 and above; for example 0.45 gives 700 ms. When it ends, the same aniRun object is
     * restarted from the top, so a duration updateUI set on it in the meantime applies to the new
     * run.
     */
    private void back(float rangeY) {

        aniBack = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, rangeY,
                Animation.RELATIVE_TO_PARENT, 0);
        if (rangeY < 0.1f) {
            aniBack.setDuration(300);
        } else if (rangeY >= 0.1f && rangeY < 0.2f) {
            aniBack.setDuration(400);
        } else if (rangeY >= 0.2f && rangeY < 0.3f) {
            aniBack.setDuration(500);
        } else if (rangeY >= 0.3f && rangeY < 0.4f) {
            aniBack.setDuration(600);
        } else if (rangeY >= 0.4f && rangeY < 0.5f) {
            aniBack.setDuration(700);
        } else if (rangeY >= 0.5f && rangeY < 0.6f) {
            aniBack.setDuration(800);
        } else if (rangeY >= 0.6f && rangeY < 0.7f) {
            aniBack.setDuration(900);
        } else if (rangeY >= 0.7f && rangeY < 0.8f) {
            aniBack.setDuration(1000);
        } else if (rangeY >= 0.8f && rangeY < 0.9f) {
            aniBack.setDuration(1100);
        } else {
            aniBack.setDuration(1200);
        }
        // Clears the running water animation so the return starts from the offset passed in rather
        // than blending with the old run.
        layoutContainWater.clearAnimation();
        layoutContainWater.startAnimation(aniBack);
        aniBack.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutContainWater.clearAnimation();
                layoutContainWater.startAnimation(aniRun);
            }
        });

    }

    /**
     * Builds the water run, moving the layout linearly from rest down by yDelta of the parent
     * height over timeRun milliseconds. fillAfter keeps it at the bottom when the run ends. It is
     * created once per start click and reused by back() for every later run.
     */
    public void setAnimationWaterRun(long timeRun) {
        aniRun = new Fish_TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, this.yDelta);
        aniRun.setDuration(timeRun);
        LinearInterpolator lin = new LinearInterpolator();
        aniRun.setInterpolator(lin);
        aniRun.setFillAfter(true);
        aniRun.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // water reached the end without a correct answer in time
                if (!isPlay) {
                    playSoundFail();
                    // A timeout also resets the difficulty, so the next run on the reused aniRun
                    // lasts 5000 ms again.
                    timeToRun = 5000;
                    aniRun.setDuration(timeToRun);
                } else {
                    // The end came from back() replacing this run after a correct answer, so the
                    // flag is cleared for the next run.
                    isPlay = false;
                }
            }
        });
        layoutContainWater.startAnimation(aniRun);

    }

    /**
     * Derives the travel fractions from the screen size in dp: xDelta = 1 - 60/dpWidth and yDelta
     * = 1 - 100/dpHeight. For a 360 x 640 dp screen, xDelta = 1 - 0.1667 ≈ 0.833 and yDelta = 1 -
     * 0.156 ≈ 0.844. It must run before setAnimationCa and the first water run, which read these
     * fields.
     */
    public void getDefaultXy() {
        timeToRun = 5000;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        float dpWidth = width / density;
        float dpHeight = height / density;

        xDelta = 100 - 6000 / dpWidth;
        yDelta = 100 - 10000 / dpHeight;

        xDelta = xDelta / 100;
        yDelta = yDelta / 100;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The best score lives under the key "high_score" in a private file of the same name.
        sharedPreferences = getSharedPreferences("high_score", MODE_PRIVATE);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // code stays 0 when there are no extras and becomes -1 when the key is missing;
            // neither matches a case, so the list stays empty and updateUI shows no question.
            int code = 0;
            String lessonName = "";
            listVocabulary = new ArrayList<>();
            if (bundle != null) {
                code = bundle.getInt("VOCA_LESSON_TABLE", -1);
                lessonName = bundle.getString("lesson_name");
                setTitle(lessonName + " save fish");
            }
            switch (code) {
                case 1:
                    // bundle is non-null here because code only becomes nonzero when it was read
                    // from the bundle.
                    int number = bundle.getInt("lesson_number");
                    listVocabulary.addAll(ModelVocaVocabulary.getVocabularyOfLesson(number));
                    break;
                case 2:
                    listVocabulary.addAll(ModelVocaDbNew.getVocabularyOfLesson(lessonName));
                    break;
                case 3:
                    listVocabulary.addAll(ModelVocaNewVoice.getVocabularyOfLesson(lessonName));
                    break;
                case 4:
                    listVocabulary.addAll(ModelIdoms.getVocHasLessonCategory(lessonName));
                    break;
                case 5:
                    listVocabulary.addAll(ModelSlang.getVocHasLessonCategory(lessonName));
                    break;
                case 6:
                    listVocabulary.addAll(ModelPhrasalVerb.getVocHasLessonCategory(lessonName));
                    break;
                case 7:
                    listVocabulary.addAll(ModelProverb.getVocHasLessonCategory(lessonName));
                    break;
                case 8:
                    listVocabulary.addAll(ModelGMat.getVocHasLessonCategory(lessonName));
                    break;
                case 9:
                    listVocabulary.addAll(ModelGre.getVocHasLessonCategory(lessonName));
                    break;
                case 10:
                    listVocabulary.addAll(ModelSat.getVocHasLessonCategory(lessonName));
                    break;
                case 11:
                    listVocabulary.addAll(ModelIeltsVoca.getVocHasLessonCategory(lessonName));
                    break;
            }
            setTitle(lessonName + " save fish");

            // Questions are built once here and rebuilt by updateUI after the last one has been
            // shown.
            listQuestion = ModelVocaQuestion.getGameQuestion(listVocabulary);

            // Runs before setAnimationCa, which needs xDelta.
            getDefaultXy();
            // The layout must give imgRipple and imgFish AnimationDrawable backgrounds, or the two
            // casts that follow throw ClassCastException.
            setContentView(R.layout.activity_run_time_game);
            ((AnimationDrawable) imgRipple.getBackground()).start();
            ((AnimationDrawable) imgFish.getBackground()).start();
            // The intro animation on the water ends by revealing the start button through
            // AnimationHelloGame.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fish_nenchay);
            imgWater.startAnimation(animation);
            animation.setAnimationListener(new AnimationHelloGame());
            setAnimationCa();
            btnOne.setOnClickListener(this);
            btnTwo.setOnClickListener(this);
            // showButtonStart later removes this listener while the button zooms and restores it
            // afterwards.
            imgStartGame.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        // A player stopped in onPause never completes, so it is released here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            // mediaPlayer may already have been released by its completion listener, and isPlaying
            // then throws IllegalStateException, which the empty catch absorbs.
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
        }
        super.onPause();
    }

    /**
     * Listener for the intro water animation whose only effect is to reveal the start button once
     * the intro finishes.
     */
    class AnimationHelloGame implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {


        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            showButtonStart();
        }

    }

    /**
     * Loops the fish without end. aniCa1 moves it left by xDelta of the parent width over timeCa,
     * and its end starts aniCa2, which mirrors the fish and moves it from -xDelta back to 0. The
     * end of aniCa2 starts aniCa1 again. The translate must stay the second child of aniCa2
     * because updateUI changes its duration through index 1.
     */
    public void setAnimationCa() {
        aniCa1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -xDelta,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0);
        aniCa1.setDuration(timeCa);
        aniCa2 = new AnimationSet(false);
        // mirror the fish horizontally for the way back
        ScaleAnimation scale = new ScaleAnimation(1.0f, -1.0f, 1.0f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        aniCa2.addAnimation(scale);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -xDelta, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        animation.setDuration(timeCa);
        aniCa2.addAnimation(animation);

        aniCa1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgFish.startAnimation(aniCa2);
            }
        });
        aniCa2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgFish.startAnimation(aniCa1);
            }
        });
        imgFish.startAnimation(aniCa1);//start anim
    }

    /**
     * Shows the start button with the zoom animation and ignores taps on it while the zoom runs,
     * by removing the click listener at animation start and restoring it at the end.
     */
    private void showButtonStart() {
        imgStartGame.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_button);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                imgStartGame.setOnClickListener(null);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgStartGame.setOnClickListener(RunTimeGame.this);
            }
        });
        imgStartGame.setAnimation(animation);
    }

    /**
     * Handles the start button and both answer buttons. rangeY is yDelta per millisecond of
     * timeToRun, and multiplying it by the value read from aniRun gives the offset passed to
     * back(). For yDelta 0.8, timeToRun 5000 and a reading of 2500, rangeY is 0.00016 and the
     * offset 0.4. Both are read before the switch, so they reflect the run in progress when the
     * button was pressed.
     */
    @Override
    public void onClick(View v) {
        float rangeY = yDelta / timeToRun;
        float timeAnim = 0;
        // aniRun is null until the first start click, and timeAnim then stays 0.
        if (aniRun != null) {
            timeAnim = aniRun.getTime();
        }
        switch (v.getId()) {
            case R.id.imgStartGame:

                // A start counts toward the interstitial interval.
                checkShowAds();
                setAnimationWaterRun(timeToRun);
                imgStartGame.setVisibility(View.INVISIBLE);
                tvQuestion.setVisibility(View.VISIBLE);
                btnOne.setVisibility(View.VISIBLE);
                btnTwo.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.VISIBLE);
                // Must follow setAnimationWaterRun because updateUI sets a duration on aniRun.
                updateUI();

                // A score message left over from a timeout is removed when a new game starts.
                if (snackBarScore != null && snackBarScore.isShown()) {
                    snackBarScore.dismiss();
                }

                break;
            case R.id.btnOne:
                // An answer is right when the button text equals the current question's correct
                // answer string, which updateUI placed on one of the buttons.
                if (btnOne.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                    playSoundVocabulary(questionCurrent);
                    isPlay = true;
                    back(rangeY * timeAnim);
                    // Loads the next question and any shorter run duration while the water is
                    // returning, before back() restarts aniRun.
                    updateUI();
                } else {
                    // A wrong answer ends the game at once through backDefault, with no score
                    // message and no fail sound.
                    isPlay = false;
                    backDefault();
                    checkShowAds();
                }
                break;
            case R.id.btnTwo:
                // Same handling as btnOne for the second choice.
                if (btnTwo.getText().toString().equals(questionCurrent.getCorrectAnswer())) {
                    playSoundVocabulary(questionCurrent);
                    isPlay = true;
                    back(rangeY * timeAnim);
                    updateUI();
                } else {
                    isPlay = false;
                    backDefault();
                    checkShowAds();
                }
                break;
            default:
                break;
        }
    }

    /**
     * On every ninth count (9, 18, 27 and so on) an interstitial is shown, unless
     * CheckPurchase.checkPurchaseAd returns true.
     */
    private void checkShowAds() {
        countShow++;
        if (countShow % LIFE_GAME == 0 && !CheckPurchase.checkPurchaseAd(this)) {
            AppODealUtil.showInterstitial(this);
        }
    }

    /**
     * Plays the recorded voice when the question has a voice path and GetSound returns a player;
     * otherwise falls back to playSound with the correct answer text. The player is stored in
     * mediaPlayer so onPause and onDestroy can reach it. Its prepared callback starts it and its
     * completion callback releases it.
     */
    public void playSoundVocabulary(VocaQuestion vocabularyBase) {

        if (vocabularyBase.getVoicePath() != null) {
            mediaPlayer = GetSound.getSoundVocabulary(this, vocabularyBase);
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                playSound(vocabularyBase.getCorrectAnswer());
            }
        } else {
            playSound(vocabularyBase.getCorrectAnswer());
        }
    }

    /**
     * Moves to the next question, adds one to the score, adjusts the speeds and fills the question
     * text and both buttons. The score is read from tvScore's text, which backDefault resets to
     * -1, so the start click's call shows 0 and each correct answer adds one. After the last
     * question, questionNumber returns to -1, the questions are rebuilt from listVocabulary and
     * the method calls itself for the first new one; an empty list leaves everything unchanged.
     */
    public void updateUI() {
        int score = 0;
        if (listQuestion.size() > 0) {
            if (questionNumber < listQuestion.size() - 1) {
                questionCurrent = listQuestion.get(++questionNumber);

                currentScore = Integer.parseInt(tvScore.getText().toString());
                score = ++currentScore;
                tvScore.setText(String.valueOf(score));
                // Above 5 the water run takes 9000 ms, above 10 8000, above 15 7000 and above 20
                // 6000. Above 25 only the fish speeds up, to 5000 ms per leg, and timeToRun keeps
                // its last value. A score of 5 or less leaves timeToRun as it is, such as 5000
                // after a timeout; a score of 12 gives 8000.
                if (currentScore > 25) {
                    timeCa = 5000;
                    aniCa1.setDuration(timeCa);
                    // Index 1 is the translate in aniCa2; index 0 is the mirroring scale.
                    aniCa2.getAnimations().get(1).setDuration(timeCa);
                } else if (currentScore > 20) {
                    timeToRun = 6000;
                } else if (currentScore > 15) {
                    timeToRun = 7000;
                } else if (currentScore > 10) {
                    timeToRun = 8000;
                } else if (currentScore > 5) {
                    timeToRun = 9000;
                }
                // aniRun must already exist, which the start click ensures before its first call
                // here.
                aniRun.setDuration(timeToRun);
                // Each question needs at least two entries in its answer set.
                btnOne.setText(questionCurrent.getAnswerSet().get(0).getAnswer());
                btnTwo.setText(questionCurrent.getAnswerSet().get(1).getAnswer());
                tvQuestion.setText(questionCurrent.getQuestion());

            } else {
                questionNumber = -1;
                listQuestion = ModelVocaQuestion.getGameQuestion(listVocabulary);
                updateUI();
            }
        }
    }

    /**
     * Ends the current game by hiding the controls and resetting the score text to -1 so the next
     * start shows 0. It shows the start button and moves the water from its current offset back to
     * rest over a fixed 800 ms. Unlike back(), it attaches no listener, so aniRun is not restarted
     * until the next start click. It reads aniRun, so a run must have been created by the start
     * button.
     */
    private void backDefault() {
        // hide the game controls and show the start button again
        tvQuestion.setVisibility(View.INVISIBLE);
        btnOne.setVisibility(View.INVISIBLE);
        btnTwo.setVisibility(View.INVISIBLE);
        tvScore.setVisibility(View.INVISIBLE);
        tvScore.setText("-1");

        showButtonStart();

        // Same offset formula as in onClick, using the current timeToRun.
        float rangeY = yDelta / timeToRun;
        float timeAnim = aniRun.getTime();
        aniBack = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, rangeY * timeAnim,
                Animation.RELATIVE_TO_PARENT, 0);
        aniBack.setDuration(800);
        layoutContainWater.clearAnimation();
        layoutContainWater.startAnimation(aniBack);
    }


    /**
     * Ends a game on timeout. The stored best is replaced only when currentScore is strictly
     * higher; a tie shows the normal score line. An indefinite message with the correct answer and
     * the scores stays until the next start click dismisses it. The screen is then reset through
     * backDefault and the wrong-answer sound plays, releasing its player when done.
     */
    private void playSoundFail() {
        int highScore = sharedPreferences.getInt("high_score", 0);
        View contentView = findViewById(android.R.id.content);
        if (highScore < currentScore) {
            sharedPreferences.edit().putInt("high_score", currentScore).apply();
            snackBarScore = Snackbar.make(contentView, "Answer : " + questionCurrent.getCorrectAnswer() + "\n" + "New Best Score : " + currentScore, Snackbar.LENGTH_INDEFINITE);
        } else {
            snackBarScore = Snackbar.make(contentView, "Answer : " + questionCurrent.getCorrectAnswer() + "\n" + "Score : " + currentScore + "\t-\t" + "Best : " + highScore, Snackbar.LENGTH_INDEFINITE);
        }
        // snackbar_text is the Material library's message view; its color is set to white before
        // showing.
        TextView snackTv = snackBarScore.getView().findViewById(R.id.snackbar_text);
        snackTv.setTextColor(Color.WHITE);
        snackBarScore.show();
        backDefault();
        MediaPlayer mediaWrong = GetSound.getMediaWrong(this);
        mediaWrong.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaWrong.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }

}
