/*
 * Static queries over the GMatVocabulary table, keyed by its LessonNumber column, plus a cached
 * list of lesson categories and a substring search for search suggestions. getCategories fills a
 * static list once and reuses it afterwards, while every other method queries the table on each
 * call.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.GMatVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;

public class ModelGMat {

    /**
     * Built on the first getCategories call and not cleared anywhere in this class, so later
     * changes to the table do not show up in it.
     */
    private static List<KeyValue> categories;

    public static List<KeyValue> getCategories() {
        if (categories == null) {
            categories = new ArrayList<KeyValue>();
            // One row per LessonNumber supplies each category name, and the ids are positions 1,
            // 2, 3 and so on, not the LessonNumber values; for example, the second group gets id
            // "2".
            List<GMatVocabulary> items = new Select().from(GMatVocabulary.class).groupBy("LessonNumber").execute();

            for (int i = 0; i < items.size(); i++) {
                KeyValue keyValue = new KeyValue(String.valueOf(i + 1), items.get(i).getCategoryName());
                categories.add(keyValue);
            }
        }
        return categories;
    }

    /**
     * Counts the rows of one lesson, matching categoryId against LessonNumber.
     */
    public static int getTotalRows(String categoryId) {
        return new Select().from(GMatVocabulary.class).where("LessonNumber = ?", categoryId).count();
    }

    public static List<LessonVocabulary> getAll() {
        return new Select().from(GMatVocabulary.class).execute();
    }

    public static LessonVocabulary getVocHasId(String vocId) {
        return new Select().from(GMatVocabulary.class)
                .where("Id = ?", vocId).executeSingle();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String cat) {
        return new Select().from(GMatVocabulary.class)
                .where("LessonNumber = ?", cat).execute();
    }

    /**
     * Wrapping the query in % lets LIKE match it anywhere in VocaEn, so "act" finds "react"; at
     * most 10 rows come back, and any % or _ typed by the user still acts as a wildcard.
     */
    public static List<? extends SearchSuggestion> getListSearchSuggestion(String query) {
        String str = "%" + query + "%";
        return new Select().from(GMatVocabulary.class).where("VocaEn LIKE ?", str).limit(10).execute();
    }

}
