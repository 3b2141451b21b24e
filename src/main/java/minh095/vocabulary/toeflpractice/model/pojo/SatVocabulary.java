package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

/**
 * Binds LessonVocabulary columns to the Sat_Vocabulary table.
 */
@Table(name = "Sat_Vocabulary")
public class SatVocabulary extends LessonVocabulary {
}
