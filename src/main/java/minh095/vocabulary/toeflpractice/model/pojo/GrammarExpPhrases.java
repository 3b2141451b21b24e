package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A phrase of an expression lesson (GrammarExp row TopicId), with an example of its use.
 */
@Table(name = "Grammar_Exp_Phrases")
public class GrammarExpPhrases extends Model {

    @Column(name = "TopicId")
    protected String topicId;

    @Column(name = "Phrase")
    protected String phrase;

    @Column(name = "Example")
    protected String example;

    public String getPhrase() {
        return phrase;
    }

    public String getExample() {
        return example;
    }
}
