/*
 * Shows one lesson's words from ModelGre as swipeable flash cards and plays each card's English
 * word when it comes into view. onCreate loads the words into vocabularyList, and the pager
 * adapter, the page listener, onClick and getVocabulary all index that list by the same pager
 * position. No selection event comes for the first card, so a one-time scroll fallback plays it.
 * An optional VOCA_GOTO_ITEM extra opens the pager on a given word. Buttons page through cards,
 * open word dialogs, or start a test or mini game for this lesson tagged with VOCA_TABLE_GRE.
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
import minh095.vocabulary.toeflpractice.model.ModelGre;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;
import minh095.vocabulary.toeflpractice.util.Constants;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class GreVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {
    private SwipeOutViewPager pagerFlashCard;
    /**
     * Filled once in onCreate and kept in pager order, so a pager position is also an index into
     * this list.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();
    /**
     * Taken from the "lesson_number" extra; it selects which words are loaded and goes to the test
     * screen.
     */
    private String lessonId = "";
    private String lessonName = "";
    /**
     * Stays true until a page is selected or the pager first settles, so one word is played.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the toolbar setup and initComponents look up views
        // in it.
        setContentView(R.layout.activity_vocabulary_item);
        setUpToolBar();
        initComponents();
        Intent intent = getIntent();
        if (intent != null) {
            lessonName = intent.getStringExtra("lesson_name");
            lessonId = intent.getStringExtra("lesson_number");
            // Words are fetched by lesson id, while lessonName only feeds the title; an empty
            // result gives an empty pager.
            List<LessonVocabulary> vocabulariesList = ModelGre.getVocHasLessonCategory(lessonId);
            vocabularyList.addAll(vocabulariesList);
            setTitle("Lesson " + lessonName);

            VocabularyPagerAdapter vocabularyPagerAdapter = new VocabularyPagerAdapter(getSupportFragmentManager(), vocabularyList);
            pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
            pagerFlashCard.setAdapter(vocabularyPagerAdapter);
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // No selection event comes for the page shown first, so the first callback
                    // reporting the pager at rest (offset 0, 0 pixels) stands in for selecting
                    // card 0 and plays its word once.
                    if (first && positionOffset == 0 && positionOffsetPixels == 0) {
                        onPageSelected(0);
                        first = false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A card already selected (the one jumped to) keeps the start fallback from
                    // playing card 0's word after it.
                    first = false;
                    // position comes from the pager over this same list; a null entry or a blank
                    // English word plays nothing.
                    LessonVocabulary vocabulary = vocabularyList.get(position);
                    if (vocabulary != null) {
                        String vocaEn = vocabulary.getVocaEn();
                        if (!TextUtils.isEmpty(vocaEn)) {
                            playSound(vocaEn);
                        }
                    }

                }
            });


            // The extra names an English word, and the pager jumps to its card. The loop has no
            // break, so each match calls setCurrentItem and, with repeated words, the last call
            // wins. Moving off card 0 fires onPageSelected, which plays the word and clears first.
            // If the match is card 0, no page change happens and the scroll fallback plays it.
            String gotoItem = intent.getStringExtra("VOCA_GOTO_ITEM");
            if (!TextUtils.isEmpty(gotoItem)) {
                for (LessonVocabulary vocabulary : vocabularyList) {
                    if (gotoItem.equals(vocabulary.getVocaEn())) {
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(vocabulary));
                    }
                }
            }
        }
    }


    /**
     * Registers this activity for all five buttons; onClick tells them apart by view id.
     */
    public void initComponents() {
        FloatingActionButton btnSubmitAll = findViewById(R.id.btnSubmitAll);
        MaterialIconView btnLeft = findViewById(R.id.btnLeft);
        MaterialIconView btnRight = findViewById(R.id.btnRight);
        MaterialIconView btnEn = findViewById(R.id.btnLeft1);
        MaterialIconView btnCategory = findViewById(R.id.btnRight1);

        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnSubmitAll.setOnClickListener(this);
        btnCategory.setOnClickListener(this);
        btnEn.setOnClickListener(this);

    }


    private void goLeft() {
        // At card 0 this asks for -1; ViewPager clamps an out-of-range item to the nearest page,
        // so the pager stays put.
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
    }

    private void goRight() {
        // On the last card the requested index is one past the end and is clamped back, so nothing
        // moves.
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);

    }

    @Override
    public void onBackPressed() {
        // When this screen is the only one in its task, back opens AppActivity with CLEAR_TOP
        // instead of leaving the app.
        if (isTaskRoot()) {
            Intent nextScreen = new Intent(this, AppActivity.class);
            nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextScreen);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    private void setUpToolBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow's clicks arrive as android.R.id.home in onOptionsItemSelected.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow runs the same back logic, including the task-root case, and super
        // still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Any dialog held in alertDialog is closed first, so it does not stay open once a click
        // moves on.
        if (alertDialog != null)
            alertDialog.dismiss();
        switch (v.getId()) {
            case R.id.btnLeft:
                goLeft();
                break;
            case R.id.btnRight:
                goRight();
                break;
            case R.id.btnRight1:
                showPracticeChooser(this);
                break;
            case R.id.btnLeft1:
                // Reads the card now shown; the btnSubmitAll case differs only by also passing
                // getVocaVi.
                LessonVocabulary vocabulary = vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(vocabulary.getVocaEn(), null, null, null);
                break;
            case R.id.btnSubmitAll:
                vocabulary = vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(vocabulary.getVocaEn(), vocabulary.getVocaVi(), null, null);
                break;
            // These ids get no listener in initComponents, so they arrive only from views given
            // this activity as their listener elsewhere.
            case R.id.btnRememberEn:
            case R.id.btnRememberVi:
            case R.id.btnListenTestTwo:
            case R.id.btnListenTestOne:
            case R.id.btnWriteTest:
                // Each line overrides the value only when its id matches. For example,
                // btnListenTestOne leaves -1 through the first two lines, takes TEST_LISTEN_ONE on
                // the third, and keeps it through the last two.
                int testNumber = -1;
                testNumber = v.getId() == R.id.btnRememberVi ? Constants.TEST_REMEMBER_ONE : -1;
                testNumber = v.getId() == R.id.btnRememberEn ? Constants.TEST_REMEMBER_TWO : testNumber;
                testNumber = v.getId() == R.id.btnListenTestOne ? Constants.TEST_LISTEN_ONE : testNumber;
                testNumber = v.getId() == R.id.btnListenTestTwo ? Constants.TEST_LISTEN_TWO : testNumber;
                testNumber = v.getId() == R.id.btnWriteTest ? Constants.TEST_WRITE : testNumber;
                // The test screen gets the lesson name and id, plus VOCA_TABLE_GRE as the table.
                Intent intent = new Intent(this, VocabularyTestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("test_number", testNumber);
                bundle.putString("lesson_name", lessonName);
                bundle.putString("lesson_number", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_GRE);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnGameMini:
                intent = new Intent(GreVocabularyActivity.this, RunTimeGame.class);
                bundle = new Bundle();
                bundle.putString("lesson_name", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_GRE);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public LessonVocabulary getVocabulary(int id) {
        return vocabularyList.get(id);
    }
}
