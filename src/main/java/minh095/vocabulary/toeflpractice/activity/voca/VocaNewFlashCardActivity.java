/*
 * Loads one lesson's words from the intent extras and pages them as flash cards in a
 * SwipeOutViewPager. Swiping past the end or tapping submit opens a practice chooser dialog. This
 * activity is the click listener for both the screen buttons and the dialog buttons, and onClick
 * tells them apart by view id. A chosen test or the mini game is started with all of this screen's
 * extras, plus TEST_NUMBER for a test. getVocabularyOfLesson is static so VocaPracticeTestActivity
 * can rebuild the same word list from those extras.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.RunTimeGame;
import minh095.vocabulary.toeflpractice.adapter.voca.VocaNewFlashcardPagerAdapter;
import minh095.vocabulary.toeflpractice.model.ModelVocaDbNew;
import minh095.vocabulary.toeflpractice.model.ModelVocaNewVoice;
import minh095.vocabulary.toeflpractice.model.ModelVocaVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.toeflpractice.ui_update.view.FitHeightViewPager;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;
import minh095.vocabulary.toeflpractice.util.Constants;

/**
 * The cards of one lesson of table 1, 2 or 3. Swiping past the last card or tapping submit opens
 * the practice chooser, which hands the lesson extras on to the tests and the mini game.
 */
public class VocaNewFlashCardActivity extends VocaBaseFlashCardActivity implements View.OnClickListener {

    /** The chooser's test buttons, at the index of their test number. */
    private static final int[] TEST_BUTTONS = {R.id.btnRememberVi, R.id.btnRememberEn,
            R.id.btnListenTestOne, R.id.btnListenTestTwo, R.id.btnWriteTest};

    /**
     * Filled once in onCreate; the pager adapter is given this same list.
     */
    private final List<VocaVocabularyBase> vocabularyList = new ArrayList<>();
    private SwipeOutViewPager pagerFlashCard;
    /**
     * The last chooser shown; onClick dismisses it, so it must exist before any dialog button can
     * fire.
     */
    private Dialog alertDialog;

    /**
     * The words of the lesson the extras name: table 1 by lesson_number, tables 2 and 3 by their
     * category in lesson_name.
     */
    static List<VocaVocabularyBase> getVocabularyOfLesson(Bundle extras) {
        List<VocaVocabularyBase> words = new ArrayList<>();
        String lessonName = extras.getString(Constants.LESSON_NAME);
        // An unknown table value matches no case and returns an empty list. LESSON_NUMBER is read
        // only for table 1, and lessonName only for tables 2 and 3.
        switch (extras.getInt(Constants.VOCA_LESSON_TABLE)) {
            case Constants.VOCA_TABLE_DEFAULT:
                words.addAll(ModelVocaVocabulary.getVocabularyOfLesson(extras.getInt(Constants.LESSON_NUMBER)));
                break;
            case Constants.VOCA_TABLE_NEWDB:
                words.addAll(ModelVocaDbNew.getVocabularyOfLesson(lessonName));
                break;
            case Constants.VOCA_TABLE_NEW_VOICE:
                words.addAll(ModelVocaNewVoice.getVocabularyOfLesson(lessonName));
                break;
            default:
                break;
        }
        return words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voca_flash_card);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The intent must carry extras, since they are read directly and later copied onto the
        // started intent.
        Bundle extras = getIntent().getExtras();
        vocabularyList.addAll(getVocabularyOfLesson(extras));
        setTitle(extras.getString(Constants.LESSON_NAME));

        pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
        pagerFlashCard.setAdapter(new VocaNewFlashcardPagerAdapter(getSupportFragmentManager(), vocabularyList));
        // Only an overscroll past the last card opens the chooser; an overscroll before the first
        // card does nothing.
        pagerFlashCard.setOnSwipeOutListener(new FitHeightViewPager.OnSwipeOutListener() {
            @Override
            public void onSwipeOutAtEnd() {
                showPracticeChooser();
            }

            @Override
            public void onSwipeOutAtStart() {
            }
        });
        findViewById(R.id.btnLeft).setOnClickListener(this);
        findViewById(R.id.btnRight).setOnClickListener(this);
        findViewById(R.id.btnSubmitAll).setOnClickListener(this);
    }

    /**
     * index must lie in 0..size-1 of vocabularyList; List.get throws otherwise.
     */
    @Override
    public VocaVocabularyBase getVocabulary(int index) {
        return vocabularyList.get(index);
    }

    /** Only one chooser at a time. */
    private void showPracticeChooser() {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(isDarkMode ? R.layout.dialog_chose_practice_dark : R.layout.dialog_chose_practice);
        for (int id : TEST_BUTTONS) {
            alertDialog.findViewById(id).setOnClickListener(this);
        }
        alertDialog.findViewById(R.id.btnGameMini).setOnClickListener(this);
        alertDialog.findViewById(R.id.btClose).setOnClickListener(this);
        alertDialog.show();
        // Sized after show(), so the full-width layout replaces the dialog window's default width.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLeft || id == R.id.btnRight) {
            // On card 3, left asks for card 2 and right for card 4. These buttons never open the
            // chooser; only a swipe out or submit does.
            pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + (id == R.id.btnLeft ? -1 : 1));
            return;
        }
        if (id == R.id.btnSubmitAll) {
            showPracticeChooser();
            return;
        }
        // Every id left at this point belongs to the dialog, so it is dismissed before choosing;
        // close stops here.
        alertDialog.dismiss();
        if (id == R.id.btClose) {
            return;
        }
        // The lesson extras this screen got (lesson_number, lesson_name, VOCA_LESSON_TABLE) go on.
        Intent intent = new Intent(this, id == R.id.btnGameMini ? RunTimeGame.class : VocaPracticeTestActivity.class);
        // The lesson extras are copied whole, so VocaPracticeTestActivity can reload the same
        // words through getVocabularyOfLesson.
        intent.putExtras(getIntent().getExtras());
        // Maps the button to its index, so btnListenTestOne gives 2. btnGameMini matches none, so
        // the game gets no TEST_NUMBER extra.
        for (int test = 0; test < TEST_BUTTONS.length; test++) {
            if (TEST_BUTTONS[test] == id) {
                intent.putExtra(Constants.TEST_NUMBER, test);
            }
        }
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
