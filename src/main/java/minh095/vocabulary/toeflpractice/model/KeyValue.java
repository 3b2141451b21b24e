package minh095.vocabulary.toeflpractice.model;

/**
 * A key with any value: a group number and its name, a topic id and its topic, a name and a view
 * id.
 */
public class KeyValue {
    private final String key;
    private final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
