/*
 * Runs a four-choice practice test for one lesson, showing its questions one at a time and
 * recording each answer. A delayed step shows the next question on four buttons; a tap compares
 * the tapped text with the stored answer, colours the buttons, plays a sound and schedules the
 * next step after that sound's length. After the last question the step shows a completion
 * snackbar and the result dialog. Extra features read the current question: text-to-speech
 * playback, and a translation request whose target language comes from the toolbar spinner and is
 * saved under CURRENT_LANG. On pause, the best score for the lesson is saved.
 */
package minh095.vocabulary.toeflpractice.activity;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LanguageArrayAdapter;
import minh095.vocabulary.toeflpractice.adapter.TestResultAdapter;
import minh095.vocabulary.toeflpractice.model.ModelLesson;
import minh095.vocabulary.toeflpractice.model.ModelQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.Lesson;
import minh095.vocabulary.toeflpractice.model.pojo.QuestionORM;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;
import minh095.vocabulary.toeflpractice.ui_update.AppConfig;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.AppUtils;
import minh095.vocabulary.toeflpractice.util.CheckPurchase;
import minh095.vocabulary.toeflpractice.util.GetSound;

import org.json.JSONArray;
import org.json.JSONException;

public class PracticeTestActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Starts at -1 so the first scheduled step moves it to 0; it then holds the position of the
     * question on screen in questions.
     */
    protected int currentIndex = -1;
    /**
     * The handler and runnable together are the pending question step; each call to
     * scheduleNextQuestion replaces both, and onPause and onResume use them to cancel and repost
     * it.
     */
    protected Handler handler;
    protected Runnable runnable;
    /**
     * Counts only matching answers, so it is never larger than answerRecords.size(); it feeds the
     * dialog title and the saved best score.
     */
    protected int correctCount = 0;
    /**
     * True until the spinner's first selection callback, which fires from the adapter and
     * selection set in setupLanguageSpinner rather than from the user.
     */
    public boolean languageInitial = true;
    TextView questionText;
    TextView questionNumber;
    Button buttonOne;
    Button buttonTwo;
    Button buttonThree;
    Button buttonFour;
    int lessonNumber;
    TextToSpeech tts;
    QuestionORM currentQuestion;
    RecyclerView resultRecycler;
    AlertDialog resultDialog;
    private TextView translationView;
    private ArrayList<LanguageArrayAdapter.Language> languages;
    private ArrayList<QuestionORM> questions = new ArrayList<>();
    private ViewGroup adContainer;
    /**
     * One entry per answered question, in answer order, whether right or wrong; the result dialog
     * lists them.
     */
    public ArrayList<TestResultItem> answerRecords = new ArrayList<>();

    /**
     * Builds the language spinner from a string array whose entries are pipe-separated as code,
     * name and country code, and preselects the language saved in settings (default "vi"). Each
     * entry must have at least three parts, or the index reads below throw.
     */
    private void setupLanguageSpinner(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_lang);
        final Spinner languageSpinner = (Spinner) item.getActionView();
        languages = new ArrayList<>();
        //Language
        String[] langs = getResources().getStringArray(R.array.languages);
        LanguageArrayAdapter.Language currentLanguage = new LanguageArrayAdapter.Language();
        String currentLang = AppUtils.getAppSettings(getApplicationContext()).getString("CURRENT_LANG", "vi");
        for (String lang : langs) {
            String[] langItem = lang.split("\\|");
            LanguageArrayAdapter.Language languageItem = new LanguageArrayAdapter.Language();
            languageItem.setLangCode(langItem[0]);
            languageItem.setName(langItem[1]);
            languageItem.setCountryCode(langItem[2]);
            languages.add(languageItem);
            // Matching on the code plus the separator keeps a shorter saved code from matching a
            // longer one: with "zh" saved, an entry "zh-TW|..." does not match, but "zh|..." does.
            // With no match, currentLanguage stays a new empty Language.
            if (lang.startsWith(currentLang + "|")) {
                currentLanguage = languageItem;
            }
        }
        final LanguageArrayAdapter adapter = new LanguageArrayAdapter(PracticeTestActivity.this, android.R.layout.simple_list_item_1, languages);
        final int selectedPosition = adapter.getSelectedIndex(currentLanguage);
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                languageSpinner.setSelection(i);
                LanguageArrayAdapter.Language temp;
                // On the first callback the saved language's position is used instead of the
                // reported one, so the start-up selection rewrites the saved code; every later
                // callback saves the language the user picked.
                if (languageInitial) {
                    temp = adapter.getItem(selectedPosition);
                } else {
                    temp = adapter.getItem(i);
                }
                // commit() writes synchronously, so a translation tapped right after a change
                // already reads the new code.
                AppUtils.getAppSettings(getApplicationContext()).edit().putString("CURRENT_LANG", temp.getLangCode()).commit();
                languageInitial = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        languageSpinner.setAdapter(adapter);
        languageSpinner.setSelection(selectedPosition);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item still falls through to the superclass call, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_show_result:
                showResultDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_practice_result, menu);
        // The spinner lives in the menu's action view, so it can only be set up once the menu is
        // inflated.
        setupLanguageSpinner(menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_test);
        setupToolbar();
        questionText = findViewById(R.id.tvQuestion);
        translationView = findViewById(R.id.tvQuestionTranslate);
        questionNumber = findViewById(R.id.tvNumberQuestion);
        buttonOne = findViewById(R.id.btnAnswerOne);
        buttonTwo = findViewById(R.id.btnAnswerTwo);
        buttonThree = findViewById(R.id.btnAnswerThree);
        buttonFour = findViewById(R.id.btnAnswerFour);

        // With no extra in the intent the activity runs lesson 1.
        lessonNumber = getIntent().getIntExtra("lesson_number", 1);
        setTitle("آزمون " + lessonNumber);
        questions.addAll(ModelQuestion.getQuestionOfTest(lessonNumber));
        adContainer = findViewById(R.id.native_ad_container);
        // Posted with no delay, the first step runs after onCreate returns, so every view lookup
        // above it must finish first; the step reads those views.
        scheduleNextQuestion(0);
        setupSpeechButtons();
        setupTranslateButton();
    }

    /**
     * Sends the question text to the translation URL with source language "en" and the saved
     * target code, and shows the joined result under the question. A loading indicator is visible
     * from request start to finish, whatever the outcome.
     */
    private void setupTranslateButton() {
        final ImageView translateButton = findViewById(R.id.btnTranslate);
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AVLoadingIndicatorView indicator = findViewById(R.id.indicatorTranslate);
                // The question text goes in as an encoded parameter.
                String url = AppConfig.URL_TRANSLATE + "single?client=gtx&sl="
                        + "en"
                        + "&tl="
                        + AppUtils.getAppSettings(getApplicationContext()).getString("CURRENT_LANG", "vi")
                        + "&dt=t";
                // The index is captured at tap time so the reply can be checked against the
                // question then on screen.
                final int askedIndex = currentIndex;
                AsyncHttpClient translateClient = new AsyncHttpClient();
                translateClient.get(url, new RequestParams("q", questionText.getText().toString()), new JsonHttpResponseHandler() {


                    @Override
                    public void onStart() {
                        super.onStart();
                        indicator.setVisibility(View.VISIBLE);
                        indicator.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        indicator.hide();
                        indicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                        // A translation that comes after the next question is shown is dropped.
                        if (askedIndex != currentIndex) return;
                        StringBuilder stringBuilder = new StringBuilder();
                        try {
                            // The reply's first element is read as a list of segments, and element
                            // 0 of each segment is appended in order. If parsing fails part-way,
                            // the text gathered so far is still shown.
                            JSONArray firstParsing = response.getJSONArray(0);
                            for (int i = 0; i < firstParsing.length(); i++) {
                                stringBuilder.append(firstParsing.getJSONArray(i).getString(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String translateResult = stringBuilder.toString();
                        translationView.setText(translateResult);
                        translationView.setVisibility(View.VISIBLE);
                    }

                });
            }
        });

    }

    @Override
    public void finish() {
        // The speech engine is stopped and released when the activity finishes (not on pause), or
        // at the latest in onDestroy.
        if (tts != null) {
            // stop() ends any speech in progress before shutdown() frees the engine.
            tts.stop();
            tts.shutdown();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Runs whether or not finish already shut the engine down, because tts is not cleared
        // there.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    private void setupSpeechButtons() {
        // The engine starts asynchronously; US English is set only once initialisation reports no
        // error. A speak call made before that may produce no speech.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                }
            }
        });
        // Each speaker button speaks the current text of its view. The cast to String expects that
        // text to have been set from a plain String, as scheduleNextQuestion does.
        ImageView speakQuestionButton = findViewById(R.id.btnSpeakVocabularyQuestion);
        speakQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String vocabularyAudio = (String) questionText.getText();
                speak(vocabularyAudio);
            }
        });

        ImageView speakOneButton = findViewById(R.id.btnSpeakVocabularyOne);
        speakOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String vocabularyAudio = (String) buttonOne.getText();
                speak(vocabularyAudio);
            }
        });

        ImageView speakTwoButton = findViewById(R.id.btnSpeakVocabularyTwo);
        speakTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String vocabularyAudio = (String) buttonTwo.getText();
                speak(vocabularyAudio);
            }
        });

        ImageView speakThreeButton = findViewById(R.id.btnSpeakVocabularyThree);
        speakThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String vocabularyAudio = (String) buttonThree.getText();
                speak(vocabularyAudio);
            }
        });

        ImageView speakFourButton = findViewById(R.id.btnSpeakVocabularyFour);
        speakFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String vocabularyAudio = (String) buttonFour.getText();
                speak(vocabularyAudio);
            }
        });
    }

    /**
     * The SDK level check chooses between the bundle-based call and the older map-based call; both
     * flush the queue, so a new tap cuts off speech already playing.
     */
    public void speak(String s) {
        // Select the correct method
        // API level 21 is the first with the four-argument speak call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            speakModern(s);
        } else {
            speakLegacy(s);
        }
    }

    @SuppressWarnings("deprecation")
    private void speakLegacy(String s) {
        HashMap<String, String> params = new HashMap<>();
        // Every legacy utterance shares one fixed id.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(s, TextToSpeech.QUEUE_FLUSH, params);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakModern(String s) {
        // The id is this activity's hash code as text, so every utterance from one activity
        // instance shares it.
        String utteranceId = hashCode() + "";
        tts.speak(s, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    /**
     * Hiding the translation stops the previous question's translation from showing under a new
     * question.
     */
    protected void showQuestion(String question) {
        questionText.setText(question);
        translationView.setVisibility(View.GONE);
    }

    protected void showQuestionNumber(String number) {
        questionNumber.setText(number);
    }

    /**
     * Creates the step that either advances to the next question or ends the test, and posts it
     * after delayMilis milliseconds. A new Handler is created each time and replaces the stored
     * one.
     */
    public void scheduleNextQuestion(int delayMilis) {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // A step that has run is no longer pending, so onResume does not post it again.
                runnable = null;
                // With 10 questions, steps run with currentIndex 0 to 8 advance it (to 9 at most);
                // with currentIndex 9 the test is complete. An empty question list goes straight
                // to completion, and the result dialog then stays hidden because no answers exist.
                if (currentIndex < (questions.size() - 1)) {
                    // Buttons get their click listener back and lose any colouring before the new
                    // options are shown, since an answer tap removed both.
                    resetAnswerButtons();
                    currentIndex++;
                    // The label counts from 1: currentIndex 2 of 10 questions shows "3/10".
                    showQuestionNumber((currentIndex + 1) + "/" + questions.size());
                    currentQuestion = questions.get(currentIndex);
                    showQuestion(currentQuestion.getQuestion());
                    buttonOne.setText(currentQuestion.getOption1());
                    buttonTwo.setText(currentQuestion.getOption2());
                    buttonThree.setText(currentQuestion.getOption3());
                    buttonFour.setText(currentQuestion.getOption4());
                } else {
                    showQuestionNumber("Complete");
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), " ", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Return", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onBackPressed();
                                }
                            });
                    snackbar.show();
                    showResultDialog();
                }

                // A native ad is loaded into the container after every step, including the
                // completion step, unless the purchase check returns true.
                if (!CheckPurchase.checkPurchaseAd(PracticeTestActivity.this)) {
                    AppODealUtil.showRandomNativeAdLarge(PracticeTestActivity.this, adContainer, getString(R.string.facebook_native_ad_all), true);
                }
            }
        };
        handler.postDelayed(runnable, delayMilis);
    }

    /**
     * Attaches this activity as the click listener of all four answer buttons, which turns
     * answering back on after disableAnswerButtons.
     */
    public void resetAnswerButtons() {
        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);
        buttonFour.setOnClickListener(this);
        //reset color
        buttonOne.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_circle));
        buttonTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_circle));
        buttonThree.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_circle));
        buttonFour.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_circle));
    }

    /**
     * Removing the listeners stops a second tap during the feedback sound from recording another
     * answer or scheduling a second step.
     */
    public void disableAnswerButtons() {
        buttonOne.setOnClickListener(null);
        buttonTwo.setOnClickListener(null);
        buttonThree.setOnClickListener(null);
        buttonFour.setOnClickListener(null);
    }

    /**
     * Answers are disabled first; once the player reports it is prepared, playback starts and the
     * next step is scheduled with the sound's duration in milliseconds as its delay, so the next
     * question appears as the sound ends. The player releases itself on completion.
     */
    public void playCorrectSound() {
        disableAnswerButtons();
        MediaPlayer mp = GetSound.getMediaCorrect(this);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                scheduleNextQuestion(mediaPlayer.getDuration());
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
    }

    /**
     * Same sequence as playCorrectSound with the wrong-answer sound: disable answers, start on
     * prepared, schedule the next step after the sound's length, release on completion.
     */
    public void playWrongSound() {
        disableAnswerButtons();
        MediaPlayer mp = GetSound.getMediaWrong(this);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                scheduleNextQuestion(mediaPlayer.getDuration());
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Stays empty if the view is not one of the four answer buttons, which then counts as a
        // wrong answer.
        String chosenAnswer = "";
        switch (view.getId()) {
            case R.id.btnAnswerFour:
                chosenAnswer = buttonFour.getText().toString();
                break;
            case R.id.btnAnswerOne:
                chosenAnswer = buttonOne.getText().toString();
                break;
            case R.id.btnAnswerThree:
                chosenAnswer = buttonThree.getText().toString();
                break;
            case R.id.btnAnswerTwo:
                chosenAnswer = buttonTwo.getText().toString();
                break;
        }
        // The correct button is coloured on every tap, so the right answer is always shown after a
        // wrong one.
        highlightCorrectChoice();
        // Answers are compared by their text with the stored answer, not by button position. Both
        // branches record the same kind of item; only the count, colouring and sound differ.
        if (chosenAnswer.equals(currentQuestion.getAnswer())) {
            correctCount++;
            playCorrectSound();
            answerRecords.add(new TestResultItem(currentQuestion.getQuestion(), answers(), currentQuestion.getAnswer(), chosenAnswer));
        } else {
            highlightWrongChoices();
            playWrongSound();
            answerRecords.add(new TestResultItem(currentQuestion.getQuestion(), answers(), currentQuestion.getAnswer(), chosenAnswer));
        }
    }

    /** The four choices of the current question, for its row in the result list. */
    private String[] answers() {
        return new String[]{currentQuestion.getOption1(), currentQuestion.getOption2(), currentQuestion.getOption3(), currentQuestion.getOption4()};
    }

    /**
     * Colours every button except the one whose text equals the stored answer, which includes the
     * tapped wrong button. If no button's text equals the answer, no button is coloured.
     */
    private void highlightWrongChoices() {
        //set background wrong
        if (buttonFour.getText().toString().equals(currentQuestion.getAnswer())) {
            buttonOne.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
            buttonTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
            buttonThree.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
        }
        if (buttonThree.getText().toString().equals(currentQuestion.getAnswer())) {
            buttonOne.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
            buttonTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
            buttonFour.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
        }
        if (buttonTwo.getText().toString().equals(currentQuestion.getAnswer())) {
            buttonOne.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
            buttonFour.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
            buttonThree.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
        }
        if (buttonOne.getText().toString().equals(currentQuestion.getAnswer())) {
            buttonFour.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
            buttonTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
            buttonThree.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_wrong));
        }
    }

    /**
     * Colours any button whose text equals the stored answer; if none matches, nothing is
     * coloured.
     */
    private void highlightCorrectChoice() {
        if (buttonFour.getText().toString().equals(currentQuestion.getAnswer())) {
            buttonFour.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_correct));
        }
        if (buttonThree.getText().toString().equals(currentQuestion.getAnswer())) {
            buttonThree.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_correct));
        }
        if (buttonTwo.getText().toString().equals(currentQuestion.getAnswer())) {
            buttonTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_correct));
        }
        if (buttonOne.getText().toString().equals(currentQuestion.getAnswer())) {
            buttonOne.setBackground(ContextCompat.getDrawable(this, R.drawable.background_button_check_correct));
        }
    }

    /**
     * Builds a new dialog on each call, from the end of the test or from the menu during it,
     * titled with correct answers over answers given, for example "Result : 7/10". With no answers
     * yet nothing is shown.
     */
    public void showResultDialog() {
        if (answerRecords.size() > 0) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_result_practice, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setTitle("Result : " + correctCount + "/" + answerRecords.size());
            resultRecycler = dialogView.findViewById(R.id.rcvResultPractice);
            resultRecycler.setHasFixedSize(true);
            resultRecycler.setLayoutManager(new LinearLayoutManager(this));
            TestResultAdapter adapter = new TestResultAdapter(this, answerRecords);
            resultRecycler.setAdapter(adapter);
            resultDialog = dialogBuilder.create();
            resultDialog.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A question step cancelled in onPause runs now.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    protected void onPause() {
        // Cancelling stops a pending question step from running while the activity is paused;
        // onResume posts it again.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // Saves only an improved score: with 6 stored and correctCount 7, the lesson gets 7 and a
        // new timestamp; with 7 stored, nothing is written.
        Lesson l = ModelLesson.getLessonOfNumber(lessonNumber);
        if (l.getScore() < correctCount) {
            l.setScore(correctCount);
            // The timestamp is formatted in the default locale as abbreviated month, day,
            // two-digit year and 12-hour time with an AM/PM marker.
            l.setLearnAt(new SimpleDateFormat("MMM d, yy hh:mm a").format(new Date()));
            l.save();
        }
        super.onPause();
    }
}
