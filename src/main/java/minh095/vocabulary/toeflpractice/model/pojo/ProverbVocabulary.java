package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

/**
 * Binds LessonVocabulary columns to the Proverbs_Vocabulary table.
 */
@Table(name = "Proverbs_Vocabulary")
public class ProverbVocabulary extends LessonVocabulary {
}
