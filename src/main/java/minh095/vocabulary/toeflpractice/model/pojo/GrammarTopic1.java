/*
 * Maps GrammarTopic, with no added fields, onto the Grammar_Topic table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Topic")
public class GrammarTopic1 extends GrammarTopic {
}
