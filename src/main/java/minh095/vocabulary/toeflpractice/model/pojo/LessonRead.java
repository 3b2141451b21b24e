/*
 * Lesson row of the Test_Reading_Lesson table: BaseLesson's columns plus reading content and a
 * question count kept in total_ques.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Test_Reading_Lesson")
public class LessonRead extends BaseLesson {
    public static final String CONTENT = "content";

    @Column(name = CONTENT)
    private String content;

    @Column(name = "total_ques")
    private int totalQues;

    /**
     * Returns the stored text unchanged, with no NativeUtils.getContent pass.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTotalQues() {
        return totalQues;
    }

    public void setTotalQues(int totalQues) {
        this.totalQues = totalQues;
    }
}
