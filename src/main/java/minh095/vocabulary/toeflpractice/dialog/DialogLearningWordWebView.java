/*
 * Runs a spell-the-word exercise in a dialog. setQuestion loads a word with its HTML meaning, an
 * optional photo and a voice path, and puts the word's shuffled letters on the keyboard buttons.
 * show sizes the window and plays the word's sound after half a second. Each tap in onClick must
 * match the next letter of the word; when the answer equals the word, afterTextChanged plays
 * feedback and, after two delays, starts a new round with one fewer hinted letter.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.GetSound;

public class DialogLearningWordWebView extends Dialog implements
        TextWatcher, View.OnClickListener {
    private final BaseActivity context;
    Handler handler = new Handler();
    Vibrator vibrator;
    boolean isDarkMode;
    /**
     * The trimmed word being spelled. setQuestion must set it before any tap or text change,
     * because onClick and afterTextChanged read it directly.
     */
    private String word;
    private WebView tvQuestion;
    /**
     * Meaning HTML from the last setQuestion call; when it is non-null, show wraps the window
     * height instead of filling the screen.
     */
    private String meaning;
    private TextView edResultWrite;
    private String voicePath;
    private GridLayout layoutKeyboard;
    private ImageView ivPhoto;
    /**
     * Last index of the word that still gets a highlight hint. It starts at length minus 2 and
     * drops by one after each completed round. For example, a 5-letter word hints indices 0 to 3,
     * then 0 to 2, and gives no hints once level is below 0.
     */
    int level;

    public DialogLearningWordWebView(BaseActivity context, boolean isDarkMode) {
        super(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.isDarkMode = isDarkMode;
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        // This must come before setContentView, because Android rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isDarkMode) {
            setContentView(R.layout.dialog_learning_word_webview_dark);
        } else {
            setContentView(R.layout.dialog_learning_word_webview);
        }
        setCancelable(true);
        findViewById(R.id.btClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvQuestion = findViewById(R.id.tvQuestion);
        tvQuestion.getSettings().setDefaultFontSize(18);
        // Returning true stops the WebView from following any link inside the meaning, so the
        // shown HTML stays in place.
        tvQuestion.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return true;
            }
        });
        edResultWrite = findViewById(R.id.edResultWrite);
        layoutKeyboard = findViewById(R.id.layoutKeyboard);
        ivPhoto = findViewById(R.id.ivPhoto);
        // The dialog watches its own answer view, so every setText from onClick or
        // startLevelLearning comes back through afterTextChanged.
        edResultWrite.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // This runs on every change, including the clear in startLevelLearning. Only an exact
        // match with the whole word starts the chain: the correct sound now, the word's sound 500
        // ms later, and the next round 1500 ms after that.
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

    /**
     * Starts the next round with one fewer hint, an empty answer and all buttons usable and
     * unhighlighted. The first letter is hinted unless level has gone below 0. The clear fires
     * afterTextChanged with an empty string, which never matches a non-empty word.
     */
    private void startLevelLearning() {
        level--;
        edResultWrite.setText("");
        resetAllState();
        if (level >= 0) {
            highlightNextWord(word.substring(0, 1));
        }
    }

    @Override
    public void onClick(View v) {
        // The answer's length is the index of the letter expected next. For the word "cat" with
        // "ca" typed, only a button showing "t" is accepted.
        String keyText = edResultWrite.getText().toString();
        Button buttonClick = (Button) v;
        char[] chars = word.toCharArray();
        char charNext = chars[keyText.length()];
        String text = buttonClick.getText().toString();
        if (text.equals(String.valueOf(charNext))) {
            // A used button is disabled, so each shuffled letter is typed once and
            // highlightNextWord skips it when a letter repeats.
            buttonClick.setEnabled(false);
            //play sound
            if (Character.isLetter(text.charAt(0))) {
                context.playAlphabetSound(text);
            }
            edResultWrite.setText(keyText + buttonClick.getText());
            int next = keyText.length() + 1;
            // next is the index of the letter after the one just typed; its button is hinted only
            // while that index is within level.
            if (next <= level) {
                highlightNextWord(String.valueOf(chars[next]));
            }
        } else {
            // A wrong key only vibrates for 100 ms and leaves the answer unchanged.
            vibrator.vibrate(100);
        }
    }

    /**
     * Activates the first still-enabled button whose text equals the letter. For a repeated
     * letter, the earlier unused copy gets the hint; nothing is activated if no enabled button
     * matches.
     */
    private void highlightNextWord(String text) {
        for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
            Button bt = (Button) layoutKeyboard.getChildAt(i);
            if (!bt.isEnabled()) {
                continue;
            }
            String btText = bt.getText().toString();
            if (btText.equals(text)) {
                bt.setActivated(true);
                return;
            }
        }

    }

    private void resetAllState() {
        for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
            Button bt = (Button) layoutKeyboard.getChildAt(i);
            bt.setEnabled(true);
            bt.setActivated(false);
        }
    }

    public void playSound() {
        // Falls back to context.playSound(word) when there is no voice path or GetSound returns no
        // player. A returned player starts once prepared and is released when it completes.
        if (voicePath != null) {
            MediaPlayer mp = GetSound.getSoundVocabulary(context, voicePath);
            if (mp != null) {
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            } else {
                context.playSound(word);
            }
        } else {
            context.playSound(word);
        }
    }

    public void setQuestion(String learnedWord, String meaning, String voicePath, String photoPath) {
        setQuestion(learnedWord, meaning, voicePath, photoPath, Gravity.CENTER);
    }

    public void setQuestion(String learnedWord, String meaning, String voicePath, String photoPath, int gravity) {
        // Rounds and sounds still pending for the previous word are dropped.
        handler.removeCallbacksAndMessages(null);
        this.word = learnedWord.trim();
        this.voicePath = voicePath;

        // For example, "table" gives level 3, so the first round hints the letters at indices 0 to
        // 3.
        level = word.length() - 2;
        int imageHeight = 120;
        this.meaning = meaning;
        if (meaning != null) {
            tvQuestion.loadDataWithBaseURL(null, meaning, "text/html", "UTF-8", null);
            imageHeight = 200;
        }
        if (photoPath != null) {
            try {
                // Height is 120 dp, or 200 dp when a meaning is shown. Image load errors are
                // ignored.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Tools.dpToPx(context, imageHeight));
                ivPhoto.setLayoutParams(layoutParams);
                Glide.with(context).load(photoPath).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPhoto);
            } catch (Exception e) {
            }
        }

        // One string per character, shuffled, so the keyboard shows the word's own letters,
        // duplicates included, in random order.
        List<String> letterWords = new ArrayList<>();
        for (char c : word.toCharArray()) {
            letterWords.add(String.valueOf(c));
        }
        Collections.shuffle(letterWords);

        // Buttons beyond the word's length are hidden. Each used button is refilled, attached to
        // onClick and reset.
        for (int i = 0; i < layoutKeyboard.getChildCount(); i++) {
            Button bt = (Button) layoutKeyboard.getChildAt(i);
            if (i < letterWords.size()) {
                bt.setVisibility(View.VISIBLE);
                bt.setText(letterWords.get(i));
                bt.setOnClickListener(this);
                bt.setEnabled(true);
                bt.setActivated(false);
                // This is repeated for each filled button. The filled buttons come before any
                // hidden ones, so the call after the last one finds the first letter among the new
                // texts.
                highlightNextWord(word.substring(0, 1));
            } else {
                bt.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (meaning != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        getWindow().setAttributes(params);
        // Plays the word's sound 500 ms after the dialog appears; dismiss and setQuestion cancel
        // it if it is still pending.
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
}
