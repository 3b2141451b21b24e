/*
 * Runs a timed multiple-choice test. It loads the questions for the chosen test number into a
 * ViewPager, records each answer that the question fragments report back, and scores the test when
 * it is submitted or when back is pressed. onCreate must call setupViewPager before it sets the
 * timer, because the time limit comes from the size of questionList. setCorrect and setIncorrect
 * store each answer in listAttempted under the current page and add a TestResultItem.
 * countCorrectAndShowResult pauses the timer, counts the answers, shows the result dialog, keeps
 * the lesson's best score with a timestamp, and sends UPDATE_LESSON_ACTION as a local broadcast.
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
import minh095.vocabulary.toeflpractice.model.ModelLesson;
import minh095.vocabulary.toeflpractice.model.ModelQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.BaseLesson;
import minh095.vocabulary.toeflpractice.model.pojo.BaseQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class TestViewActivity extends BaseTestViewActivity {

    MaterialIconView btnBookmark;
    MaterialIconView btnEditor;
    FloatingActionButton btnHelp;
    MaterialIconView btnLeft, btnRight;
    private Menu menu;
    /**
     * Read from the "lesson_number" extra; it selects the questions, builds the titles and finds
     * the lesson whose score is saved.
     */
    private int testNumber;


    private TextView textTimer;


    ViewPager viewPagerQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Falls back to test 1 when the extra is missing.
        testNumber = intent.getIntExtra("lesson_number", 1);
        setContentView(R.layout.activity_test_view);

        Toolbar toolbar = findViewById(R.id.toolbar);

        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);
        setSupportActionBar(toolbar);



        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
        btnEditor = findViewById(R.id.btnEditor);
        btnHelp = findViewById(R.id.btnHelp);
        btnBookmark = findViewById(R.id.btnBookmark);


        textTimer = findViewById(R.id.tvTimer);


        // setupViewPager fills questionList, and the timer calculation below depends on it, so
        // this order must stay.
        setupViewPager();
        setupBottomButton();

        // three minutes per question
        setTestTimeInSeconds(this.questionList.size() * 3 * 60);
        // For example, 20 questions give 20 * 3 * 60 = 3600 seconds, which is set just above
        // before the countdown is bound to textTimer.
        setupCountDown(textTimer);



        setTitle("Test Practice " + testNumber);

    }

    private void setupBottomButton() {

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoLeft();

            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gotoRight();

            }
        });

        btnBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveBookmark();

            }
        });

        btnEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The editor board gets the question text of the page currently shown.
                showEditorBoardDialog(questionList.get(viewPagerQuestion.getCurrentItem()).getQuestion());
            }
        });

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The help button does two jobs. While any question is unanswered it requests
                // 50/50 help on the current page; once every question has an entry, which is also
                // when its icon becomes the submit icon, it scores the test.
                if (listAttempted.size() < questionList.size()) {
                    // Looks up the fragment by an "android:switcher:" tag built from the pager id
                    // and the current position; the cast and the call expect a TestViewFragment to
                    // be attached under that tag.
                    TestViewFragment currentFragment = (TestViewFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + viewPagerQuestion.getCurrentItem());
                    currentFragment.requestHelp5050();
                } else {
                    countCorrectAndShowResult();
                }
            }
        });


        updateButtonUI();

    }



    private void updateButtonUI() {
    }

    private String buildTitle(int position) {
        // For example, position 0 of 20 questions in test 3 gives "1/20 (Test 3)".
        return String.valueOf(position + 1) + "/" + questionList.size() + " (Test " + testNumber +")";
    }

    public void setupViewPager() {

        // addAll appends to the list, and onCreate calls this once; restartTesting reuses the same
        // list and does not reload it.
        questionList.addAll(ModelQuestion.getQuestionOfTest(testNumber));
        TestPagerAdapter adapter = new TestPagerAdapter(getSupportFragmentManager(), this.questionList);
        viewPagerQuestion.setAdapter(adapter);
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



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    private void saveBookmark() {
    }

    /**
     * Shared by the pager adapter, the answer recording and the scoring; the field initializer
     * runs before onCreate, so the list exists when setupViewPager fills it.
     */
    List<BaseQuestion> questionList = new ArrayList<BaseQuestion>();

    @Override
    public BaseQuestion getQuestion(int position) {
        return this.questionList.get(position);
    }

    public void gotoLeft() {
        // On the first page this asks for -1; ViewPager clamps the index to a valid page, and the
        // same happens past the last page in gotoRight.
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() - 1, true);
    }

    public void gotoRight(){
        viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() + 1, true);
    }

    // question position -> 1 if answered correctly, 0 if incorrectly
    SparseIntArray listAttempted = new SparseIntArray();

    /**
     * One entry is added for each answer call, so answering a page again adds another entry, while
     * listAttempted keeps a single entry per page.
     */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    @Override
    public void setCorrect() {
        // Answering the same page again overwrites its entry, so listAttempted.size() counts
        // distinct answered questions.
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 1);
        // Once every question has an entry, the help button switches to the submit icon.
        if (listAttempted.size() == questionList.size()) {
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        }

        addResultItem(true, null);

    }

    @Override
    public void setIncorrect(String yourAnswer) {
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 0);
        if (listAttempted.size() == questionList.size()) {
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        }

        addResultItem(false, yourAnswer);

    }

    private void addResultItem(boolean isTrue, String yourAnswer) {
        // Reads the page currently shown, so this must run while the pager is still on the
        // question that was just answered.
        BaseQuestion q = getQuestion(viewPagerQuestion.getCurrentItem());
        TestResultItem item = new TestResultItem();
        item.question = q.getQuestion();
        item.correctAnswer = q.getAnswer();
        item.answers = new String[]{
                q.getOption1(),
                q.getOption2(),
                q.getOption3(),
                q.getOption4()
        };

        if (isTrue) {
            // For a correct answer the stored correct answer is recorded, and the null passed from
            // setCorrect is not used.
            item.yourAnswer = q.getAnswer();
        } else {
            item.yourAnswer = yourAnswer;
        }

        testResultItemList.add(item);
    }

    @Override
    protected void countCorrectAndShowResult() {
        // Pausing first stops the countdown while the result dialog is open; resumeTesting
        // continues it.
        countDownTimer.pauseTimer();
        int correct = 0;
        int failed = 0;
        int unattempted = 0;

        int dataSize = listAttempted.size();
        for (int i = 0; i < dataSize; i++) {
            if (listAttempted.valueAt(i) == 1) {
                correct++;
            } else {
                failed++;
            }
        }

        // For example, with 20 questions and 12 entries of which 9 are 1, the result is 9 correct,
        // 3 failed and 8 unattempted.
        unattempted = questionList.size() - dataSize;


        showResultDialog(correct, failed, unattempted, "Test " + testNumber + " Result",testResultItemList);

        //Save score
        BaseLesson lesson = ModelLesson.getLessonOfNumber(testNumber);

        // The score is raised only when this attempt is better, so the lesson keeps its best
        // result.
        if (lesson.getScore() < correct) {
            lesson.setScore(correct);

        }

        // Formats the time as a short month name, the day and a 12-hour clock with AM/PM, in the
        // default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, hh:mm a");
        String date = dateFormat.format(new Date());
        lesson.setLearnAt(date);

        lesson.save();


        // Any local receiver registered for UPDATE_LESSON_ACTION is told that the lesson's score
        // and time have changed.
        Intent intent = new Intent(UPDATE_LESSON_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; it scores the test and shows the result dialog.
        countCorrectAndShowResult();
    }

    @Override
    protected void restartTesting() {
        // Clears the answers, resets the icon to 50/50 and sets a new adapter so the pages are
        // rebuilt; the results and the countdown are then reset as well.
        listAttempted.clear();
        btnHelp.setImageResource(R.drawable.ic_5050);
        viewPagerQuestion.setAdapter(new TestPagerAdapter(getSupportFragmentManager(), questionList));
        viewPagerQuestion.setCurrentItem(0);
        testResultItemList.clear();
        setupCountDown(textTimer);
    }

    @Override
    protected void resumeTesting() {
        countDownTimer.resumeTimer();
    }



}
