package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

/**
 * Binds LessonVocabulary columns to the Gre_Vocabulary table.
 */
@Table(name = "Gre_Vocabulary")
public class GreVocabulary extends LessonVocabulary {
}
