/*
 * Reads LessonRead rows, either all of them or one by lesson number.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.LessonRead;

public class ModelLessonRead {

    public static List<LessonRead> getAllLesson() {
        return new Select().from(LessonRead.class).execute();
    }

    public static LessonRead getLessonOfNumber(int lessonNumber) {
        // The number is inserted into the clause directly, so 7 becomes "lesson_number = 7".
        return new Select().from(LessonRead.class).where("lesson_number = " + lessonNumber).executeSingle();
    }
}
