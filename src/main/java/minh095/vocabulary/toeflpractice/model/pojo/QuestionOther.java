/*
 * Row of the Test_Other table: BaseQuestion's columns plus cat_id, held as a String here, whereas
 * LessonOther keeps it as an int.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Test_Other")
public class QuestionOther extends BaseQuestion {
    @Column(name = "cat_id")
    public String catId;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }
}
