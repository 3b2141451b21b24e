/*
 * Vocabulary row in the "Voca_Vocabulary" table that adds a lesson number column to the shared
 * word columns of VocaVocabularyBase.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Voca_Vocabulary")
public class VocaVocabulary extends VocaVocabularyBase {
  /**
   * Used in where-clauses to fetch a lesson's words by number.
   */
  public static final String LESSON_NUMBER = "LessonNumber";
  @Column(name = "LessonNumber")
  private int lessonNumber;

  public int getLessonNumber() {
    return lessonNumber;
  }

  public void setLessonNumber(int lessonNumber) {
    this.lessonNumber = lessonNumber;
  }
}
