/*
 * Reuses TestLessonActivity's screen for one category of other tests. The base onCreate calls the
 * overridden getTestTitle, getUpdateAction and showLessons, so the title, the refresh broadcast
 * and the rows all come from ModelLessonOther for the category in the intent.
 */
package minh095.vocabulary.toeflpractice.activity.test;

import minh095.vocabulary.toeflpractice.adapter.test.LessonOtherAdapter;
import minh095.vocabulary.toeflpractice.model.ModelLessonOther;

/**
 * Lists the tests of one category (CAT_ID_KEY: sentence, incorrect word or synonyms) from
 * Test_Other_Lesson; a row opens TestViewOtherActivity.
 */
public class TestLessonOtherActivity extends TestLessonActivity {

    private LessonOtherAdapter adapter;

    /**
     * A missing CAT_ID_KEY extra falls back to CAT_SENTENCE. The intent is read on every call, so
     * each refresh reloads the same category.
     */
    private int getCatId() {
        return getIntent().getIntExtra(ModelLessonOther.CAT_ID_KEY, ModelLessonOther.CAT_SENTENCE);
    }

    @Override
    protected String getTestTitle() {
        return ModelLessonOther.getCatNameById(getCatId()) + " Test";
    }

    @Override
    protected String getUpdateAction() {
        return UPDATE_OTHER_ACTION;
    }

    @Override
    protected void showLessons() {
        if (adapter == null) {
            adapter = new LessonOtherAdapter(this, ModelLessonOther.getAllLesson(getCatId()));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.swap(ModelLessonOther.getAllLesson(getCatId()));
        }
    }
}
