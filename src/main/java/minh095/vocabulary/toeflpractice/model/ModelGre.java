/*
 * Static queries over the GreVocabulary table, keyed by its LessonNumber column, plus a cached
 * category list and a substring search for suggestions. Only getCategories keeps state, a static
 * list filled on first use; the other methods query the table on each call.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.GreVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;

public class ModelGre {

    /**
     * Filled once by getCategories and not reset anywhere in this class, so it keeps the
     * categories from that first read.
     */
    private static List<KeyValue> categories;

    public static List<KeyValue> getCategories() {
        if (categories == null) {
            categories = new ArrayList<KeyValue>();
            // One row per LessonNumber gives each category name, and the ids are positions
            // starting at 1; for example, the third group gets id "3" whatever its LessonNumber
            // is.
            List<GreVocabulary> items = new Select().from(GreVocabulary.class).groupBy("LessonNumber").execute();

            for (int i = 0; i < items.size(); i++) {
                KeyValue keyValue = new KeyValue(String.valueOf(i + 1), items.get(i).getCategoryName());
                categories.add(keyValue);
            }
        }
        return categories;
    }

    /**
     * Number of rows whose LessonNumber equals categoryId.
     */
    public static int getTotalRows(String categoryId) {
        return new Select().from(GreVocabulary.class).where("LessonNumber = ?", categoryId).count();
    }

    public static List<LessonVocabulary> getAll() {
        return new Select().from(GreVocabulary.class).execute();
    }

    public static LessonVocabulary getVocHasId(String vocId) {
        return new Select().from(GreVocabulary.class).where("Id = ?", vocId).executeSingle();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String cat) {
        return new Select().from(GreVocabulary.class).where("LessonNumber = ?", cat).execute();
    }

    /**
     * The % on both sides lets LIKE find the query anywhere in VocaEn, with the result capped at
     * 10 rows.
     */
    public static List<? extends SearchSuggestion> getListSearchSuggestion(String query) {
        String str = "%" + query + "%";
        return new Select().from(GreVocabulary.class).where("VocaEn LIKE ?", str).limit(10).execute();
    }
}
