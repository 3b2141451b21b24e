/*
 * Static read-only queries over the EssaysFull table through ActiveAndroid's Select builder: all
 * rows, rows of one type (optionally only liked ones), one row by id, and the list of type names.
 * Each method builds and runs its own query, so the methods share no state and may be called in
 * any order.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.EssaysFull;

public class ModelEssaysFull {

    public static List<EssaysFull> getAllEssays() {
        return new Select().from(EssaysFull.class).execute();
    }

    /**
     * With isLike true, the filter also requires liked = 1, so only liked rows of that type come
     * back; otherwise every row of the type is returned. The type is bound as a query argument
     * rather than written into the SQL text.
     */
    public static List<EssaysFull> getEssaysOfLesson(String nameType, boolean isLike) {
        if (isLike) {
            return new Select().from(EssaysFull.class)
                    .where("type = ?"
                            + " and "
                            + "liked = 1"
                            , nameType)
                    .execute();
        }
        return new Select().from(EssaysFull.class)
                .where("type = ?", nameType).execute();
    }

    public static EssaysFull getEssayHasId(String idEssay) {
        // executeSingle yields the one matching row, or null when no row has this id.
        return new Select().from(EssaysFull.class).where("id = ?", idEssay).executeSingle();
    }

    /**
     * Grouping by type leaves one row per type and the loop reads back its type, so each type
     * appears once in descending order; for example, rows typed A, B, A give [B, A].
     */
    public static List<String> getAllType() {
        List<String> answer = new ArrayList<>();
        for (EssaysFull essay : new Select().from(EssaysFull.class)
                .groupBy("type")
                .orderBy("type DESC")
                .<EssaysFull>execute()) {
            answer.add(essay.getType());
        }
        return answer;
    }

}
