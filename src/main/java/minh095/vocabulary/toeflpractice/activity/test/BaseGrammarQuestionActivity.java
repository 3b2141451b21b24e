package minh095.vocabulary.toeflpractice.activity.test;

import minh095.vocabulary.toeflpractice.activity.BaseQuestionActivity;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion;

/**
 * Host of GrammarQuestionFragment pages: hands each page its question and hears its answer.
 */
public abstract class BaseGrammarQuestionActivity extends BaseQuestionActivity {

    public abstract GrammarQuestion getQuestion(int position);

    public abstract void setCorrect();

    public abstract void setIncorrect(String yourAnswer);
}
