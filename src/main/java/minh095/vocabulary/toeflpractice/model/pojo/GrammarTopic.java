package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

/**
 * Shared columns of the grammar test topic tables (GrammarTopic1, GrammarTopic2). Each row is a
 * sub-topic; rows with the same topic form one category. score and learn_at hold the last test.
 */
public abstract class GrammarTopic extends Model {

    @Column(name = "topic")
    protected String topic;

    @Column(name = "title")
    protected String title;

    @Column(name = "score")
    protected int score;

    @Column(name = "learn_at")
    protected String learnAt;

    @Column(name = "total_ques")
    protected int totalQues;

    public String getType() {
        return topic;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLearnAt() {
        return learnAt;
    }

    public void setLearnAt(String learnAt) {
        this.learnAt = learnAt;
    }

    public int getTotalQues() {
        return totalQues;
    }
}
