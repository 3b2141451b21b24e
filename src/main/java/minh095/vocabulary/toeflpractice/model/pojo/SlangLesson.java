/*
 * Maps LessonCategory, with no added fields, onto the Slang_Lesson table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Slang_Lesson")
public class SlangLesson extends LessonCategory {
}
