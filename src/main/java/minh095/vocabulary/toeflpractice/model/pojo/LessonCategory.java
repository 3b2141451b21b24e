package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

/**
 * A lesson row of the *_Lesson tables (IdomsLesson, SlangLesson, PhrasalVerbLesson,
 * ProverbLesson). Idioms and slang words name their lesson by this title in LessonName; phrasal
 * verbs and proverbs by its Id in LessonNumber.
 */
public abstract class LessonCategory extends Model {
    @Column(name = "Title")
    private String title;

    public String getTitle() {
        return title;
    }
}
