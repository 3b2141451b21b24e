/*
 * Runs a spelling drill for one word. setQuestion shows the word's meaning and an optional photo
 * and lays its letters, shuffled, onto the keyboard buttons; the learner then taps them in order
 * to rebuild the word. Each correct tap disables that button and appends its letter to the answer
 * text, whose change listener spots the finished word, plays the correct cue and the word's sound,
 * then starts a new round. Early letters are hinted by activating the next button to press, and
 * each round hints one letter fewer until none are hinted. setQuestion must run before the
 * keyboard is used, since onClick and afterTextChanged read word.
 */
package minh095.vocabulary.toeflpractice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.GetSound;

public class DialogLearningWord extends Dialog implements TextWatcher, View.OnClickListener {

    private String word;
    private String voicePath;
    private String meaning;
    private TextView tvQuestion;
    private TextView edResultWrite;
    private GridLayout layoutKeyboard;
    private ImageView ivPhoto;
    /**
     * Highest character index that still gets a hint. It is set to word length minus 2 and lowered
     * by one each round, so "cat" hints indexes 0 and 1 in the first round, index 0 in the second,
     * and nothing once level drops below 0.
     */
    int level;

    /**
     * Created on the thread that builds the dialog; that thread's looper runs the delayed sound
     * and round steps.
     */
    Handler handler = new Handler();
    Vibrator vibrator;
    boolean isDarkMode;
    private final BaseActivity context;


    public DialogLearningWord(BaseActivity context, boolean isDarkMode) {
        super(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.isDarkMode = isDarkMode;
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isDarkMode) {
            setContentView(R.layout.dialog_learning_word_dark);
        } else {
            setContentView(R.layout.dialog_learning_word);
        }

        setCancelable(true);
        findViewById(R.id.btClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvQuestion = findViewById(R.id.tvQuestion);
        edResultWrite = findViewById(R.id.edResultWrite);
        layoutKeyboard = findViewById(R.id.layoutKeyboard);
        ivPhoto = findViewById(R.id.ivPhoto);
        edResultWrite.addTextChangedListener(this);
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // When a meaning is set, the window height wraps its content; without one, the dialog
        // fills the screen height.
        if (meaning != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        getWindow().setAttributes(params);

        // The word is sounded half a second after the dialog appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playSound();
            }
        }, 500);
    }

    @Override
    public void dismiss() {
        // A closed dialog drops the sound and round still pending for its word.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on each letter that onClick appends and on the clear in startLevelLearning. Only
        // text equal to the whole word starts the sequence: correct cue, word sound at 500 ms, and
        // the next round 1500 ms after that.
        if (word.equals(s.toString())) {
            context.playMediaCorrect();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playSound();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startLevelLearning();
                        }
                    }, 1500);
                }
            }, 500);

        }
    }

    private void startLevelLearning() {
        // Clearing the text and re-enabling every button starts the round over, and the first
        // letter is hinted again only while level is still 0 or more.
        level--;
        edResultWrite.setText("");
        resetAllState();
        if (level >= 0) {
            highlightNextWord(word.substring(0, 1));
        }
    }

    @Override
    public void onClick(View v) {
        String textTyped = edResultWrite.getText().toString();
        final Button butChar = (Button) v;
        // The expected letter is the one at the index equal to the typed length. Any button
        // showing that letter is accepted, so either button of a repeated letter works; a wrong
        // button only vibrates for 100 ms.
        char ch = word.toCharArray()[textTyped.length()];
        if (butChar.getText().toString().equals(String.valueOf(ch))) {
            // Disabling the used button means each shuffled letter can be used only once per
            // round.
            butChar.setEnabled(false);
            String btText = butChar.getText().toString();
            // Only letters are voiced; a space or punctuation mark in the word is appended
            // silently.
            if (Character.isLetter(btText.charAt(0))) {
                context.playAlphabetSound(btText);
            }
            edResultWrite.setText(textTyped + butChar.getText());

            int nextIndex = textTyped.length() + 1;
            // Hints stop after index level. With level 1, tapping the letter at index 0 hints
            // index 1, but tapping index 1 hints nothing.
            if (nextIndex <= this.level) {
                char newChar = word.toCharArray()[nextIndex];
                highlightNextWord(String.valueOf(newChar));
            }

        } else {
            vibrator.vibrate(100);
        }
    }

    private void highlightNextWord(String charWord) {
        for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
            Button btLetter = (Button) layoutKeyboard.getChildAt(i);
            // Only the first enabled button with that letter is activated, so a repeated letter
            // lights one of its buttons. Activation is cleared only by resetAllState or
            // setQuestion.
            if (btLetter.isEnabled() && btLetter.getText().toString().equals(charWord)) {
                btLetter.setActivated(true);
                break;
            }
        }
    }

    private void resetAllState() {
        for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
            Button btLetter = (Button) layoutKeyboard.getChildAt(i);
            btLetter.setEnabled(true);
            btLetter.setActivated(false);
        }
    }

    public void playSound() {
        // A recorded file comes first: the player starts once prepared and releases itself when
        // playback completes. If there is no path or GetSound returns no player, the activity
        // speaks the word instead.
        if (voicePath != null) {
            MediaPlayer mediaPlayer = GetSound.getSoundVocabulary(context, voicePath);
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
                return;
            }
        }
        context.playSound(word);

    }

    public void setQuestion(String word, String explain, String voicePath, String img) {
        setQuestion(word, explain, voicePath, img, Gravity.CENTER);
    }

    public void setQuestion(String word, String explain, String voicePath, String img, int gravity) {
        // Rounds and sounds still pending for the previous word are dropped.
        handler.removeCallbacksAndMessages(null);
        // The word is trimmed before level and the keyboard are derived from it, so surrounding
        // spaces never become buttons; " cat " gives level 1 and three buttons.
        this.word = word.trim();
        this.voicePath = voicePath;
        this.level = this.word.length() - 2;
        //Add text

        this.meaning = explain;
        // Photo height in dp: 120 when the meaning is looked up by word, 200 when an explanation
        // is supplied.
        int heightPhoto = 120;

        if (explain != null) {
            tvQuestion.setText(AppUtils.fromHtml(explain), TextView.BufferType.SPANNABLE);
            tvQuestion.setGravity(gravity);
            heightPhoto = 200;
        } else {
            tvQuestion.setGravity(Gravity.LEFT);
            tvQuestion.setTextSize(18);
            // Without an explanation, AppUtils looks up the word's meaning in the target language
            // and writes it into tvQuestion.
            AppUtils.getMeaningText(this.word, tvQuestion, AppUtils.getTargetLanguage(context));

        }
        //Add Photo
        if (img != null) {
            // Exceptions thrown here are swallowed, which leaves the photo view with its new
            // height but no new image.
            try {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, Tools.dpToPx(context, heightPhoto));
                ivPhoto.setLayoutParams(params);
                Glide.with(context).load(img).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivPhoto);
            } catch (Exception ignored) {
            }

        }

        ArrayList<String> listChars = new ArrayList<>();
        for(char ch: this.word.toCharArray()){
            listChars.add(String.valueOf(ch));
        }

        Collections.shuffle(listChars);

        // Buttons past the word's length are hidden. Each shown button gets one shuffled letter
        // and is re-enabled and unhighlighted, and the word's first letter is hinted again.
        for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
            Button btLetter = (Button) layoutKeyboard.getChildAt(i);
            if(i < listChars.size()) {
                btLetter.setVisibility(View.VISIBLE);
                btLetter.setText(listChars.get(i));
                btLetter.setOnClickListener(this);
                btLetter.setEnabled(true);
                btLetter.setActivated(false);
                highlightNextWord(this.word.substring(0,1));
            } else {
                btLetter.setVisibility(View.GONE);
            }
        }
    }
}
