/*
 * Queries over the IVerb table: every row, or one row by id.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.IVerb;

public class ModelIVerb {
    public static List<IVerb> getAll() {
        return new Select().from(IVerb.class).execute();
    }

    public static IVerb getItemHasId(String itemId) {
        // Among the rows matching the id, executeSingle returns the first in baseform order.
        return new Select().from(IVerb.class)
                .where("id = ?", itemId)
                .orderBy("baseform ASC").executeSingle();
    }
}
