/*
 * Reads grammar topics from a caller-chosen GrammarTopic subclass table and turns them into
 * KeyValue lists. getCategories lists one entry per topic value, and getSubCategories, built on
 * getTopicByType, lists the rows under one topic.
 */
package minh095.vocabulary.toeflpractice.model;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.model.pojo.GrammarTopic;

public class ModelGrammarTopic {

    public static List<GrammarTopic> getAll(Class<? extends GrammarTopic> clazz) {
        return new Select().from(clazz).execute();
    }

    public static List<GrammarTopic> getTopicByType(String type, Class<? extends GrammarTopic> clazz) {
        return new Select().from(clazz).where("topic = ?", type).execute();
    }

    /**
     * Each pair uses the row's own id as text for its key and holds the whole row as its value.
     */
    public static List<KeyValue> getSubCategories(String type, Class<? extends GrammarTopic> clazz) {
        List<GrammarTopic> cates = getTopicByType(type, clazz);
        List<KeyValue> subCategories = new ArrayList<KeyValue>();
        for (int i = 0; i < cates.size(); i++) {
            GrammarTopic item = cates.get(i);
            String id = String.valueOf(item.getId());
            KeyValue keyValue = new KeyValue(id, item);
            subCategories.add(keyValue);
        }
        return subCategories;
    }

    public static List<KeyValue> getCategories(Class<? extends GrammarTopic> clazz) {
        // Grouping by topic leaves one row per topic; the names come from getType and the ids are
        // 0-based positions, so three groups get "0", "1" and "2".
        List<GrammarTopic> items = new Select().distinct().from(clazz).groupBy("topic").execute();
        List<KeyValue> categories = new ArrayList<KeyValue>();

        for (int i = 0; i < items.size(); i++) {
            GrammarTopic item = items.get(i);
            String id = String.valueOf(i);
            String name = item.getType();
            KeyValue keyValue = new KeyValue(id, name);
            categories.add(keyValue);
        }
        return categories;
    }


    public static GrammarTopic getTopicHasId(String topicId, Class<? extends GrammarTopic> clazz) {
        return new Select().from(clazz)
                .where("id = ?", topicId).executeSingle();
    }

}
