/*
 * Maps BaseQuestion, with no added fields, onto the Test_Reading table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Test_Reading")
public class QuestionRead extends BaseQuestion {
}
