/*
 * Maps LessonCategory, with no added fields, onto the Idoms_Lesson table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Idoms_Lesson")
public class IdomsLesson extends LessonCategory {
}
