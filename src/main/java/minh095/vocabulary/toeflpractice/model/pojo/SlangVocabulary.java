/*
 * Maps LessonVocabulary, with no added fields, onto the Slang_Vocabulary table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Slang_Vocabulary")
public class SlangVocabulary extends LessonVocabulary {
}
