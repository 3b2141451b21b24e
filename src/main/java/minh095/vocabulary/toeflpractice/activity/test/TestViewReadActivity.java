/*
 * Runs a timed reading test, showing one passage above a pager of questions about it. onCreate
 * loads the passage lesson and the test's questions, then starts a countdown sized by the question
 * count. The pages report answers through setCorrect and setIncorrect, which store each page's
 * outcome in listAttempted and a result snapshot in testResultItemList. The help button gives
 * 50/50 help until every page is answered, and then it submits. Submission, back and Up all go
 * through countCorrectAndShowResult, which pauses the timer, shows results, keeps the best score
 * and broadcasts a reading update.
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
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.test.TestPagerAdapter;
import minh095.vocabulary.toeflpractice.fragment.test.TestViewFragment;
import minh095.vocabulary.toeflpractice.model.ModelLessonRead;
import minh095.vocabulary.toeflpractice.model.ModelQuestionRead;
import minh095.vocabulary.toeflpractice.model.pojo.BaseLesson;
import minh095.vocabulary.toeflpractice.model.pojo.BaseQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.LessonRead;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;
import minh095.vocabulary.toeflpractice.ui_update.view.FitHeightViewPager;
import minh095.vocabulary.toeflpractice.util.AppUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class TestViewReadActivity extends BaseTestViewActivity {

    /**
     * A pager that sizes its height to fit its content, so the questions scroll together with the
     * passage inside the nested scroll view.
     */
    FitHeightViewPager viewPagerQuestion;
    MaterialIconView btnLeft, btnRight, btnEditor, btnBookmark;
    FloatingActionButton btnHelp;
    List<BaseQuestion> questionList = new ArrayList<>();
    /**
     * Maps a page index to 1 for correct or 0 for wrong; answering a page again replaces its
     * entry, so the size counts distinct answered pages.
     */
    SparseIntArray listAttempted = new SparseIntArray();
    /**
     * The passage lesson shown above the questions; it is loaded by the same number as the test.
     */
    LessonRead lessonRead;
    /**
     * Appends one snapshot for each answer event, including repeat answers on a page, for the
     * result dialog.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    private NestedScrollView nested_scroll_view;

    private int testNumber;

    private TextView textTimer;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to lesson 1 if the launching intent carries no "lesson_number" extra.
        int lessonNo = getIntent().getIntExtra("lesson_number", 1);
        testNumber = lessonNo;
        // Loaded before the layout is set, because the passage text is read from it later in this
        // method.
        lessonRead = ModelLessonRead.getLessonOfNumber(lessonNo);
        setContentView(R.layout.activity_test_read_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);
        nested_scroll_view = findViewById(R.id.nested_scroll_view);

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
        // Must come after setupViewPager fills questionList; it allows five minutes per question,
        // so 4 questions give 4 * 5 * 60 = 1200 seconds.
        setTestTimeInSeconds(questionList.size() * 5 * 60);
        setupCountDown(textTimer);

        ExpandableTextView expTv1 = findViewById(R.id.expand_text_view);
        // Renders the lesson's HTML content as styled text in the expandable passage view.
        expTv1.setText(AppUtils.fromHtml(lessonRead.getContent()));

        setTitle("Test Reading " + testNumber);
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
                // Passes the current page's question text to the editor board dialog.
                showEditorBoardDialog(questionList.get(viewPagerQuestion.getCurrentItem()).getQuestion());
            }
        });
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives 50/50 help while some page has no outcome; once every page is answered,
                // the same button submits the test.
                if (listAttempted.size() < questionList.size()) {
                    // Looks up the current page's fragment by the 'android:switcher:<pager
                    // id>:<position>' tag; the cast and the call depend on the fragments carrying
                    // that tag.
                    TestViewFragment testViewFragment = (TestViewFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + viewPagerQuestion.getCurrentItem());
                    testViewFragment.requestHelp5050();
                } else {
                    countCorrectAndShowResult();
                }
            }
        });
        updateButtonUI();
    }

    private String buildTitle(int position) {
        return (position + 1) + "/" + questionList.size() + " (Test Reading " + testNumber + ")";
    }

    public void setupViewPager() {
        // Fills the list shared by the adapter and every index lookup; it must run before the
        // timer length is computed.
        questionList.addAll(ModelQuestionRead.getQuestionOfTest(testNumber));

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
    }

    private void saveBookmark() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up is routed to onBackPressed, so it submits instead of leaving.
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
        // ViewPager clamps the index, so on the first page this leaves the pager where it is.
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() - 1, true);
    }

    public void gotoRight() {
        // On the last page the clamped index keeps the pager in place.
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() + 1, true);
    }

    @Override
    public void setCorrect() {
        // Records this page as correct, overwriting any earlier outcome; the icon turns to submit
        // only when every page has an entry.
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 1);
        if (listAttempted.size() == questionList.size())
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        // Passes null because addResultItem uses the correct answer as the chosen one when
        // isCorrect is true.
        addResultItem(true, null);
    }

    @Override
    public void setIncorrect(String yourAnswer) {
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 0);
        if (listAttempted.size() == questionList.size())
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        addResultItem(false, yourAnswer);
    }

    private void addResultItem(boolean isCorrect, String yourAnswer) {
        BaseQuestion question = getQuestion(viewPagerQuestion.getCurrentItem());
        TestResultItem temp = new TestResultItem();
        temp.question = question.getQuestion();
        temp.correctAnswer = question.getAnswer();
        // Stores all four options so the result view can list them beside the correct answer and
        // the chosen one.
        temp.answers = new String[]{question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4()};
        if (isCorrect) temp.yourAnswer = question.getAnswer();
        else temp.yourAnswer = yourAnswer;
        testResultItemList.add(temp);
    }

    @Override
    protected void countCorrectAndShowResult() {
        // Pauses the countdown while results are shown; resumeTesting continues it.
        countDownTimer.pauseTimer();
        int count = listAttempted.size();
        int correct = 0, wrong = 0;
        // For example, 5 questions with 4 entries, 3 of them 1, give correct 3, wrong 1 and
        // unAnswer 5 - 4 = 1.
        for (int i = 0; i < count; i++) {
            if (listAttempted.valueAt(i) == 1) correct++;
            else wrong++;
        }
        int unAnswer = questionList.size() - count;

        showResultDialog(correct, wrong, unAnswer, "Test Reading " + testNumber + " Result", testResultItemList);

        BaseLesson model = ModelLessonRead.getLessonOfNumber(testNumber);
        // Keeps only the best score; a lower result leaves the stored score as it was, but the
        // last-learned time is still updated.
        if (model.getScore() < correct) {
            model.setScore(correct);
        }
        // Formats the time as abbreviated month, day and 12-hour time with an AM/PM marker in the
        // default locale.
        model.setLearnAt(new SimpleDateFormat("MMM d, hh:mm a").format(new Date()));
        model.save();

        // Sends a local broadcast so receivers in the app registered for the reading update action
        // can refresh.
        Intent localIntent = new Intent(UPDATE_READING_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back shows the results instead of finishing the activity.
        countCorrectAndShowResult();
    }

    @Override
    protected void restartTesting() {
        // Clears the outcomes, resets the icon to 50/50, sets a new adapter over the same
        // questions, returns to the first page, clears the snapshots and starts a new countdown.
        listAttempted.clear();
        btnHelp.setImageResource(R.drawable.ic_5050);
        viewPagerQuestion.setAdapter(new TestPagerAdapter(getSupportFragmentManager(), questionList));
        viewPagerQuestion.setCurrentItem(0);
        testResultItemList.clear();
        setupCountDown(textTimer);
    }

    @Override
    protected void resumeTesting() {
        // Continues the countdown paused when the results were shown.
        countDownTimer.resumeTimer();
    }
}
