/*
 * Static queries over the IeltsVocabulary table, keyed by its LessonNumber column, plus a cached
 * list of lesson categories and a substring search for suggestions. getCategories fills a static
 * list on its first call and returns that same list afterwards; the other methods query the table
 * on every call.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.IeltsVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;

public class ModelIeltsVoca {

    /**
     * Set on the first getCategories call and not cleared anywhere in this class, so later calls
     * return the same list object.
     */
    private static List<KeyValue> categories;

    public static List<KeyValue> getCategories() {
        if (categories == null) {
            categories = new ArrayList<KeyValue>();
            // Grouping by LessonNumber gives one row per lesson for its category name, and the ids
            // are 1-based positions; for example, the first group gets "1".
            List<IeltsVocabulary> items = new Select().from(IeltsVocabulary.class).groupBy("LessonNumber").execute();

            for (int i = 0; i < items.size(); i++) {
                KeyValue keyValue = new KeyValue(String.valueOf(i + 1), items.get(i).getCategoryName());
                categories.add(keyValue);
            }
        }
        return categories;
    }

    /**
     * Counts the rows whose LessonNumber equals categoryId.
     */
    public static int getTotalRows(String categoryId) {
        return new Select().from(IeltsVocabulary.class).where("LessonNumber = ?", categoryId).count();
    }

    public static List<LessonVocabulary> getAll() {
        return new Select().from(IeltsVocabulary.class).execute();
    }

    public static LessonVocabulary getVocHasId(String vocId) {
        return new Select().from(IeltsVocabulary.class).where("Id = ?", vocId).executeSingle();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String cat) {
        return new Select().from(IeltsVocabulary.class).where("LessonNumber = ?", cat).execute();
    }

    /**
     * Matches the query anywhere in VocaEn through surrounding % signs and returns no more than 10
     * rows.
     */
    public static List<? extends SearchSuggestion> getListSearchSuggestion(String query) {
        String str = "%" + query + "%";
        return new Select().from(IeltsVocabulary.class).where("VocaEn LIKE ?", str).limit(10).execute();
    }

}
