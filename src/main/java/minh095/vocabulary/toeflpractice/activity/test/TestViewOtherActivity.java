/*
 * Runs a timed multiple-choice test for one category and test number read from the launching
 * intent. onCreate loads the questions into a ViewPager whose pages report answers back through
 * setCorrect and setIncorrect. Those record each page's outcome in listAttempted and add a result
 * snapshot to testResultItemList. The help button asks the current page for a 50/50 hint until
 * every page has an outcome, and after that it submits the test. Submitting, the back key and the
 * Up button all go through countCorrectAndShowResult, which pauses the countdown, shows the result
 * dialog, keeps the best score and broadcasts an update. restartTesting resets the test and
 * resumeTesting continues it.
 */
package minh095.vocabulary.toeflpractice.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.test.TestPagerAdapter;
import minh095.vocabulary.toeflpractice.fragment.test.TestViewFragment;
import minh095.vocabulary.toeflpractice.model.ModelLessonOther;
import minh095.vocabulary.toeflpractice.model.ModelQuestionOther;
import minh095.vocabulary.toeflpractice.model.pojo.BaseQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.LessonOther;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class TestViewOtherActivity extends BaseTestViewActivity {

    /**
     * Intent extra keys for the test number and the category id; if either is missing, onCreate
     * falls back to 1.
     */
    public static final String LESSON_NUMBER_KEY = "LESSON_NUMBER_KEY";
    public static final String CAT_ID_KEY = "CAT_ID_KEY";
    ViewPager viewPagerQuestion;
    MaterialIconView btnLeft, btnRight, btnEditor, btnBookmark;
    FloatingActionButton btnHelp;
    List<BaseQuestion> questionList = new ArrayList<>();
    /**
     * Maps a page index to its outcome, 1 for correct and 0 for wrong; a repeat answer on the same
     * page overwrites its entry, so the size is the number of distinct pages answered.
     */
    SparseIntArray listAttempted = new SparseIntArray();
    /**
     * Holds one snapshot per answer event for the result dialog; unlike listAttempted it is
     * appended to rather than keyed by page.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    private int testNumber, catId;

    private TextView textTimer;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testNumber = getIntent().getIntExtra(LESSON_NUMBER_KEY, 1);
        catId = getIntent().getIntExtra(CAT_ID_KEY, 1);
        setContentView(R.layout.activity_test_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
        btnEditor = findViewById(R.id.btnEditor);
        btnHelp = findViewById(R.id.btnHelp);
        btnBookmark = findViewById(R.id.btnBookmark);
        textTimer = findViewById(R.id.tvTimer);
        setupViewPager();
        setupBottomButton();
        // Must come after setupViewPager, which fills questionList; it allows three minutes per
        // question, so 10 questions give 10 * 3 * 60 = 1800 seconds.
        setTestTimeInSeconds(questionList.size() * 3 * 60);
        setupCountDown(textTimer);
        setTitle(ModelLessonOther.getCatNameById(catId) + " Test " + testNumber);
    }

    private void setupBottomButton() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLeft();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRight();
            }
        });
        btnBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBookmark();
            }
        });
        btnEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current page's question text to the editor board dialog.
                showEditorBoardDialog(questionList.get(viewPagerQuestion.getCurrentItem()).getQuestion());
            }
        });
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While some page has no recorded outcome, the button acts as 50/50 help for the
                // current page; once every page is answered, it submits.
                if (listAttempted.size() < questionList.size()) {
                    // Finds the current page's fragment by the tag 'android:switcher:<pager
                    // id>:<position>'; the cast and the call only work if the pager's fragments
                    // carry that tag.
                    TestViewFragment testViewFragment = (TestViewFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + viewPagerQuestion.getCurrentItem());
                    testViewFragment.requestHelp5050();
                } else {
                    countCorrectAndShowResult();
                }
            }
        });
        // Sets the help button's first background before any page change happens.
        updateButtonUI();
    }

    private String buildTitle(int position) {
        return (position + 1) + "/" + questionList.size() + " ( " + ModelLessonOther.getCatNameById(catId) + " " + testNumber + ")";
    }

    public void setupViewPager() {
        // Appends this test's questions; the adapter and every index lookup in this class share
        // this list.
        questionList.addAll(ModelQuestionOther.getQuestionOfTest(testNumber, catId));

        TestPagerAdapter testPagerAdapter = new TestPagerAdapter(getSupportFragmentManager(), questionList);
        viewPagerQuestion.setAdapter(testPagerAdapter);

        viewPagerQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateButtonUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateButtonUI() {
        // Picks the help button background by comparing the current page index with the question
        // count; setCorrect and setIncorrect set the submit image separately once every page has
        // an outcome.
        if (viewPagerQuestion.getCurrentItem() < questionList.size())
            btnHelp.setBackgroundResource(R.drawable.ic_5050);
        else
            btnHelp.setBackgroundResource(R.drawable.ic_submit_all);
    }

    private void saveBookmark() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up behaves like back, so leaving through the toolbar also submits the test.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public BaseQuestion getQuestion(int position) {
        return questionList.get(position);
    }

    public void gotoLeft() {
        // Moves one page back with animation; ViewPager clamps the index, so on the first page the
        // pager stays where it is.
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() - 1, true);
    }

    public void gotoRight() {
        // Moves one page forward; on the last page the clamped index leaves the pager in place.
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() + 1, true);
    }

    @Override
    public void setCorrect() {
        // Overwrites any earlier outcome for this page, so the attempted count reaches the
        // question count only when each page has been answered.
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 1);
        if (listAttempted.size() == questionList.size()) btnHelp.setImageResource(R.drawable.ic_submit_all);
        // Passes null because addResultItem takes the chosen answer from the correct answer when
        // isCorrect is true.
        addResultItem(true, null);
    }

    @Override
    public void setIncorrect(String yourAnswer) {
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 0);
        if (listAttempted.size() == questionList.size()) btnHelp.setImageResource(R.drawable.ic_submit_all);
        addResultItem(false, yourAnswer);
    }

    private void addResultItem(boolean isCorrect, String yourAnswer) {
        BaseQuestion question = getQuestion(viewPagerQuestion.getCurrentItem());
        TestResultItem temp = new TestResultItem();
        temp.question = question.getQuestion();
        temp.correctAnswer = question.getAnswer();
        // Keeps all four options so the result view can show them next to both answers.
        temp.answers = new String[]{question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4()};
        if (isCorrect)
            temp.yourAnswer = question.getAnswer();
        else temp.yourAnswer = yourAnswer;
        testResultItemList.add(temp);
    }

    @Override
    protected void countCorrectAndShowResult() {
        // Stops the countdown while results are shown; resumeTesting starts it again.
        countDownTimer.pauseTimer();
        int count = listAttempted.size();
        int correct = 0, wrong = 0;
        // For example, 10 questions with 7 entries, 5 of them 1, give correct 5, wrong 2 and
        // unAnswer 10 - 7 = 3.
        for (int i = 0; i < count; i++) {
            if (listAttempted.valueAt(i) == 1) correct++;
            else wrong++;
        }
        int unAnswer = questionList.size() - count;

        showResultDialog(correct, wrong, unAnswer, ModelLessonOther.getCatNameById(catId) + " Test " + testNumber + " Result", testResultItemList);

        LessonOther model = ModelLessonOther.getLessonOfNumber(testNumber, catId);
        // Keeps the best score, so a lower result leaves the stored score as it was; the
        // last-learned time below is updated either way.
        if (model.getScore() < correct) {
            model.setScore(correct);
        }
        // Formats the time as abbreviated month, day and 12-hour clock with an AM/PM marker in the
        // default locale.
        model.setLearnAt(new SimpleDateFormat("MMM d, hh:mm a").format(new Date()));
        model.save();

        // Sends a local broadcast so receivers registered in the app for this action can refresh
        // the lesson's score.
        Intent localIntent = new Intent(UPDATE_OTHER_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back shows the results instead of closing the screen.
        countCorrectAndShowResult();
    }

    @Override
    protected void restartTesting() {
        // Clears the outcomes, resets the icon to 50/50, sets a new adapter over the same
        // questions, returns to the first page, empties the result snapshots and starts a new
        // countdown.
        listAttempted.clear();
        btnHelp.setImageResource(R.drawable.ic_5050);
        viewPagerQuestion.setAdapter(new TestPagerAdapter(getSupportFragmentManager(), questionList));
        viewPagerQuestion.setCurrentItem(0);
        testResultItemList.clear();
        setupCountDown(textTimer);
    }

    @Override
    protected void resumeTesting() {
        // Continues the countdown that countCorrectAndShowResult paused.
        countDownTimer.resumeTimer();
    }
}
