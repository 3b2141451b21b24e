package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A topic of the "pro" essays; topic is the key of its samples in Essays_Pro_Content and
 * totalContent their count. expanded is the list row's state and is not stored.
 */
@Table(name = "Essays_Pro_Topic")
public class EssaysProTopic extends Model {

    @Column(name = "topic")
    protected int topic;

    @Column(name = "title")
    protected String title;

    @Column(name = "totalContent")
    protected int totalContent;

    public boolean expanded = false;

    public int getTopic() {
        return topic;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalContent() {
        return totalContent;
    }
}
