/*
 * Shows one IELTS lesson as swipeable flash cards. It plays each card's English word when that
 * card becomes current and offers buttons for study views, tests and a game. onCreate reads the
 * lesson id and name from the intent and loads that lesson's words into vocabularyList. It then
 * wires the pager, whose listener shares the first flag so that exactly one sound plays for the
 * opening card, and finally jumps to an optional VOCA_GOTO_ITEM word. onClick and getVocabulary
 * both index vocabularyList by the pager's current position, so the list and the pager adapter
 * must stay in step.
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
import minh095.vocabulary.toeflpractice.model.ModelIeltsVoca;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;
import minh095.vocabulary.toeflpractice.util.Constants;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class IeltsVocabularyActivity extends VocabularyBaseActivity implements View.OnClickListener {

    private SwipeOutViewPager pagerFlashCard;

    /**
     * Starts empty and is filled once in onCreate. The pager adapter is built on this same list.
     */
    private List<LessonVocabulary> vocabularyList = new ArrayList<>();

    /**
     * These keep "" only when there is no intent. Otherwise they take the extras as given, which
     * may be null if absent.
     */
    private String lessonId = "", lessonName = "";

    /**
     * Set to false by whichever of onPageScrolled or onPageSelected runs first, so later scroll
     * events never replay card 0.
     */
    private boolean first = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_item);
        setUpToolBar();
        // Click listeners are attached here, before pagerFlashCard is assigned below. The handlers
        // only read the pager when a click arrives.
        initComponents();

        Intent intent = getIntent();
        if (intent != null) {
            lessonName = intent.getStringExtra("lesson_name");

            lessonId = intent.getStringExtra("lesson_number");
            // lessonId is the string form of the lesson key sent by the list screen, for example
            // "3".
            List<LessonVocabulary> vocabularies = ModelIeltsVoca.getVocHasLessonCategory(lessonId);
            vocabularyList.addAll(vocabularies);
            setTitle("Lesson " + lessonName);
            VocabularyPagerAdapter pagerAdapter = new VocabularyPagerAdapter(getSupportFragmentManager(), vocabularyList);
            pagerFlashCard =  findViewById(R.id.viewPagerFlashCard);
            pagerFlashCard.setAdapter(pagerAdapter);
            pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // the first page gets no onPageSelected call, so play its sound here once
                    if (first && positionOffset == 0.f && positionOffsetPixels == 0) {
                        onPageSelected(0);
                        first = false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A card already selected (the one jumped to) keeps the start fallback from
                    // playing card 0's word after it.
                    first = false;
                    // position is a page index into vocabularyList. A null entry or an empty English word
                    // plays nothing.
                    LessonVocabulary lessonVocabulary = vocabularyList.get(position);
                    if (lessonVocabulary != null) {
                        String en = lessonVocabulary.getVocaEn();
                        if (!TextUtils.isEmpty(en))
                            playSound(en);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Only set by the search path of the list screen. A row tap leaves it absent, so the
            // pager stays on card 0.
            String word = intent.getStringExtra("VOCA_GOTO_ITEM");
            if (!TextUtils.isEmpty(word)) {
                // setCurrentItem runs for each entry whose English word equals the target. With
                // duplicate words, the last matching entry decides the card shown.
                for (LessonVocabulary lesVoc: vocabularyList) {
                    if (word.equals(lesVoc.getVocaEn())) {
                        pagerFlashCard.setCurrentItem(vocabularyList.indexOf(lesVoc));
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
        // ViewPager clamps the requested index to the valid range, so on the first card this stays
        // in place.
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
    }

    private void goRight() {
        // On the last card, index + 1 is clamped by ViewPager, so the pager stays on that card.
        pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);
    }

    @Override
    public void onBackPressed() {
        // When this screen is the task's root there is nothing to go back to. AppActivity is
        // therefore started with FLAG_ACTIVITY_CLEAR_TOP, and this screen finishes, so back lands
        // on the main screen instead of leaving the app.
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
        // getSupportActionBar() can return null, so the up arrow is only enabled when a bar
        // exists.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // Any dialog the base class has open is dismissed before a button acts, so a new dialog or
        // screen never sits under a stale one.
        if (alertDialog != null)
            alertDialog.dismiss();

        switch (view.getId()) {
            case R.id.btnLeft:
                goLeft();
                break;
            case R.id.btnSubmitAll:
                int position = pagerFlashCard.getCurrentItem();
                // The current pager index is used directly as the list index, because the pager
                // adapter was built on vocabularyList.
                LessonVocabulary lessonVocabulary = vocabularyList.get(position);
                // Shows the word together with the getVocaVi() text. The btnLeft1 case below
                // passes only the English word.
                showLearningWord(lessonVocabulary.getVocaEn(), lessonVocabulary.getVocaVi(), null, null);
                break;
            case R.id.btnRight:
                goRight();
                break;
            case R.id.btnLeft1:
                position = pagerFlashCard.getCurrentItem();
                lessonVocabulary = vocabularyList.get(position);
                showLearningWord(lessonVocabulary.getVocaEn(), null, null, null);
                break;
            case R.id.btnRight1:
                // Passes this as the listener, so the test and game ids handled further down can
                // arrive here. initComponents does not wire those ids itself.
                showPracticeChooser(this);
                break;
            case R.id.btnRememberVi:
            case R.id.btnRememberEn:
            case R.id.btnListenTestOne:
            case R.id.btnListenTestTwo:
            case R.id.btnWriteTest:

                // The -1 start is overwritten by exactly one ternary, because only these five ids
                // reach this block. For example, btnListenTestOne yields
                // Constants.TEST_LISTEN_ONE.
                int test_number = -1;

                test_number = (view.getId() == R.id.btnRememberVi) ? Constants.TEST_REMEMBER_ONE : test_number;
                test_number = (view.getId() == R.id.btnRememberEn) ? Constants.TEST_REMEMBER_TWO : test_number;
                test_number = (view.getId() == R.id.btnListenTestOne) ? Constants.TEST_LISTEN_ONE : test_number;
                test_number = (view.getId() == R.id.btnListenTestTwo) ? Constants.TEST_LISTEN_TWO : test_number;
                test_number = (view.getId() == R.id.btnWriteTest) ? Constants.TEST_WRITE : test_number;

                Intent intent = new Intent(IeltsVocabularyActivity.this, VocabularyTestActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("test_number", test_number);
                bundle.putString("lesson_name", lessonName);
                bundle.putString("lesson_number", lessonId);
                // Tells VocabularyTestActivity which word table the lesson id refers to.
                bundle.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_IELTS);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btnGameMini:
                // Starts RunTimeGame with the lesson id and the IELTS table constant.
                intent = new Intent(IeltsVocabularyActivity.this, RunTimeGame.class);
                bundle = new Bundle();
                bundle.putString("lesson_name", lessonId);
                bundle.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_IELTS);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public LessonVocabulary getVocabulary(int position) {
        return vocabularyList.get(position);
    }
}
