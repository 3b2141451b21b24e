/*
 * Static ActiveAndroid queries over three tables: topic rows, essay content rows linked to a
 * topic, and word rows. Each call runs its own Select and shares no state with the others.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.EssaysProContent;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysProTopic;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysProWords;

public class ModelEssaysPro {

    /**
     * Matches on the topicSub column, not on topic, and returns a single row, so when several rows
     * share the value only one of them comes back.
     */
    public static EssaysProContent getEssayHasTopicId(String topic) {
        return new Select().from(EssaysProContent.class)
                .where("topicSub = ?", topic)
                .executeSingle();
    }

    public static List<EssaysProTopic> getListTopic() {
        return new Select().from(EssaysProTopic.class).execute();
    }

    /**
     * Filters on the topic column, with the int bound as the query argument.
     */
    public static List<EssaysProContent> getEssaysByTopicId(int idTopic) {
        return new Select().from(EssaysProContent.class)
                .where("topic = ?", idTopic).execute();
    }

    /**
     * Favorites across every topic: the rows whose liked column equals 1.
     */
    public static List<EssaysProContent> getEssaysFavorite() {
        return new Select().from(EssaysProContent.class)
                .where("liked = 1")
                .execute();
    }

    /**
     * One row whose word column equals the given text, or null when there is none.
     */
    public static EssaysProWords getWord(String word) {
        return new Select().from(EssaysProWords.class)
                .where("word = ?", word)
                .executeSingle();
    }

}
