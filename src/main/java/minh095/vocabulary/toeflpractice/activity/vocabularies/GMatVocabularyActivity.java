/*
 * Shows one GMAT lesson as swipeable flash cards and plays each card's English word when the card
 * becomes current. onCreate loads the lesson's words from ModelGMat using the lesson number in the
 * intent. The same list backs the pager adapter, getVocabulary and the button handlers. If the
 * intent names a word, the pager jumps to it after the page listener is attached, so the jump also
 * plays that word's sound. onClick sends buttons to paging, to word dialogs from the base class,
 * or to test and game screens, passing the lesson and Constants.VOCA_TABLE_GMAT.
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
import minh095.vocabulary.toeflpractice.model.ModelGMat;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;
import minh095.vocabulary.toeflpractice.util.Constants;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class GMatVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {
    private SwipeOutViewPager pagerFlashCard;
    /**
     * Filled once in onCreate and handed to the pager adapter as the same list object, so pager
     * positions index it directly.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();
    private String lessonId = "";
    private String lessonName = "";
    /**
     * Stays true until some page has been selected or the first idle scroll callback has played
     * page 0.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_item);
        setUpToolBar();
        // Only click listeners are wired here; pagerFlashCard is assigned later in onCreate, and
        // it is first read when a button is tapped.
        initComponents();
        Intent intent = getIntent();
        if (intent != null) {
            lessonName = intent.getStringExtra("lesson_name");
            lessonId = intent.getStringExtra("lesson_number");
            // Loads the words whose lesson category equals the lesson number from the intent.
            List<LessonVocabulary> list = ModelGMat.getVocHasLessonCategory(lessonId);
            vocabularyList.addAll(list);
            setTitle("Lesson " + lessonName);
            VocabularyPagerAdapter adapter = new VocabularyPagerAdapter(getSupportFragmentManager(), vocabularyList);
            pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
            pagerFlashCard.setAdapter(adapter);
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageSelected is not fired for the initial page, so play its sound once here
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
                    LessonVocabulary lessonVocabulary = vocabularyList.get(position);
                    if (lessonVocabulary != null) {
                        String keyWord = lessonVocabulary.getVocaEn();
                        if (!TextUtils.isEmpty(keyWord)) {
                            playSound(keyWord);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            // This runs after the listener is added, so the jump reaches onPageSelected, plays the
            // word and clears first.
            String vocaGotoItem = intent.getStringExtra("VOCA_GOTO_ITEM");
            if (!TextUtils.isEmpty(vocaGotoItem)) {
                for (LessonVocabulary l : vocabularyList) {
                    if (vocaGotoItem.equals(l.getVocaEn())) {
                        // The loop does not stop at a match, so if several cards match, the last
                        // setCurrentItem call decides the page.
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(l));
                    }
                }
            }

        }
    }

    public void initComponents() {
        FloatingActionButton btnSubmitAll = findViewById(R.id.btnSubmitAll);
        MaterialIconView btnLeft = findViewById(R.id.btnLeft);
        MaterialIconView btnRight = findViewById(R.id.btnRight);
        MaterialIconView btnLeft1 = findViewById(R.id.btnLeft1);
        MaterialIconView btnRight1 = findViewById(R.id.btnRight1);

        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnSubmitAll.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
        btnLeft1.setOnClickListener(this);
    }

    private void goLeft() {
        // Moves one card back from the current one.
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
    }

    private void goRight() {
        // Moves one card forward from the current one.
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);
    }

    @Override
    public void onBackPressed() {
        // When nothing sits beneath this activity in its task, it opens AppActivity and finishes,
        // so Back reaches the main screen instead of leaving the app.
        if (isTaskRoot()) {
            Intent mainIntent = new Intent(this, AppActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void setUpToolBar() {
        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Any dialog already open from the base class is closed before the tapped button acts.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btnSubmitAll:
                // Shows the current card's getVocaEn and getVocaVi values in the base class word
                // dialog.
                LessonVocabulary lessonVocabulary = vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(lessonVocabulary.getVocaEn(), lessonVocabulary.getVocaVi(), null, null);
                break;
            case R.id.btnGameMini:
                Intent intentMiniGame = new Intent(this, RunTimeGame.class);
                Bundle bundle4 = new Bundle();
                // The lesson number is sent under the "lesson_name" key, together with the GMAT
                // table id.
                bundle4.putString("lesson_name", lessonId);
                bundle4.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_GMAT);
                intentMiniGame.putExtras(bundle4);
                startActivity(intentMiniGame);
                break;
            case R.id.btnListenTestTwo:
            case R.id.btnRememberEn:
            case R.id.btnRememberVi:
            case R.id.btnListenTestOne:
            case R.id.btnWriteTest:
                // The chain of conditionals maps the tapped id to a test type; for example
                // btnWriteTest gives TEST_WRITE. The -1 start value stays only for an id outside
                // these five cases.
                int testNumber = -1;
                testNumber = v.getId() == R.id.btnRememberVi ? Constants.TEST_REMEMBER_ONE : testNumber;
                testNumber = v.getId() == R.id.btnRememberEn ? Constants.TEST_REMEMBER_TWO : testNumber;
                testNumber = v.getId() == R.id.btnListenTestOne ? Constants.TEST_LISTEN_ONE : testNumber;
                testNumber = v.getId() == R.id.btnListenTestTwo ? Constants.TEST_LISTEN_TWO : testNumber;
                testNumber = v.getId() == R.id.btnWriteTest ? Constants.TEST_WRITE : testNumber;
                Intent intentRemember = new Intent(this, VocabularyTestActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("test_number", testNumber);
                bundle2.putString("lesson_name", lessonName);
                bundle2.putString("lesson_number", lessonId);
                bundle2.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_GMAT);
                intentRemember.putExtras(bundle2);
                startActivity(intentRemember);
                break;
            case R.id.btnLeft1:
                LessonVocabulary lessonVocabulary2 = vocabularyList.get(pagerFlashCard.getCurrentItem());
                // Same dialog as btnSubmitAll, but with only the English word filled in.
                showLearningWord(lessonVocabulary2.getVocaEn(), null, null, null);
                break;
            case R.id.btnLeft:
                goLeft();
                break;
            case R.id.btnRight:
                goRight();
                break;
            case R.id.btnRight1:
                // This activity is passed in as the click listener for the practice chooser.
                showPracticeChooser(this);
                break;
        }
    }

    @Override
    public LessonVocabulary getVocabulary(int position) {
        return vocabularyList.get(position);
    }
}
