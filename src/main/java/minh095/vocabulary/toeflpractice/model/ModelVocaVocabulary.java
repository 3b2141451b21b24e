/*
 * Runs ActiveAndroid Select queries on the VocaVocabulary table: all rows sorted by the English
 * word, the first row whose English or Vietnamese column equals a given text, or every row of one
 * lesson number.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabulary;

public class ModelVocaVocabulary {
    public static List<VocaVocabulary> getAllVocabulary() {
        return new Select()
                .from(VocaVocabulary.class)
                .orderBy("VocaEn ASC")
                .execute();
    }

    /**
     * The same text is bound to both placeholders, so it matches either language; an empty result
     * makes get(0) throw IndexOutOfBoundsException.
     */
    public static VocaVocabulary getVocabularyFromQuestion(String answerCorrect) {
        return (VocaVocabulary) new Select()
                .from(VocaVocabulary.class)
                .where("VocaEn = ? or VocaVi = ?", answerCorrect, answerCorrect)
                .execute().get(0);
    }

    public static List<VocaVocabulary> getVocabularyOfLesson(int lessonNumber) {
        return new Select()
                .from(VocaVocabulary.class)
                .where("LessonNumber = " + lessonNumber)
                .execute();
    }
}
