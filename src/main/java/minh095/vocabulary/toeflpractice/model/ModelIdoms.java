/*
 * Queries over two idiom tables: IdomsLesson rows serve as categories and IdomsVocabulary rows are
 * the entries, linked through the entries' LessonName column. Categories are read from their own
 * table on every call, with no cache.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.IdomsLesson;
import minh095.vocabulary.toeflpractice.model.pojo.IdomsVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.LessonCategory;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;

public class ModelIdoms {

    /**
     * Counts entries whose LessonName equals the given text, so the caller passes a lesson name,
     * not an id.
     */
    public static int getTotalRows(String lessonName) {
        return new Select().from(IdomsVocabulary.class).where("LessonName = ?", lessonName).count();
    }

    public static List<LessonCategory> getCategories() {
        return new Select().from(IdomsLesson.class).execute();
    }

    public static LessonCategory getCategoryHasId(String categoryId) {
        // One lesson row by its Id column, or null when absent.
        return new Select().from(IdomsLesson.class).where("Id = ?", categoryId).executeSingle();
    }

    public static List<LessonVocabulary> getAll() {
        return new Select().from(IdomsVocabulary.class).execute();
    }

    public static LessonVocabulary getVocHasId(String vocId) {
        return new Select().from(IdomsVocabulary.class).where("Id = ?", vocId).executeSingle();
    }

    /**
     * Here cat is matched against LessonName, so it must be the lesson's name.
     */
    public static List<LessonVocabulary> getVocHasLessonCategory(String cat) {
        return new Select().from(IdomsVocabulary.class).where("LessonName = ?", cat).execute();
    }

    /**
     * Substring match on VocaEn through % wildcards on both sides, returning at most 10 rows.
     */
    public static List<? extends SearchSuggestion> getListSearchSuggestion(String query) {
        String str = "%" + query + "%";
        return new Select().from(IdomsVocabulary.class).where("VocaEn LIKE ?", str).limit(10).execute();
    }
}
