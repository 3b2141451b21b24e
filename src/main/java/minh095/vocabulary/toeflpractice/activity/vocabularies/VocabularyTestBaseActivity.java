/*
 * Abstract question screen whose subclasses supply the vocabulary list being tested and a way to
 * set the title showing the current number.
 */
package minh095.vocabulary.toeflpractice.activity.vocabularies;

import java.util.List;

import minh095.vocabulary.toeflpractice.activity.BaseQuestionActivity;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;

public abstract class VocabularyTestBaseActivity extends BaseQuestionActivity {
    public abstract List<VocaVocabularyBase> getListVocabulary();

    public abstract void setTitleCurrentNumber(String title);
}
