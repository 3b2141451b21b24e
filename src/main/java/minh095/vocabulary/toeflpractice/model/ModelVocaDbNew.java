/*
 * Queries over the Voca_DbNew vocabulary table: all words sorted by English text, words of one
 * sub-category (CateSub), one word matched by either language column, and per-sub-category counts
 * read through a raw SQL cursor.
 */
package minh095.vocabulary.toeflpractice.model;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.VocaCategory;
import minh095.vocabulary.toeflpractice.model.pojo.VocaDbNew;

public class ModelVocaDbNew {

    public static List<VocaDbNew> getAllVocabulary() {
        return new Select().from(VocaDbNew.class).orderBy("VocaEn ASC").execute();
    }

    public static VocaDbNew getVocabularyFromQuestion(String vocabulary) {
        // A word equal to either VocaEn or VocaVi matches, and the first match is returned. With
        // no match, get(0) throws IndexOutOfBoundsException.
        return (VocaDbNew) new Select().from(VocaDbNew.class).where("VocaEn = ? or VocaVi = ?", vocabulary, vocabulary).execute().get(0);
    }

    public static List<VocaDbNew> getVocabularyOfLesson(String lessonName) {
        return new Select().from(VocaDbNew.class).where("CateSub = ?", lessonName).execute();
    }

    public static List<VocaCategory> getAllCateSub() {
        // One row per CateSub with its root category and row count, ordered by CateRoot.
        String sql = "SELECT CateRoot, CateSub, Count(id) as Total FROM Voca_DbNew GROUP BY CateSub ORDER BY CateRoot ASC";
        List<VocaCategory> vocaCategories = new ArrayList<>();
        Cursor cursor = Cache.openDatabase().rawQuery(sql, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                // Each group becomes a VocaCategory with false as its last argument. An empty
                // result leaves the list empty.
                vocaCategories.add(new VocaCategory(cursor.getString(cursor.getColumnIndex("CateRoot")),
                        cursor.getString(cursor.getColumnIndex("CateSub")),
                        cursor.getInt(cursor.getColumnIndex("Total")), false));
            } while (cursor.moveToNext());
        }
        // Closing the cursor after the loop releases it before the list is returned.
        cursor.close();
        return vocaCategories;

    }
}
