/*
 * Lesson row of the Test_Other_Lesson table: BaseLesson's columns plus an int category id and a
 * question count kept in total_ques.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Test_Other_Lesson")
public class LessonOther extends BaseLesson {
    /**
     * Public so queries can filter lessons by this category column.
     */
    public static final String CAT_ID = "cat_id";

    @Column(name = CAT_ID)
    private int catId;

    @Column(name = "total_ques")
    private int totalQues;

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getTotalQues() {
        return totalQues;
    }

    public void setTotalQues(int totalQues) {
        this.totalQues = totalQues;
    }
}
