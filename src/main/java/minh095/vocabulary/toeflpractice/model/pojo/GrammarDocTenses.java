/*
 * Maps Grammar, with no added fields, onto the Grammar_Doc_Tenses table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Doc_Tenses")
public class GrammarDocTenses extends Grammar {
}
