/*
 * Hosts one vocabulary test for one lesson. onCreate reads the lesson table, lesson name and test
 * number from the intent extras, loads that lesson's entries from the matching Model class into
 * listVocabulary, then places the fragment for the requested test in containerPracticeTest.
 * getListVocabulary exposes the list filled here, setTitleCurrentNumber writes a caller's text
 * into the count label, and restartTesting rebuilds everything by recreating the activity.
 */
package minh095.vocabulary.toeflpractice.activity.vocabularies;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.wolfsoft.teammeetingschedule.TextView_Lato;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.fragment.vocabularies.VocabularyFragmentListenTestOne;
import minh095.vocabulary.toeflpractice.fragment.vocabularies.VocabularyFragmentListenTestTwo;
import minh095.vocabulary.toeflpractice.fragment.vocabularies.VocabularyFragmentWriteTest;
import minh095.vocabulary.toeflpractice.fragment.vocabularies.VocabularyRememberFragment;
import minh095.vocabulary.toeflpractice.model.ModelGMat;
import minh095.vocabulary.toeflpractice.model.ModelGre;
import minh095.vocabulary.toeflpractice.model.ModelIdoms;
import minh095.vocabulary.toeflpractice.model.ModelIeltsVoca;
import minh095.vocabulary.toeflpractice.model.ModelPhrasalVerb;
import minh095.vocabulary.toeflpractice.model.ModelProverb;
import minh095.vocabulary.toeflpractice.model.ModelSat;
import minh095.vocabulary.toeflpractice.model.ModelSlang;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.toeflpractice.util.Constants;

public class VocabularyTestActivity extends VocabularyTestBaseActivity {

  /**
   * Filled by VocabularyTestActivity_ViewBinding from the layout; both views must exist in
   * activity_vocabulary_test.
   */
  @BindView(R.id.toolbarPracticeTest)
  Toolbar toolbarPracticeTest;
  @BindView(R.id.tvCountTitle)
  TextView_Lato tvCountTitle;

  /**
   * Filled once in onCreate before any test fragment is committed; getListVocabulary returns this
   * same list object.
   */
  private List<VocaVocabularyBase> listVocabulary = new ArrayList<>();

  @Override
  public List<VocaVocabularyBase> getListVocabulary() {
    return listVocabulary;
  }

  @Override
  protected void resumeTesting() {

  }

  @Override
  protected void countCorrectAndShowResult() {

  }

  private void setUpToolbar() {
    setSupportActionBar(toolbarPracticeTest);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vocabulary_test);
    setUpToolbar();

    Intent intent = getIntent();

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    // Defaults for missing extras: with no bundle the table id and test number stay 0 and the
    // lesson name stays empty, and getInt also gives 0 for an absent key.
    String lessonName = "";
    String lessonNumber = "";
    int testNumber = 0;
    int vocLessonTable = 0;

    if (intent != null) {
      Bundle bundle = intent.getExtras();

      if (bundle != null) {
        vocLessonTable = bundle.getInt("VOCA_LESSON_TABLE");
        lessonName = bundle.getString("lesson_name");
        testNumber = bundle.getInt("test_number");
      }

      // Picks the data source by table id; an id that matches no case leaves the list empty.
      switch (vocLessonTable) {
        case Constants.VOCA_TABLE_IDOMS:
          listVocabulary.addAll(ModelIdoms.getVocHasLessonCategory(lessonName));
          break;
        case Constants.VOCA_TABLE_SLANG:
          listVocabulary.addAll(ModelSlang.getVocHasLessonCategory(lessonName));
          break;
        case Constants.VOCA_TABLE_PHRASAL_VERB:
          // Phrasal verb and proverb lessons are looked up by the "lesson_number" extra, while the
          // other tables use "lesson_name".
          lessonNumber = bundle.getString("lesson_number");
          listVocabulary.addAll(ModelPhrasalVerb.getVocHasLessonCategory(lessonNumber));
          break;
        case Constants.VOCA_TABLE_PROVERBS:
          lessonNumber = bundle.getString("lesson_number");
          listVocabulary.addAll(ModelProverb.getVocHasLessonCategory(lessonNumber));
          break;
        case Constants.VOCA_TABLE_GMAT:
          listVocabulary.addAll(ModelGMat.getVocHasLessonCategory(lessonName));
          break;
        case Constants.VOCA_TABLE_GRE:
          listVocabulary.addAll(ModelGre.getVocHasLessonCategory(lessonName));
          break;
        case Constants.VOCA_TABLE_SAT:
          listVocabulary.addAll(ModelSat.getVocHasLessonCategory(lessonName));
          break;
        case Constants.VOCA_TABLE_IELTS:
          listVocabulary.addAll(ModelIeltsVoca.getVocHasLessonCategory(lessonName));
          break;
        default:
          break;
      }

      Bundle testBundle = new Bundle();
      // Only the two remember tests receive this bundle, so both use one fragment class told apart
      // by the "type_remember" value.
      testBundle.putInt("type_remember", testNumber);

      switch (testNumber) {
        case Constants.TEST_REMEMBER_ONE:
          // The title is the lesson name plus the test label; for example, lesson "A" with
          // TEST_REMEMBER_ONE gives "A Remember 1".
          setTitle(lessonName + " Remember 1");
          Fragment rememberFragment0 = new VocabularyRememberFragment();
          rememberFragment0.setArguments(testBundle);
          transaction.replace(R.id.containerPracticeTest, rememberFragment0, "test_remember").commit();
          break;

        case Constants.TEST_REMEMBER_TWO:
          setTitle(lessonName + " Remember 2");
          Fragment rememberFragment1 = new VocabularyRememberFragment();
          rememberFragment1.setArguments(testBundle);
          transaction.replace(R.id.containerPracticeTest, rememberFragment1, "test_remember").commit();
          break;

        case Constants.TEST_LISTEN_ONE:
          setTitle(lessonName + " Listen 1");
          Fragment listenFragment0 = new VocabularyFragmentListenTestOne();
          // The listen and write fragments get no arguments, and each is added under a tag naming
          // its kind of test.
          transaction.replace(R.id.containerPracticeTest, listenFragment0, "test_listen").commit();
          break;

        case Constants.TEST_LISTEN_TWO:
          setTitle(lessonName + " Listen 2");
          Fragment listenFragment1 = new VocabularyFragmentListenTestTwo();
          transaction.replace(R.id.containerPracticeTest, listenFragment1, "test_listen").commit();
          break;

        case Constants.TEST_WRITE:
          setTitle(lessonName + " Write Test");
          Fragment writeFragment = new VocabularyFragmentWriteTest();
          transaction.replace(R.id.containerPracticeTest, writeFragment, "test_write").commit();
          break;

        // An unknown test number adds no fragment and leaves the title unchanged.
        default:
          break;
      }
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      default:
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setTitleCurrentNumber(String title) {
    tvCountTitle.setText(title);
  }

  @Override
  protected void restartTesting() {
    // recreate() runs onCreate again with the same intent, so the list is reloaded and a fresh
    // test fragment replaces the old one.
    recreate();
  }

}
