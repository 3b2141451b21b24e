package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

/**
 * Binds LessonVocabulary columns to the PhrasalVerb_Vocabulary table.
 */
@Table(name = "PhrasalVerb_Vocabulary")
public class PhrasalVerbVocabulary extends LessonVocabulary {
}
