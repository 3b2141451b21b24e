/*
 * Queries the Listening table but returns the rows typed as ListeningNew, and builds quizzes by
 * handing a row to ModelListeningNew's parser, so both tables share one quiz format. getNext walks
 * the rows in id order.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.ListenQuiz;
import minh095.vocabulary.toeflpractice.model.pojo.Listening;
import minh095.vocabulary.toeflpractice.model.pojo.ListeningNew;

public class ModelListening {

    public static List<ListeningNew> getAll() {
        return new Select().from(Listening.class).execute();
    }

    public static ListeningNew getListeningHasId(String id) {
        return new Select().from(Listening.class).where("id = ?", id).executeSingle();
    }

    /**
     * The quiz of the row with this id, in ListeningNew's QUESTION/ANS format.
     */
    public static List<ListenQuiz> getListeningQuizzes(String id) {
        // The row is loaded from this table first, so the parser reads the Listening row rather
        // than the ListeningNew row with the same id.
        return ModelListeningNew.getListeningQuizzes(getListeningHasId(id), id);
    }

    public static ListeningNew getNext(String idCurrent) {
        // The row with the smallest id above idCurrent; nothing matches after the last row.
        return new Select().from(Listening.class).where("id > ?", idCurrent).orderBy("id").limit(1).executeSingle();
    }

}
