/*
 * Runs a timed multiple-choice listening quiz for one topic, showing one question per ViewPager
 * page. onCreate reads the topic id and flags, and setupViewPager loads the questions from one of
 * three models. Only then is the time limit set, because it is derived from the question count.
 * setCorrect and setIncorrect record each page's outcome in listAttempted and add a
 * TestResultItem. The help button asks the current page for a 50/50 hint until every page has an
 * outcome, and after that it submits. Submitting and pressing back both show the result dialog;
 * restartTesting clears the state and rebuilds the pages.
 */
package minh095.vocabulary.toeflpractice.activity.listen;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.test.BaseListeningQuizActivity;
import minh095.vocabulary.toeflpractice.adapter.test.ListeningPagerAdapter;
import minh095.vocabulary.toeflpractice.fragment.test.ListeningQuizFragment;
import minh095.vocabulary.toeflpractice.model.ModelListening;
import minh095.vocabulary.toeflpractice.model.ModelListeningNew;
import minh095.vocabulary.toeflpractice.model.ModelListeningToefl;
import minh095.vocabulary.toeflpractice.model.pojo.ListenQuiz;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ListenTestViewActivity extends BaseListeningQuizActivity {
    /**
     * Key of the intent extra holding the quiz id, which each model uses both to load the
     * questions and to look up the title.
     */
    public static final String TOPIC_ID = "topic_id";
    public static final String MAIN_CATEGORY = "main_category";

    private String quizId;
    private Menu menu;

    ViewPager viewPagerQuestion;

    /**
     * Filled once in setupViewPager; its indexes match the page positions, which getQuestion, the
     * editor button and addResultItem all rely on.
     */
    List<ListenQuiz> questionList = new ArrayList<>();

    /** Attempted questions by page index; 1: correct, 0: incorrect */
    SparseIntArray listAttempted = new SparseIntArray();

    /** To count the result, we have to keep track of attempt question list
     * and wrong answers */
    List<TestResultItem> testResultItemList = new ArrayList<>();

    MaterialIconView btnLeft;
    MaterialIconView btnRight;
    MaterialIconView btnEditor;
    MaterialIconView btnBookmark;

    FloatingActionButton btnHelp;

    /** Control the countDown time */
    private TextView textTimer;

    /**
     * Checked before general in both getTopicTitle and setupViewPager, so if both flags were true
     * the ModelListeningToefl source would win.
     */
    private boolean mainCat;
    /** "General" topics are rows of the Listening table. */
    private boolean general;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before setupViewPager, because they pick the data source: a
        // main category reads ModelListeningToefl, a "General" topic ModelListening, any other
        // topic ModelListeningNew.
        quizId = getIntent().getStringExtra(TOPIC_ID);
        mainCat = getIntent().getBooleanExtra(MAIN_CATEGORY, false);
        // equals is called on the constant, so a missing "category" extra gives false rather than
        // an exception.
        general = ListenMenuActivity.GENERAL_CATEGORY.equals(getIntent().getStringExtra("category"));

        setContentView(R.layout.activity_test_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        /** Init views */
        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
        btnEditor = findViewById(R.id.btnEditor);
        btnHelp = findViewById(R.id.btnHelp);
        btnBookmark = findViewById(R.id.btnBookmark);
        textTimer = findViewById(R.id.tvTimer);

        /** Setup viewpager, add bottom button, default total time for
         * a listening quiz */
        setupViewPager();
        setupBottomButton();
        // Three minutes per question; for example, 10 questions give 3 * 10 * 60 = 1800 seconds.
        // Run before setupViewPager, the list would be empty and the limit would be 0.
        setTestTimeInSeconds(3 * questionList.size() * 60);
        setupCountDown(textTimer);

        // title name
        setTitle(getTopicTitle());
    }

    /**
     * Makes the same three-way source choice as setupViewPager, and is used for the toolbar title
     * and the result dialog's title.
     */
    public String getTopicTitle() {
        if (mainCat) {
            return ModelListeningToefl.getListeningHasId(quizId).getTitle();
        } else if (general) {
            return ModelListening.getListeningHasId(quizId).getTitle();
        } else {
            return ModelListeningNew.getListeningHasId(quizId).getTitle();
        }
    }

    private void setupBottomButton() {
        /** Setup bottom button action */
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
                ListenQuiz question = questionList.get(
                        viewPagerQuestion.getCurrentItem());
                showEditorBoardDialog(question.getQuestion());
            }
        });

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** If all the question are not attempted yet, help, if not,
                 * submit */
                if (listAttempted.size() < questionList.size()) {
                    // Finds the visible page's fragment by the tag "android:switcher:<pager
                    // id>:<position>", which relies on the pager adapter tagging its pages in that
                    // form.
                    String tag = "android:switcher:" + R.id.viewPagerQuestion
                            + ":" + viewPagerQuestion.getCurrentItem();
                    ListeningQuizFragment fragment = (ListeningQuizFragment)
                            getSupportFragmentManager().findFragmentByTag(tag);
                    fragment.requestHelp5050();
                } else {
                    countCorrectAndShowResult();
                }
            }
        });

        updateButtonUI();
    }

    private void updateButtonUI() {
    }

    private void saveBookmark() {
    }

    /**
     * Builds a position label; for example, index 0 of 10 questions for quiz "3" gives "1/10 (Test
     * 3)".
     */
    private String buildTitle(int currentIndex) {
        return ((currentIndex + 1) + "/" + questionList.size()
                + " (Test " + quizId + ")");
    }

    public void setupViewPager() {
        List<ListenQuiz> list = mainCat ? ModelListeningToefl.getListeningQuizzes(quizId) :
        general ? ModelListening.getListeningQuizzes(quizId) : ModelListeningNew.getListeningQuizzes(quizId);

        questionList.addAll(list);

        viewPagerQuestion.setAdapter(new ListeningPagerAdapter(
                getSupportFragmentManager(), questionList));
        // Keeps every question page attached rather than only the neighbours of the visible one.
        viewPagerQuestion.setOffscreenPageLimit(questionList.size());
        viewPagerQuestion.addOnPageChangeListener(new ViewPager
                .OnPageChangeListener() {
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

    @Override
    public ListenQuiz getQuestion(int position) {
        return questionList.get(position);
    }

    public void gotoLeft() {
        // At the first or last page the new index falls outside the adapter's range, and ViewPager
        // clamps it, so the page does not move.
        viewPagerQuestion.setCurrentItem(
                viewPagerQuestion.getCurrentItem() - 1, true);

    }

    public void gotoRight() {
        viewPagerQuestion.setCurrentItem(
                viewPagerQuestion.getCurrentItem() + 1, true);
    }

    @Override
    public void setCorrect() {
        // Keyed by the visible page, so this assumes the answer came from that page; answering the
        // same page again replaces its outcome, so the size counts distinct pages.
        listAttempted.put(viewPagerQuestion.getCurrentItem(), 1);
        // Once every page has an outcome the icon changes to submit, which matches the help
        // button's switch from hint to submission.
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

    /**
     * Records the visible page's question, its four options in order and the correct answer. A
     * correct answer is stored as the user's answer, so the caller sends no text. Each call
     * appends an item, so a page answered twice produces two items.
     */
    private void addResultItem(boolean isCorrect, String yourAnswer) {
        ListenQuiz question = getQuestion(viewPagerQuestion.getCurrentItem());

        TestResultItem item = new TestResultItem();
        item.question = question.getQuestion();
        item.correctAnswer = question.getAnswer();
        item.answers = new String[]{
                question.getOption1(),
                question.getOption2(),
                question.getOption3(),
                question.getOption4()
        };

        if (isCorrect) {
            item.yourAnswer = question.getAnswer();
        } else {
            item.yourAnswer = yourAnswer;
        }

        testResultItemList.add(item);
    }

    /**
     * Entries with value 1 count as correct and any other value as wrong; pages with no entry are
     * not attempted. For example, 10 questions with 6 entries, four of them 1, give 4 correct, 2
     * wrong and 4 not attempted.
     */
    @Override
    protected void countCorrectAndShowResult() {
        // Pause the count down
        countDownTimer.pauseTimer();
        int countCorrect = 0;
        int countWrong = 0;
        int countNotAttempted = 0;
        for (int i = 0, len = listAttempted.size(); i < len; i++) {
            if (listAttempted.valueAt(i) == 1) {
                countCorrect++;
            } else {
                countWrong++;
            }
        }
        countNotAttempted = questionList.size() - listAttempted.size();

        showResultDialog(countCorrect, countWrong, countNotAttempted,
                getTopicTitle() + " Result", testResultItemList);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it shows the result dialog. The toolbar's up arrow calls
        // this method too, so it behaves the same.
        countCorrectAndShowResult();
    }

    @Override
    protected void restartTesting() {
        // Clears outcomes and results before the pages are rebuilt. A new adapter over the same
        // questionList recreates fresh pages, the test returns to page 0, and the countdown starts
        // again.
        listAttempted.clear();
        testResultItemList.clear();
        btnHelp.setImageResource(R.drawable.ic_5050);
        viewPagerQuestion.setAdapter(new ListeningPagerAdapter(
                getSupportFragmentManager(), questionList));
        viewPagerQuestion.setCurrentItem(0);
        setupCountDown(textTimer);
    }

    @Override
    protected void resumeTesting() {
        countDownTimer.resumeTimer();
    }
}
