/*
 * ActiveAndroid model of the Essays_Pro_Content table with title, topic, sub-topic, content, words
 * and a liked int. getContent and getWords pass the stored text through NativeUtils.getContent
 * before returning it, while every other getter returns its column as stored.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import jni.NativeUtils;

@Table(name = "Essays_Pro_Content")
public class EssaysProContent extends Model {

    @Column(name = "title")
    protected String title;

    @Column(name = "topic")
    protected int topic;

    @Column(name = "topicSub")
    protected String topicSub;

    @Column(name = "content")
    protected String content;

    @Column(name = "words")
    protected String words;

    @Column(name = "liked")
    protected int liked;

    public String getContent() {
        return NativeUtils.getContent(content);
    }

    public String getWords() {
        return NativeUtils.getContent(words);
    }

    /**
     * Stores the argument unchanged, yet getWords still runs the field through
     * NativeUtils.getContent, so a set value must already be in the stored form.
     */
    public void setWords(String words) {
        this.words = words;
    }

    public int getTopic() {
        return topic;
    }

    public void setTopic(int topic) {
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicSub() {
        return topicSub;
    }

    public void setTopicSub(String topicSub) {
        this.topicSub = topicSub;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

}
