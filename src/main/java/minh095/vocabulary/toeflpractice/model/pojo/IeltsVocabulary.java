package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

/**
 * Binds LessonVocabulary columns to the Ielts_Vocabulary table.
 */
@Table(name = "Ielts_Vocabulary")
public class IeltsVocabulary extends LessonVocabulary {
}
