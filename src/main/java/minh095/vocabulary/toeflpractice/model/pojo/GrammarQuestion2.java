/*
 * Maps GrammarQuestion, with no added fields, onto the Grammar1_Question table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar1_Question")
public class GrammarQuestion2 extends GrammarQuestion {
}
