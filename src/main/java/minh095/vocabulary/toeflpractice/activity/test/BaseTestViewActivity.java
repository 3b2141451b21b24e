package minh095.vocabulary.toeflpractice.activity.test;

import minh095.vocabulary.toeflpractice.activity.BaseQuestionActivity;
import minh095.vocabulary.toeflpractice.model.pojo.BaseQuestion;

/**
 * Base of the TOEFL test screens whose pages are TestViewFragments: each page reads its question
 * here and reports the answer given.
 */
public abstract class BaseTestViewActivity extends BaseQuestionActivity {

    public abstract BaseQuestion getQuestion(int position);

    /** The current page was answered right. */
    public abstract void setCorrect();

    /** The current page was answered with yourAnswer, which is wrong. */
    public abstract void setIncorrect(String yourAnswer);
}
