package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

/**
 * Shared columns of the test question tables; each subclass maps them onto its own table. The
 * answer holds the text of the right option, not its number.
 */
public abstract class BaseQuestion extends Model {

    @Column(name = "test_number")
    protected String testNumber;

    @Column(name = "question")
    protected String question;

    @Column(name = "option1")
    protected String option1;

    @Column(name = "option2")
    protected String option2;

    @Column(name = "option3")
    protected String option3;

    @Column(name = "option4")
    protected String option4;

    @Column(name = "answer")
    protected String answer;

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getAnswer() {
        return answer;
    }
}
