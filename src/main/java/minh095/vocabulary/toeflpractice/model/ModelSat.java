/*
 * SAT vocabulary queries over SatVocabulary, grouped into lessons by the LessonNumber column.
 * getCategories builds a key-value list of lessons once and keeps it in a static field, while the
 * other methods query the table on each call.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.SatVocabulary;

public class ModelSat {

    public static List<KeyValue> getCategories() {
        // The list is built only on the first call, and later calls return that same list even if
        // the table has changed since.
        if (categories == null) {
            categories = new ArrayList<>();
            List<SatVocabulary> vocabularyList = new Select().from(SatVocabulary.class).groupBy("LessonNumber").execute();
            for (int i = 0; i < vocabularyList.size(); i++) {
                // Keys are positions, not LessonNumber values: the third group gets key "3".
                // Grouping by LessonNumber keeps one row per lesson, and that row supplies the
                // category name.
                KeyValue keyValue = new KeyValue(String.valueOf(i+1), vocabularyList.get(i).getCategoryName());
                categories.add(keyValue);
            }
        }
        return categories;
    }

    private static List<KeyValue> categories;

    public static int getTotalRows(String typeVoca) {
        // Counts matching rows in SQL with COUNT rather than loading them.
        return new Select().from(SatVocabulary.class).where("LessonNumber = ?", typeVoca).count();
    }

    public static List<LessonVocabulary> getAll() {
        return new Select().from(SatVocabulary.class).execute();
    }

    public static LessonVocabulary getVocHasId(String vocId) {
        return new Select().from(SatVocabulary.class).where("Id = ?", vocId).executeSingle();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String catId) {
        return new Select().from(SatVocabulary.class)
                .where("LessonNumber = ?", catId).execute();
    }

    public static List<? extends SearchSuggestion> getListSearchSuggestion(String newQuery) {
        // Substring match on VocaEn, capped at 10 rows; % and _ in the query act as wildcards.
        String like = "%" + newQuery + "%";
        return new Select().from(SatVocabulary.class).where("VocaEn LIKE ?", like).limit(10).execute();
    }

}
