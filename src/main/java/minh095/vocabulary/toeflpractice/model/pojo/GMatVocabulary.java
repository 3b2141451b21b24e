package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

/**
 * Binds LessonVocabulary columns to the GMat_Vocabulary table.
 */
@Table(name = "GMat_Vocabulary")
public class GMatVocabulary extends LessonVocabulary {
}
