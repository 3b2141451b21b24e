/*
 * Column layout shared by grammar quiz tables; subclasses supply the table name. Each row holds
 * question text, a ";;"-separated answer string, a one-based correct-answer number stored as text,
 * a hint and a topic id. The question passes through NativeUtils.getContent, and answers and hint
 * have backticks turned into apostrophes.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import jni.NativeUtils;

public class GrammarQuestion extends Model {
    private static final String QUESTION = "question";
    private static final String ANSWERS = "answers";
    private static final String CORRECT_ANSWER = "correctAnswer";
    private static final String HINT = "hint";
    private static final String TOPIC_ID = "topicId";

    @Column(name = QUESTION)
    private String question;

    @Column(name = ANSWERS)
    private String answers;

    @Column(name = CORRECT_ANSWER)
    private String correctAnswer;

    @Column(name = HINT)
    private String hint;

    @Column(name = TOPIC_ID)
    private String topicId;

    public String getQuestion() {
        return NativeUtils.getContent(question);
    }

    public String getAnswers() {
        // The replaced text is written back into the field, so a later save stores it; a null
        // answers value throws NullPointerException here.
        answers = answers.replace("`", "'");
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String[] getAnswersArray() {
        // Example: "a;;  ;;c" gives ["a", "-", "c"], so each option shows some text; trailing
        // empty pieces are dropped by split.
        String[] array = getAnswers().split(";;");
        for (int i = 0; i < array.length; i++) {
            if (array[i].trim().equals("")) array[i] = "-";
        }
        return array;
    }

    public int getCorrectIndex() {
        // The stored number is one-based, so "2" gives index 1; non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(correctAnswer) - 1;
    }

    public String getCorrectAnswer() {
        // Returns "" for zero or negative numbers, non-numeric text or an index past the array,
        // such as "5" with three answers.
        try {
            int index = Integer.parseInt(correctAnswer) - 1;
            if (index < 0) return "";
            return getAnswersArray()[index];
        } catch (Exception ex) {
            return "";
        }
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getHint() {
        if (!TextUtils.isEmpty(hint)) {
            hint = hint.replace("`", "'");
        }
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
