package minh095.vocabulary.toeflpractice.activity.test;

import minh095.vocabulary.toeflpractice.activity.BaseQuestionActivity;
import minh095.vocabulary.toeflpractice.model.pojo.ListenQuiz;

/**
 * Host of the listening quiz pages (ListeningQuizFragment): each page reads its question here and
 * reports the answer given.
 */
public abstract class BaseListeningQuizActivity extends BaseQuestionActivity {

    public abstract ListenQuiz getQuestion(int position);

    public abstract void setCorrect();

    public abstract void setIncorrect(String yourAnswer);
}
