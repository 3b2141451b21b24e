/*
 * Lists all VocaLesson rows, or fetches one by its Id.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.VocaLesson;

public class ModelVocaLesson {
    public static List<VocaLesson> getAllLesson() {
        return new Select().from(VocaLesson.class).execute();
    }

    public static VocaLesson getLessonByNumber(int number) {
        // The number is placed straight into the where clause, so the row whose Id equals it is
        // returned.
        return new Select().from(VocaLesson.class).where("Id = " + number).executeSingle();
    }
}
