/*
 * Reads Lesson rows: all of them, or the one with a given lesson number.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.BaseLesson;
import minh095.vocabulary.toeflpractice.model.pojo.Lesson;

public class ModelLesson {

    public static List<BaseLesson> getAllLesson() {
        return new Select().from(Lesson.class).execute();
    }

    public static Lesson getLessonOfNumber(int lessonNumber) {
        // The number is written straight into the where text, so 4 gives "lesson_number = 4"; when
        // no row matches, the result is null.
        return new Select().from(Lesson.class).where("lesson_number = " + lessonNumber).executeSingle();
    }


}
