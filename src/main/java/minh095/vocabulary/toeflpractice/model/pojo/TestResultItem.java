package minh095.vocabulary.toeflpractice.model.pojo;

/**
 * One answered question of a test, as listed in the result dialog: the question, its options, the
 * correct answer and the answer given.
 */
public class TestResultItem {
    public String question;
    public String[] answers;
    public String correctAnswer;
    public String yourAnswer;

    public TestResultItem() {
    }

    public TestResultItem(String question, String[] answers, String correctAnswer, String yourAnswer) {
        this.question = question;
        this.answers = answers;
        this.correctAnswer = correctAnswer;
        this.yourAnswer = yourAnswer;
    }

    public String getQuestion() {
        return question;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getYourAnswer() {
        return yourAnswer;
    }
}
