/*
 * Shows one proverb lesson as swipeable flash cards and speaks each card's English text when that
 * card becomes current. onCreate loads the lesson's entries from ModelProverb into vocabularyList
 * using the lesson id from the intent, then gives that same list to the pager adapter. A pager
 * position is therefore also a list index for the page listener, onClick and getVocabulary. A
 * VOCA_GOTO_ITEM extra, sent when ProverbActivity opens a search suggestion, moves the pager to
 * that proverb. Arrow icons step between cards, two buttons show the current proverb, and onClick
 * starts tests or the mini game tagged with the proverb table.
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
import minh095.vocabulary.toeflpractice.model.ModelProverb;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;
import minh095.vocabulary.toeflpractice.util.Constants;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ProverbVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {

    private SwipeOutViewPager pagerFlashCard;
    /**
     * Shared by the adapter and every lookup here, so its order fixes which proverb each pager
     * position shows.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();

    /**
     * Overwritten from the intent in onCreate, and null if an extra is missing; both go to the
     * test screen unchanged.
     */
    private String lessonId = "";
    private String lessonName = "";
    /**
     * Set until the first page selection or the first at-rest scroll callback, whichever comes
     * first; it lets card 0 speak once.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_item);
        setUpToolBar();
        initComponents();

        Intent intent = getIntent();

        // pagerFlashCard is assigned only inside this block, and the arrow and card buttons read
        // it without a check of their own.
        if (intent != null) {

            lessonName = intent.getStringExtra("lesson_name");
            lessonId = intent.getStringExtra("lesson_number");

            List<LessonVocabulary> vocList = ModelProverb.getVocHasLessonCategory(lessonId);
            vocabularyList.addAll(vocList);

            setTitle("Lesson " + lessonName);
            // The adapter keeps this list itself, so the pager count and the list size agree.
            VocabularyPagerAdapter adapter = new VocabularyPagerAdapter(getSupportFragmentManager(), vocabularyList);
            pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
            pagerFlashCard.setAdapter(adapter);

            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // ViewPager never calls onPageSelected for its starting page, so an at-rest
                    // scroll report stands in for it once and plays card 0.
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
                    // Positions come from the pager and stay inside the list; entries with empty
                    // English text stay silent.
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

            // With no target, or an empty one, the pager remains on the first proverb.
            String vocaEn = intent.getStringExtra("VOCA_GOTO_ITEM");
            if (!TextUtils.isEmpty(vocaEn)) {
                // Every matching proverb moves the pager, so with repeated English text it ends on
                // the last match.
                for (LessonVocabulary voc : vocabularyList) {
                    if (vocaEn.equals(voc.getVocaEn())) {
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(voc));
                    }
                }
            }
        }


    }

    /**
     * Only the arrows, the floating button and the two extra icons are wired here; test and game
     * buttons reach onClick some other way.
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
     * ViewPager clamps out-of-range targets, so going left from card 0 asks for -1 and stays on 0.
     */
    private void goLeft() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
    }

    /**
     * On the last card, asking for size plus one is clamped and the pager does not move.
     */
    private void goRight() {
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);
    }

    @Override
    public void onBackPressed() {
        // When this activity is alone in its task, back goes to AppActivity, cleared to the top,
        // and this screen finishes.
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
        // Home acts as back, after which super is still called.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Closes the inherited dialog first, so it is gone before any test, game or word dialog
        // opens.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btnListenTestTwo:
            case R.id.btnRememberVi:
            case R.id.btnRememberEn:
            case R.id.btnListenTestOne:
            case R.id.btnWriteTest:
                // Each of the five case ids sets one of the five constants below, so -1 is never
                // passed on.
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
                // VOCA_TABLE_PROVERBS.
                bundle.putInt("test_number", test_number);
                bundle.putString("lesson_name", lessonName);
                bundle.putString("lesson_number", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_PROVERBS);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.btnGameMini:
                Intent intentMiniGame = new Intent(this, RunTimeGame.class);
                Bundle bundle1 = new Bundle();
                // The game is given the lesson id under lesson_name plus the proverb table
                // constant.
                bundle1.putString("lesson_name", lessonId);
                bundle1.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_PROVERBS);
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
                // Reads the card at the pager's current position, so a lesson with no proverbs
                // cannot serve this click; English and Vietnamese text are both passed.
                LessonVocabulary lessonWord = vocabularyList.get(pagerFlashCard.getCurrentItem());
                showLearningWord(lessonWord.getVocaEn(), lessonWord.getVocaVi(), null, null);
                break;
            case R.id.btnRight1:
                showPracticeChooser(this);
                break;

            case R.id.btnLeft1:
                LessonVocabulary lessonWord1 = vocabularyList.get(pagerFlashCard.getCurrentItem());
                // Only the English text is passed here, with the other three arguments null.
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
