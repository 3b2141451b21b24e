/*
 * Queries over a GrammarQuestion subclass chosen through the caller's Class argument: all rows,
 * the rows of one topic, one row by id, and the row that follows a given id.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion;

public class ModelGrammarQuestion {


    public static List<GrammarQuestion> getAll(Class<? extends GrammarQuestion> clazz) {
        return new Select().from(clazz).execute();
    }

    public static List<GrammarQuestion> getTopicQuestions(String topicID, Class<? extends GrammarQuestion> clazz) {
        return new Select().from(clazz).where("topicId = ?", topicID).execute();
    }

    public static GrammarQuestion getQuestionHasId(String id, Class<? extends GrammarQuestion> clazz) {
        return new Select().from(clazz).where("id = ?", id).executeSingle();
    }

    /**
     * Takes the smallest id above idCurrent; for example, with ids 3, 5 and 9 and current 5 it
     * returns 9, and after the last row nothing matches.
     */
    public static GrammarQuestion getNext(String idCurrent, Class<? extends GrammarQuestion> clazz) {
        return new Select().from(clazz).where("id > ?", idCurrent).orderBy("id").limit(1).executeSingle();
    }

}
