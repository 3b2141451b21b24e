/*
 * Static queries over phrasal verb lessons (PhrasalVerbLesson) and their entries
 * (PhrasalVerbVocabulary). Entries are tied to a lesson through the LessonNumber column, so a
 * lesson id read from getCategories is the value to pass to getTotalRows or
 * getVocHasLessonCategory.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.LessonCategory;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.PhrasalVerbLesson;
import minh095.vocabulary.toeflpractice.model.pojo.PhrasalVerbVocabulary;

public class ModelPhrasalVerb {
    public static int getTotalRows(String typeVoca) {
        // Loads every matching row and returns the list size.
        return new Select().from(PhrasalVerbVocabulary.class).where("LessonNumber = ?", typeVoca).execute().size();
    }

    public static List<LessonCategory> getCategories() {
        return new Select().from(PhrasalVerbLesson.class).execute();
    }

    public static LessonCategory getCategoryHasId(String CatId) {
        return new Select().from(PhrasalVerbLesson.class).where("id = ?", CatId).executeSingle();
    }

    public static List<LessonVocabulary> getAll() {
        return new Select().from(PhrasalVerbVocabulary.class).execute();
    }

    public static LessonVocabulary getVocHasId(String vocId) {
        return new Select().from(PhrasalVerbVocabulary.class).where("id = ?", vocId).executeSingle();
    }

    public static List<LessonVocabulary> getVocHasLessonCategory(String catId) {
        return new Select().from(PhrasalVerbVocabulary.class)
                .where("LessonNumber = ?", catId).execute();
    }

    public static List<? extends SearchSuggestion> getListSearchSuggestion(String newQuery) {
        // Wrapping the query in % gives a substring match on VocaEn: "up" matches "give up" and
        // "upset". Any % or _ typed by the user also acts as a wildcard, and at most 10
        // suggestions are returned.
        String like = "%" + newQuery + "%";
        return new Select().from(PhrasalVerbVocabulary.class).where("VocaEn LIKE ?", like).limit(10).execute();
    }
}
