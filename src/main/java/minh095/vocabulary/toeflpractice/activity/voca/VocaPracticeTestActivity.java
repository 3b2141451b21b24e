/*
 * Rebuilds a lesson's word list from the intent extras with the same loader the cards use, then
 * places one test fragment, chosen by test_number, in containerPracticeTest. getListVocabulary and
 * setTitleCurrentNumber, overrides of VocabularyTestBaseActivity, expose those words and show a
 * progress title. A restart recreates the activity, so onCreate repeats the whole setup.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.vocabularies.VocabularyTestBaseActivity;
import minh095.vocabulary.toeflpractice.fragment.voca.VocaFragmentListenTestTwo;
import minh095.vocabulary.toeflpractice.fragment.voca.VocaFragmentRememberVocabulary;
import minh095.vocabulary.toeflpractice.fragment.voca.VocaFragmentWriteTestNew;
import minh095.vocabulary.toeflpractice.fragment.vocabularies.VocabularyFragmentListenTestOne;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.toeflpractice.util.Constants;

/**
 * One practice test (test_number 0 to 4) on the words of a lesson of table 1, 2 or 3.
 */
public class VocaPracticeTestActivity extends VocabularyTestBaseActivity {

    /**
     * Indexed by test_number, in the same order as the chooser's TEST_BUTTONS: index 2 is "Listen
     * 1".
     */
    private static final String[] TEST_NAMES = {"Remember 1", "Remember 2", "Listen 1", "Listen 2", "Write Test"};

    private List<VocaVocabularyBase> listVocabulary;
    private TextView tvCountTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voca_practice_test);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvCountTitle = findViewById(R.id.tvCountTitle);

        Bundle extras = getIntent().getExtras();
        // Uses the card screen's loader, so the test covers exactly the words that were just shown
        // as cards.
        listVocabulary = VocaNewFlashCardActivity.getVocabularyOfLesson(extras);
        // A missing TEST_NUMBER reads as 0, giving Remember 1.
        int testNumber = extras.getInt(Constants.TEST_NUMBER);
        String lessonName = extras.getString(Constants.LESSON_NAME);
        // With lesson "Food" and test 1 the title is "Food Remember 2"; without a lesson name it
        // is just "Remember 2".
        setTitle(lessonName == null ? TEST_NAMES[testNumber] : lessonName + " " + TEST_NAMES[testNumber]);

        // Both remember tests are one fragment told apart by type_remember; Listen 1 picks the
        // spoken word of the meaning shown, Listen 2 the meaning of a spoken word.
        Fragment test;
        // Any number that is not a remember test, TEST_LISTEN_ONE or TEST_WRITE gets the Listen 2
        // fragment in the last branch.
        if (testNumber <= Constants.TEST_REMEMBER_TWO) {
            test = new VocaFragmentRememberVocabulary();
        } else if (testNumber == Constants.TEST_LISTEN_ONE) {
            test = new VocabularyFragmentListenTestOne();
        } else if (testNumber == Constants.TEST_WRITE) {
            test = new VocaFragmentWriteTestNew();
        } else {
            test = new VocaFragmentListenTestTwo();
        }
        Bundle args = new Bundle();
        // Every fragment gets the test number, not only the remember one.
        args.putInt(Constants.TYPE_REMEMBER, testNumber);
        test.setArguments(args);
        // Runs on every onCreate, including after recreate(), so each creation replaces any
        // fragment already in the container with a new test.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerPracticeTest, test).commit();
    }

    @Override
    public List<VocaVocabularyBase> getListVocabulary() {
        return listVocabulary;
    }

    @Override
    public void setTitleCurrentNumber(String title) {
        tvCountTitle.setText(title);
    }

    @Override
    protected void countCorrectAndShowResult() {
    }

    /** A fresh test on the same words. */
    @Override
    protected void restartTesting() {
        // recreate() runs onCreate again with the same intent, which reloads the words and places
        // a new fragment.
        recreate();
    }

    @Override
    protected void resumeTesting() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
