/*
 * Maps LessonCategory, with no added fields, onto the PhrasalVerb_Lesson table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "PhrasalVerb_Lesson")
public class PhrasalVerbLesson extends LessonCategory {
}
