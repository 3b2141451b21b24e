/*
 * Shows one lesson of slang entries as swipeable flash cards and links them to the practice tests
 * and a mini game. onCreate reads the lesson name from the launching intent, loads that lesson's
 * entries through ModelSlang into vocabularyList, and hands the same list to the pager adapter, so
 * pager positions and list indexes line up for every lookup here. Selecting a card plays its
 * English word as audio. The buttons page left or right, show the current word, or, through the
 * chooser dialog from the base class, start VocabularyTestActivity or RunTimeGame with this lesson
 * and the slang table id.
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
import minh095.vocabulary.toeflpractice.model.ModelSlang;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;
import minh095.vocabulary.toeflpractice.util.Constants;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class SlangVocabularyActivity extends VocabularyBaseActivity implements
    View.OnClickListener {

  private SwipeOutViewPager pagerFlashCard;
  /**
   * Shared with VocabularyPagerAdapter and read by index in the page listener, getVocabulary and
   * onClick; it is filled once in onCreate.
   */
  private List<LessonVocabulary> vocabularyList = new ArrayList<>();
  /**
   * Taken from the "lesson_name" extra; used for the title and forwarded unchanged to the test and
   * game screens.
   */
  private String lessonName = "";
  /**
   * True until a card has been selected or the start fallback has run, so the opening card's word
   * plays at most once from that fallback.
   */
  private boolean first = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vocabulary_item);
    setUpToolBar();
    initComponents();

    Intent intent = getIntent();
    if (intent != null) {
      lessonName = intent.getStringExtra("lesson_name");
      // Only the entries of the named lesson are loaded, and they are copied into the field so the
      // adapter below pages through vocabularyList itself.
      List<LessonVocabulary> list = ModelSlang.getVocHasLessonCategory(lessonName);
      vocabularyList.addAll(list);

      setTitle("Lesson " + lessonName);

      /**
       *  Set adapter
       */
      VocabularyPagerAdapter adapter = new VocabularyPagerAdapter(getSupportFragmentManager(),
          vocabularyList);
      pagerFlashCard = findViewById(R.id.viewPagerFlashCard);
      pagerFlashCard.setAdapter(adapter);
      pagerFlashCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          // Runs the selection logic for card 0 once, the first time the pager reports a scroll
          // resting at offset 0, so the first card also gets its audio; clearing the flag stops
          // later rests from replaying it.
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
          // position comes from the pager, whose adapter holds this same list, so it stays within the
          // list's range.
          LessonVocabulary vocabulary = vocabularyList.get(position);
          if (vocabulary != null) {
            String audioName = vocabulary.getVocaEn();
            if (!TextUtils.isEmpty(audioName)) {
              playSound(audioName);
            }
          }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });

      // Optional jump to a named word: for an entry whose English text equals this extra, the
      // pager is moved to that entry's position, which runs onPageSelected and its audio when the
      // position changes.
      String gotoItem = intent.getStringExtra("VOCA_GOTO_ITEM");
      if (!TextUtils.isEmpty(gotoItem)) {
        for (LessonVocabulary item : vocabularyList) {
          if (gotoItem.equals(item.getVocaEn())) {

            pagerFlashCard.setCurrentItem(vocabularyList.indexOf(item));
          }
        }
      }
    }

  }

  /**
   * Wires the paging arrows and the two word buttons; btnRight1 gets no listener here and is
   * disabled and drawn in grey_40.
   */
  public void initComponents() {

    FloatingActionButton btnSubmitAll = this.findViewById(R.id.btnSubmitAll);
    MaterialIconView btnLeft = this.findViewById(R.id.btnLeft);
    MaterialIconView btnRight = this.findViewById(R.id.btnRight);
    MaterialIconView btnLeft1 = this.findViewById(R.id.btnLeft1);
    MaterialIconView btnRight1 = this.findViewById(R.id.btnRight1);

    btnRight.setOnClickListener(this);
    btnLeft.setOnClickListener(this);
    btnSubmitAll.setOnClickListener(this);
    btnLeft1.setOnClickListener(this);
    btnRight1.setEnabled(false);
    btnRight1.setColorResource(R.color.grey_40);
  }

  private void goLeft() {
    // Moving past either end is left to ViewPager, which clamps the requested index to the
    // adapter's range.
    pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() - 1);
  }

  private void goRight() {
    pagerFlashCard.setCurrentItem(pagerFlashCard.getCurrentItem() + 1);
  }

    @Override
    public void onBackPressed() {
    // When this screen is alone in its task, back opens AppActivity with FLAG_ACTIVITY_CLEAR_TOP
    // and finishes this one, so the user lands there instead of leaving the task; otherwise normal
    // back navigation applies.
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
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow goes through onBackPressed, so it follows the same task-root rule.
      case android.R.id.home:
        onBackPressed();
        break;
      default:
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public LessonVocabulary getVocabulary(int position) {
    return vocabularyList.get(position);
  }

  @Override
  public void onClick(View view) {
    // Closes the practice chooser first, so a tap on any of its buttons dismisses it before the
    // action starts.
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    switch (view.getId()) {
      case R.id.btnSubmitAll:
        // btnSubmitAll shows the current card's getVocaEn and getVocaVi values; btnLeft1 below
        // passes getVocaEn only.
        LessonVocabulary vocabulary = vocabularyList.get(pagerFlashCard.getCurrentItem());
        showLearningWord(vocabulary.getVocaEn(), vocabulary.getVocaVi(), null, null);
        break;

      case R.id.btnLeft:
        goLeft();
        break;

      case R.id.btnRight:
        goRight();
        break;

      case R.id.btnLeft1:
        LessonVocabulary voca = vocabularyList.get(pagerFlashCard.getCurrentItem());

        showLearningWord(voca.getVocaEn(), null, null, null);
        break;

      case R.id.btnRight1:
        showPracticeChooser(this);
        break;

      case R.id.btnRememberEn:
      case R.id.btnRememberVi:
      case R.id.btnListenTestOne:
      case R.id.btnListenTestTwo:
      case R.id.btnWriteTest:

        // Each chooser id maps to one test constant, and -1 stays only if no comparison matches.
        // Example: a tap on btnRememberVi gives TEST_REMEMBER_ONE, while btnRememberEn gives
        // TEST_REMEMBER_TWO.
        int testNumber = -1;
        testNumber = view.getId() == R.id.btnRememberVi ? Constants.TEST_REMEMBER_ONE : testNumber;
        testNumber = view.getId() == R.id.btnRememberEn ? Constants.TEST_REMEMBER_TWO : testNumber;
        testNumber = view.getId() == R.id.btnListenTestOne ? Constants.TEST_LISTEN_ONE : testNumber;
        testNumber = view.getId() == R.id.btnListenTestTwo ? Constants.TEST_LISTEN_TWO : testNumber;
        testNumber = view.getId() == R.id.btnWriteTest ? Constants.TEST_WRITE : testNumber;

        Intent intent = new Intent(this, VocabularyTestActivity.class);
        // These extra keys are the ones VocabularyTestActivity reads; VOCA_TABLE_SLANG makes it
        // load the lesson through ModelSlang by lesson_name.
        Bundle bundle = new Bundle();
        bundle.putInt("test_number", testNumber);
        bundle.putString("lesson_name", lessonName);
        bundle.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_SLANG);
        intent.putExtras(bundle);
        startActivity(intent);
        break;

      case R.id.btnGameMini:
        // The game receives the lesson and table but no test number.
        Intent intent1 = new Intent(this, RunTimeGame.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("lesson_name", lessonName);
        bundle1.putInt("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_SLANG);
        intent1.putExtras(bundle1);
        startActivity(intent1);
        break;
    }
  }

}
