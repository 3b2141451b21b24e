/*
 * Reads LessonOther rows split by a cat_id category, and maps the three category constants to
 * display names. CAT_ID_KEY is a string key kept here for callers.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.LessonOther;

public class ModelLessonOther {

    /**
     * Values stored in cat_id; getAllLesson, getLessonOfNumber and getCatNameById each take one of
     * these.
     */
    public static final int CAT_SENTENCE = 1;
    public static final int CAT_INCORRECT_WORD = 2;
    public static final int CAT_SYNONYMS = 3;
    public static final String CAT_ID_KEY = "CAT_ID_KEY";


    public static List<LessonOther> getAllLesson(int cat) {
        return new Select().from(LessonOther.class).where("cat_id = " + cat).execute();
    }

    public static LessonOther getLessonOfNumber(int lessonNumber, int cat) {
        // Both numbers go into the where text; for example, lesson 2 of CAT_SYNONYMS gives
        // "lesson_number = 2 and cat_id = 3".
        return new Select().from(LessonOther.class).where("lesson_number = " + lessonNumber + " and " + "cat_id = " + cat).executeSingle();
    }

    public static String getCatNameById(int catId) {
        switch (catId) {
            case CAT_SENTENCE:
                return "Sentence";
            case CAT_INCORRECT_WORD:
                return "Incorrect Word";
            case CAT_SYNONYMS:
                return "Synonyms";
        }
        // Any id other than the three constants falls through to an empty name.
        return "";
    }
}
