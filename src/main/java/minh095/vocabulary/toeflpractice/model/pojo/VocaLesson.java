/*
 * ActiveAndroid row for a lesson in the "Voca_Lesson" table: its English name, when it was learned
 * and its word count, plus an in-memory practice flag and a thumbnail URL derived from the name.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import minh095.vocabulary.toeflpractice.ui_update.AppConfig;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Voca_Lesson")
public class VocaLesson extends Model implements Serializable {

  /**
   * No constant exists for "TotalWords", so queries on the word count must spell the column name
   * directly.
   */
  public static final String LESSON_NAME_EN = "LessonNameEn";
  public static final String LEARN_AT = "LearnAt";
  @Column(name = "LessonNameEn")
  private String lessonNameEn;
  @Column(name = "LearnAt")
  private String learnAt;
  @Column(name = "TotalWords")
  private int total;
  private boolean checkPractice = false;

  public int getTotal() {
    return total;
  }

  public boolean isCheckPractice() {
    return checkPractice;
  }

  public void setCheckPractice(boolean checkPractice) {
    this.checkPractice = checkPractice;
  }

  public String getLessonNameEn() {
    return lessonNameEn;
  }

  public String getLearnAt() {
    return learnAt;
  }

  public void setLearnAt(String learnAt) {
    this.learnAt = learnAt;
  }

  /**
   * Uses the same naming rule as VocaCategory, so a lesson named "Air Travel" resolves to
   * ".../JPG_128/air_travel.jpg"; lessonNameEn must not be null.
   */
  public String getImageUrl() {
    return AppConfig.URL_MEDIA + "/vocabulary/cat_image/JPG_128/"
        + lessonNameEn.toLowerCase().replace(" ", "_").trim() + ".jpg";
  }

}
