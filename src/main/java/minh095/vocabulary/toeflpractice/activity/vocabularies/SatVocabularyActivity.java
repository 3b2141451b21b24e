/*
 * Shows one SAT lesson as a swipeable pager of word cards and plays each card's word through
 * playSound when that card becomes the current page. onCreate reads the lesson_number and
 * lesson_name extras, loads that lesson's words from ModelSat into vocabularyList, and can jump to
 * the card named by VOCA_GOTO_ITEM. Arrow buttons step the pager, and other buttons show the
 * current word through showLearningWord or open the practice chooser. Test and game ids launch
 * VocabularyTestActivity or RunTimeGame with the lesson extras and Constants.VOCA_TABLE_SAT. Pager
 * positions index straight into vocabularyList for sounds, clicks and getVocabulary.
 */
package minh095.vocabulary.toeflpractice.activity.vocabularies;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.RunTimeGame;
import minh095.vocabulary.toeflpractice.adapter.vocabularies.VocabularyPagerAdapter;
import minh095.vocabulary.toeflpractice.model.ModelSat;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;
import minh095.vocabulary.toeflpractice.util.Constants;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class SatVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {

    private SwipeOutViewPager pagerFlashCard;
    /**
     * Filled once in onCreate; pager positions are used directly as indexes into it.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();
    /**
     * Holds "" only when there is no intent; a missing extra makes getStringExtra return null
     * instead.
     */
    private String lessonId = "";
    private String lessonName = "";
    /**
     * True until the first card's sound has been played, either through onPageSelected or through
     * the settled-scroll fallback in onPageScrolled.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_item);
        // The layout must be set before setUpToolBar and initComponents look up their views.
        setUpToolBar();
        initComponents();
        Intent intent = getIntent();
        if (intent != null) {
            lessonName = intent.getStringExtra("lesson_name");
            lessonId = intent.getStringExtra("lesson_number");
            // Words are loaded by the lesson_number string that SatActivity built from the lesson
            // key.
            vocabularyList.addAll(ModelSat.getVocHasLessonCategory(lessonId));
            setTitle("Lesson " + lessonName);
            // vocabularyList is filled before the adapter is attached, because nothing calls
            // notifyDataSetChanged afterwards.
            VocabularyPagerAdapter vocabularyPagerAdapter = new VocabularyPagerAdapter(getSupportFragmentManager(), vocabularyList);
            pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
            pagerFlashCard.setAdapter(vocabularyPagerAdapter);
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // the first page gets no onPageSelected call, so trigger it once here
                    if (first && positionOffset == 0.f && positionOffsetPixels == 0) {
                        // A zero offset and zero pixels mean the pager rests exactly on a page;
                        // while first is still true, card 0's word is played once.
                        onPageSelected(0);
                        first = false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A card already selected (the one jumped to) keeps the start fallback from
                    // playing card 0's word after it.
                    first = false;
                    // Null entries and empty words are skipped, so such a card plays no sound.
                    LessonVocabulary vocabulary = vocabularyList.get(position);
                    if (vocabulary != null) {
                        String voca = vocabulary.getVocaEn();
                        if (!TextUtils.isEmpty(voca)) {
                            playSound(voca);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // When the lesson was opened from a search result, the pager moves to the card whose
            // getVocaEn equals the requested word. With no match it stays on card 0, and the start
            // fallback plays that card.
            String voca = intent.getStringExtra("VOCA_GOTO_ITEM");
            if (!TextUtils.isEmpty(voca)) {
                for (LessonVocabulary vocabulary : vocabularyList) {
                    if (voca.equals(vocabulary.getVocaEn())) {
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(vocabulary));
                    }
                }
            }
        }
    }

    /**
     * Registers this activity as the click handler for the five buttons of the card layout;
     * onClick routes them by view id.
     */
    public void initComponents() {
        FloatingActionButton button = findViewById(R.id.btnSubmitAll);
        MaterialIconView btnLeft = findViewById(R.id.btnLeft);
        MaterialIconView btnRight = findViewById(R.id.btnRight);
        MaterialIconView btnLeft1 = findViewById(R.id.btnLeft1);
        MaterialIconView btnRight1 = findViewById(R.id.btnRight1);

        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        button.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
        btnLeft1.setOnClickListener(this);
    }

    /**
     * Steps one card back. ViewPager clamps an index below 0 (or, for goRight, past the last
     * card), so a tap at either end leaves the card unchanged.
     */
    private void goLeft() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
    }

    private void goRight() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);
    }

    @Override
    public void onBackPressed() {
        // When no activity sits below this one in its task, back would leave the app. Instead
        // AppActivity is started with FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
        if (this.isTaskRoot()) {
            Intent intent = new Intent(SatVocabularyActivity.this, AppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so the up arrow
        // is enabled after the toolbar is installed.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it gets the same task-root handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Any open inherited alertDialog is dismissed first, so every action starts without that
        // dialog on screen.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btnLeft:
                goLeft();
                break;
            case R.id.btnRight:
                goRight();
                break;
            case R.id.btnSubmitAll:
                // Shows the current card's getVocaEn and getVocaVi values; the card index comes
                // from the pager.
                LessonVocabulary vocabulary = vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(vocabulary.getVocaEn(), vocabulary.getVocaVi(),
                        null, null);
                break;
            case R.id.btnWriteTest:
            case R.id.btnRememberEn:
            case R.id.btnRememberVi:
            case R.id.btnListenTestOne:
            case R.id.btnListenTestTwo:
                // Each ternary replaces testNumber only when its id matches, so exactly one
                // constant is chosen for these five ids. For example, btnListenTestOne yields
                // Constants.TEST_LISTEN_ONE, and -1 is never sent from here.
                int testNumber = -1;
                testNumber = v.getId() == R.id.btnRememberVi ? Constants.TEST_REMEMBER_ONE : testNumber;
                testNumber = v.getId() == R.id.btnRememberEn ? Constants.TEST_REMEMBER_TWO : testNumber;
                testNumber = v.getId() == R.id.btnListenTestOne ? Constants.TEST_LISTEN_ONE : testNumber;
                testNumber = v.getId() == R.id.btnListenTestTwo ? Constants.TEST_LISTEN_TWO : testNumber;
                testNumber = v.getId() == R.id.btnWriteTest ? Constants.TEST_WRITE : testNumber;
                Intent intent = new Intent(SatVocabularyActivity.this, VocabularyTestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("test_number", testNumber);
                bundle.putString("lesson_name", lessonName);
                bundle.putString("lesson_number", lessonId);
                // The SAT table id is sent alongside the lesson extras, so the test screen
                // receives both the table and the lesson.
                bundle.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_SAT);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnGameMini:
                // Starts the mini game with lessonId and the SAT table id in its extras.
                Intent intent1 = new Intent(SatVocabularyActivity.this, RunTimeGame.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("lesson_name", lessonId);
                bundle1.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_SAT);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.btnLeft1:
                // Passes only the current card's getVocaEn value, with the other three arguments
                // null.
                showLearningWord(vocabularyList.get(pagerFlashCard.getCurrentItem()).getVocaEn(),
                        null, null, null);
                break;
            case R.id.btnRight1:
                // Opens the practice chooser with this activity as its click listener.
                showPracticeChooser(this);
                return;
        }
    }


    @Override
    public LessonVocabulary getVocabulary(int position) {
        return vocabularyList.get(position);
    }
}
