/*
 * Maps BaseLesson, with no added fields, onto the Lesson table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Lesson")
public class Lesson extends BaseLesson {
}
