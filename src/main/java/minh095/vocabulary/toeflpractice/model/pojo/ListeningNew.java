/*
 * ActiveAndroid model of a ListeningNew row whose columns are all strings: type, audio file name,
 * vocabulary, answer, question, title (kept in the NAME column) and content. Serializable lets a
 * whole row be written with Java serialization. audio and content are protected so ListeningToefl
 * can override how they are returned.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

import jni.NativeUtils;

@Table(name = "ListeningNew")
public class ListeningNew extends Model implements Serializable {

    private static final String VOC = "VOCA";
    private static final String TYPE = "TYPE";
    private static final String ANSWER = "ANS";
    private static final String QUESTION = "QUESTION";
    private static final String CONTENT = "CONTENT";
    private static final String NAME = "NAME";
    private static final String AUDIO = "AUDIO";

    @Column(name = TYPE)
    private String type;
    @Column(name = AUDIO)
    protected String audio;
    @Column(name = VOC)
    private String voc;
    @Column(name = ANSWER)
    private String answer;
    @Column(name = QUESTION)
    private String question;
    @Column(name = NAME)
    private String title;
    @Column(name = CONTENT)
    protected String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getAudio() {
        // Example: a stored audio of x.mp3 becomes the base URL followed by "audio/x.mp3"; a null
        // field yields the text "null" after the prefix.
        return NativeUtils.getBaseUrl() + "audio/" +audio;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getVoc() {
        return voc;
    }

    public void setVoc(String voc) {
        this.voc = voc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
