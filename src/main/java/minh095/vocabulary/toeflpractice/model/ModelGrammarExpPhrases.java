/*
 * Static queries on the GrammarExpPhrases table: every row, the rows sharing a TopicId, or one row
 * by id, each run as an independent ActiveAndroid Select.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.GrammarExpPhrases;

public class ModelGrammarExpPhrases {

    public static List<GrammarExpPhrases> getAll() {
        return new Select().from(GrammarExpPhrases.class).execute();
    }

    public static List<GrammarExpPhrases> getExpByTopicId(String idTopic) {
        // Matches the TopicId column; the id text is bound as the query argument.
        return new Select().from(GrammarExpPhrases.class).where("TopicId = ?", idTopic).execute();
    }

    public static GrammarExpPhrases getExpHasId(String expId) {
        return new Select().from(GrammarExpPhrases.class).where("id = ?", expId).executeSingle();
    }

}
