package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

/**
 * Binds BaseQuestion columns to the Test table: the questions of the practice tests (Lesson).
 */
@Table(name = "Test")
public class QuestionORM extends BaseQuestion {
}
