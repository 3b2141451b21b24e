/*
 * Maps LessonCategory, with no added fields, onto the Proverbs_Lesson table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Proverbs_Lesson")
public class ProverbLesson extends LessonCategory {
}
