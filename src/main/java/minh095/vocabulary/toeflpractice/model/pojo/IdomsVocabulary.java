/*
 * Maps LessonVocabulary, with no added fields, onto the Idoms_Vocabulary table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Idoms_Vocabulary")
public class IdomsVocabulary extends LessonVocabulary {
}
