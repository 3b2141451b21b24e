/*
 * Maps GrammarTopic, with no added fields, onto the Grammar1_Topic table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar1_Topic")
public class GrammarTopic2 extends GrammarTopic {
}
