/*
 * Reuses TestLessonActivity for reading tests. The base onCreate calls these overrides, so the
 * title, the broadcast that triggers a reload and the rows all come from ModelLessonRead.
 */
package minh095.vocabulary.toeflpractice.activity.test;

import minh095.vocabulary.toeflpractice.adapter.test.LessonReadAdapter;
import minh095.vocabulary.toeflpractice.model.ModelLessonRead;

/**
 * Lists the reading tests (Test_Reading_Lesson); a row opens TestViewReadActivity.
 */
public class TestLessonReadActivity extends TestLessonActivity {

    private LessonReadAdapter adapter;

    @Override
    protected String getTestTitle() {
        return "Reading Test";
    }

    @Override
    protected String getUpdateAction() {
        return UPDATE_READING_ACTION;
    }

    @Override
    protected void showLessons() {
        // Null on the first call, from the base onCreate; later calls come from the
        // UPDATE_READING_ACTION receiver.
        if (adapter == null) {
            adapter = new LessonReadAdapter(this, ModelLessonRead.getAllLesson());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.swap(ModelLessonRead.getAllLesson());
        }
    }
}
