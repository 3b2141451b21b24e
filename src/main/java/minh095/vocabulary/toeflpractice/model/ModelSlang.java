/*
 * Static queries over slang lessons (SlangLesson) and their entries (SlangVocabulary). Entries are
 * tied to a lesson by the LessonName column rather than a lesson number, so callers pass the
 * lesson's name to getTotalRows and getVocHasLessonCategory.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.LessonCategory;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.SlangLesson;
import minh095.vocabulary.toeflpractice.model.pojo.SlangVocabulary;

public class ModelSlang {
    public static int getTotalRows(String typeVoca) {
        // Loads every row whose LessonName matches and returns the list size.
        return new Select().from(SlangVocabulary.class).where("LessonName = ?", typeVoca).execute().size();
    }

    public static List<LessonCategory> getCategories() {
        return new Select().from(SlangLesson.class).execute();
    }

    public static LessonCategory getCategoryHasId(String CatId) {
        return new Select().from(SlangLesson.class).where("id = ?", CatId).executeSingle();
    }

    public static List<LessonVocabulary> getAll() {
        return new Select().from(SlangVocabulary.class).execute();
    }

    public static LessonVocabulary getVocHasId(String Id) {
        return new Select().from(SlangVocabulary.class).where("id = ?", Id).executeSingle();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String LessonName) {
        return new Select().from(SlangVocabulary.class)
                .where("LessonName = ?", LessonName).execute();
    }

    public static List<? extends SearchSuggestion> getListSearchSuggestion(String newQuery) {
        // Matches the query anywhere in VocaEn and returns at most 10 rows; % or _ in the query
        // act as wildcards.
        String like = "%" + newQuery + "%";
        return new Select().from(SlangVocabulary.class).where("VocaEn LIKE ?", like).limit(10).execute();
    }
}
