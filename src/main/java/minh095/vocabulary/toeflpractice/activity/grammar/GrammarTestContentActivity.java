package minh095.vocabulary.toeflpractice.activity.grammar;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.test.BaseGrammarQuestionActivity;
import minh095.vocabulary.toeflpractice.adapter.grammar.GrammarQuestionPagerAdapter;
import minh095.vocabulary.toeflpractice.fragment.grammar.GrammarQuestionFragment;
import minh095.vocabulary.toeflpractice.model.ModelGrammar;
import minh095.vocabulary.toeflpractice.model.ModelGrammarQuestion;
import minh095.vocabulary.toeflpractice.model.ModelGrammarTopic;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion1;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion2;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarTopic;
import minh095.vocabulary.toeflpractice.model.pojo.TestResultItem;

/**
 * The timed test of one grammar sub-topic ("topic_id" of the test kind "topic_category"): one
 * question per page. When it ends it shows the result and keeps the sub-topic's best score and
 * the date of the test.
 */
public class GrammarTestContentActivity extends BaseGrammarQuestionActivity {

    private ViewPager viewPagerQuestion;
    private FloatingActionButton btnHelp;
    private TextView textTimer;
    private GrammarTopic topic;
    private final List<GrammarQuestion> questionList = new ArrayList<>();
    // question position -> 1 if answered correctly, 0 if incorrectly
    private final SparseIntArray listAttempted = new SparseIntArray();
    private final List<TestResultItem> testResultItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String topicId = getIntent().getStringExtra("topic_id");
        String category = getIntent().getStringExtra("topic_category");
        setContentView(R.layout.activity_grammar_test_content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPagerQuestion = findViewById(R.id.viewPagerQuestion);
        btnHelp = findViewById(R.id.btnHelp);
        textTimer = findViewById(R.id.tvTimer);

        topic = ModelGrammarTopic.getTopicHasId(topicId, GramMenuActivity.topicClass(category));
        setTitle(topic.getTitle());
        Class<? extends GrammarQuestion> questionClass = ModelGrammar.TYPE.TEST_2.toString().equals(category)
                ? GrammarQuestion2.class : GrammarQuestion1.class;
        questionList.addAll(ModelGrammarQuestion.getTopicQuestions(topicId, questionClass));
        viewPagerQuestion.setAdapter(new GrammarQuestionPagerAdapter(getSupportFragmentManager(), questionList));
        setupBottomButton();

        // three minutes per question
        setTestTimeInSeconds(questionList.size() * 3 * 60);
        setupCountDown(textTimer);
    }

    private void setupBottomButton() {
        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() - 1, true);
            }
        });
        findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPagerQuestion.setCurrentItem(viewPagerQuestion.getCurrentItem() + 1, true);
            }
        });
        findViewById(R.id.btnEditor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditorBoardDialog(getQuestion(viewPagerQuestion.getCurrentItem()).getQuestion());
            }
        });
        findViewById(R.id.btnHint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentFragment().showBottomSheetDialog();
            }
        });
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 50/50 until every question is answered, then submit.
                if (listAttempted.size() < questionList.size()) {
                    currentFragment().requestHelp5050();
                } else {
                    countCorrectAndShowResult();
                }
            }
        });
    }

    private GrammarQuestionFragment currentFragment() {
        return (GrammarQuestionFragment) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.viewPagerQuestion + ":" + viewPagerQuestion.getCurrentItem());
    }

    @Override
    public GrammarQuestion getQuestion(int position) {
        return questionList.get(position);
    }

    @Override
    public void setCorrect() {
        addAttempt(1, null);
    }

    @Override
    public void setIncorrect(String yourAnswer) {
        addAttempt(0, yourAnswer);
    }

    private void addAttempt(int correct, String yourAnswer) {
        listAttempted.put(viewPagerQuestion.getCurrentItem(), correct);
        if (listAttempted.size() == questionList.size()) {
            btnHelp.setImageResource(R.drawable.ic_submit_all);
        }
        GrammarQuestion q = getQuestion(viewPagerQuestion.getCurrentItem());
        testResultItemList.add(new TestResultItem(q.getQuestion(), q.getAnswersArray(), q.getCorrectAnswer(),
                correct == 1 ? q.getCorrectAnswer() : yourAnswer));
    }

    @Override
    protected void countCorrectAndShowResult() {
        countDownTimer.pauseTimer();
        int correct = 0;
        for (int i = 0; i < listAttempted.size(); i++) {
            correct += listAttempted.valueAt(i);
        }
        showResultDialog(correct, listAttempted.size() - correct, questionList.size() - listAttempted.size(),
                topic.getTitle() + " Result", testResultItemList);

        // The sub-topic keeps its best score and the date of its last test.
        if (topic.getScore() < correct) {
            topic.setScore(correct);
        }
        topic.setLearnAt(new SimpleDateFormat("MMM d, hh:mm a").format(new Date()));
        topic.save();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(UPDATE_GRAMMAR_ACTION));
    }

    @Override
    public void onBackPressed() {
        // Back ends the test with its result.
        countCorrectAndShowResult();
    }

    @Override
    protected void restartTesting() {
        listAttempted.clear();
        testResultItemList.clear();
        btnHelp.setImageResource(R.drawable.ic_5050);
        viewPagerQuestion.setAdapter(new GrammarQuestionPagerAdapter(getSupportFragmentManager(), questionList));
        viewPagerQuestion.setCurrentItem(0);
        setupCountDown(textTimer);
    }

    @Override
    protected void resumeTesting() {
        countDownTimer.resumeTimer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
