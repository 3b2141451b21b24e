/*
 * Maps Grammar, with no added fields, onto the Grammar_Exp table.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Table;

@Table(name = "Grammar_Exp")
public class GrammarExp extends Grammar {
}
