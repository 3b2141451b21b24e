/*
 * Maps GrammarQuestion, with no added fields, onto the Grammar_Question table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Question")
public class GrammarQuestion1 extends GrammarQuestion {
}
