/*
 * Maps Grammar, with no added fields, onto the Grammar_Doc_Rules table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Doc_Rules")
public class GrammarDocRules extends Grammar {
}
