/*
 * Abstract ActiveAndroid model holding the columns that lesson tables share: lesson number, a
 * learn-at string and a score. Subclasses such as Lesson, LessonOther and LessonRead supply the
 * @Table name, and the public constants let queries name these columns.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

public abstract class BaseLesson extends Model {
    public static final String LESSON_NUMBER = "lesson_number";
    public static final String LEARN_AT = "learn_at";
    public static final String SCORE = "score";

    @Column(name = LESSON_NUMBER)
    protected int lessonNumber;

    @Column(name = LEARN_AT)
    protected String learnAt;

    @Column(name = SCORE)
    protected int score;

    public String getLearnAt() {
        return learnAt;
    }

    public void setLearnAt(String learnAt) {
        this.learnAt = learnAt;
    }

    public int getLessonNumber() {
        return lessonNumber;
    }

    public void setLessonNumber(int lessonNumber) {
        this.lessonNumber = lessonNumber;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
