/*
 * Shows one lesson of phrasal verbs as swipeable flash cards and speaks each card's English text
 * when that card becomes the current page. onCreate reads the lesson id and title from the
 * launching intent and loads that lesson's words from ModelPhrasalVerb into vocabularyList. It
 * hands the same list to the pager adapter, so pager positions and list indexes line up, and later
 * lookups use getCurrentItem as a list index. Arrow buttons step the pager, two buttons show the
 * current word, and onClick opens the test or mini-game screens tagged with the phrasal-verb
 * table.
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
import minh095.vocabulary.toeflpractice.model.ModelPhrasalVerb;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;
import minh095.vocabulary.toeflpractice.util.Constants;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class PhrasalVerbVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {

    private SwipeOutViewPager pagerFlashCard;
    /**
     * Filled once in onCreate and shared by the adapter, the page listener, onClick and
     * getVocabulary, so index i is the card shown at pager position i.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();

    /**
     * Both start empty but are overwritten with the intent extras, which are null when an extra is
     * absent; onClick forwards them to VocabularyTestActivity as they are.
     */
    private String lessonId = "";
    private String lessonName = "";

    // Plays the first word once the pager has been laid out
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_item);
        setUpToolBar();
        initComponents();

        // All pager setup sits inside this check, so pagerFlashCard is assigned only when an
        // intent is present; goLeft, goRight and onClick assume it was assigned.
        Intent intent = getIntent();

        if (intent != null) {

            lessonName = intent.getStringExtra("lesson_name");
            lessonId = intent.getStringExtra("lesson_number");

            // The lesson id selects which phrasal verbs are loaded; addAll puts them into the
            // field list that the adapter is about to share.
            List<LessonVocabulary> vocList = ModelPhrasalVerb.getVocHasLessonCategory(lessonId);
            vocabularyList.addAll(vocList);

            // For example, a lesson_name of "7" gives the title "Lesson 7".
            setTitle("Lesson " + lessonName);
            VocabularyPagerAdapter adapter = new VocabularyPagerAdapter(getSupportFragmentManager(), vocabularyList);
            pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
            pagerFlashCard.setAdapter(adapter);

            // The listener is added before the jump below, so moving to a requested card already
            // fires onPageSelected and plays that card's word.
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Only an at-rest callback while first is still set counts, and it plays card
                    // 0 once, because ViewPager reports no page selection for its initial page.
                    if (first && positionOffset == 0f && positionOffsetPixels == 0) {
                        onPageSelected(0);
                        first = false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A card already selected (the one jumped to) keeps the start fallback from
                    // playing card 0's word after it.
                    first = false;
                    // The pager only reports positions inside the adapter's count, so position
                    // indexes vocabularyList directly; a card whose English text is empty plays
                    // nothing.
                    LessonVocabulary vocabulary = vocabularyList.get(position);
                    if (vocabulary != null) {
                        String answer = vocabulary.getVocaEn();
                        if (!TextUtils.isEmpty(answer)) {
                            playSound(answer);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Optional jump target, matched on the English text; with no extra or an empty one the
            // pager stays on card 0.
            String vocaEn = intent.getStringExtra("VOCA_GOTO_ITEM");
            if (!TextUtils.isEmpty(vocaEn)) {
                // The loop does not stop at a match, so if several cards share the text each one
                // triggers setCurrentItem and the pager ends on the last one set.
                for (LessonVocabulary voc : vocabularyList) {
                    if (vocaEn.equals(voc.getVocaEn())) {
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(voc));
                    }
                }
            }
        }


    }

    /**
     * Registers this activity as the click listener for the two arrows, the floating button and
     * the two extra icons; the test and game buttons handled in onClick are not wired here.
     */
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

    /**
     * ViewPager clamps the target to its valid range, so on card 0 this asks for -1 and stays on
     * 0; goRight likewise stays on the last card.
     */
    private void goLeft() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
    }

    private void goRight() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);
    }

    @Override
    public void onBackPressed() {
        // When nothing sits below this activity in its task, back opens AppActivity with
        // FLAG_ACTIVITY_CLEAR_TOP and finishes this one instead of ending the task.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, AppActivity.class);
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
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home calls onBackPressed, and super is still called afterwards for every item, home
        // included.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Any dialog held in the inherited alertDialog is closed first, so it does not stay open
        // while the click starts a new screen or dialog.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btnListenTestTwo:
            case R.id.btnRememberVi:
            case R.id.btnRememberEn:
            case R.id.btnListenTestOne:
            case R.id.btnWriteTest:
                // The five cases match the five branches one to one, so the -1 default is never
                // what gets sent.
                int test_number = -1;
                if (v.getId() == R.id.btnRememberVi) {
                    test_number = Constants.TEST_REMEMBER_ONE;
                } else if (v.getId() == R.id.btnRememberEn) {
                    test_number = Constants.TEST_REMEMBER_TWO;
                } else if (v.getId() == R.id.btnListenTestOne) {
                    test_number = Constants.TEST_LISTEN_ONE;
                } else if (v.getId() == R.id.btnListenTestTwo) {
                    test_number = Constants.TEST_LISTEN_TWO;
                } else if (v.getId() == R.id.btnWriteTest) {
                    test_number = Constants.TEST_WRITE;
                }

                Intent intent = new Intent(this, VocabularyTestActivity.class);
                Bundle bundle = new Bundle();
                // The test screen receives the test type, the lesson title and id, and
                // VOCA_TABLE_PHRASAL_VERB.
                bundle.putInt("test_number", test_number);
                bundle.putString("lesson_name", lessonName);
                bundle.putString("lesson_number", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_PHRASAL_VERB);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.btnGameMini:
                Intent intentMiniGame = new Intent(this, RunTimeGame.class);
                Bundle bundle1 = new Bundle();
                // The mini game receives lessonId under the lesson_name key, with the table
                // constant and no test number.
                bundle1.putString("lesson_name", lessonId);
                bundle1.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_PHRASAL_VERB);
                intentMiniGame.putExtras(bundle1);
                startActivity(intentMiniGame);
                break;

            case R.id.btnLeft:
                goLeft();

                break;
            case R.id.btnRight:
                goRight();

                break;
            case R.id.btnSubmitAll:
                // The pager position doubles as the list index, so the lesson must hold at least
                // one word; this button passes both English and Vietnamese text, while btnLeft1
                // below passes only the English.
                LessonVocabulary lessonWord = vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(lessonWord.getVocaEn(), lessonWord.getVocaVi(), null, null);
                break;
            case R.id.btnRight1:
                showPracticeChooser(this);
                break;

            case R.id.btnLeft1:
                LessonVocabulary lessonWord1 = vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(lessonWord1.getVocaEn(), null, null, null);
                break;

            default:
                break;
        }
    }

    @Override
    public LessonVocabulary getVocabulary(int position) {
        return vocabularyList.get(position);
    }
}
