/*
 * Abstract base for flashcard screens: on top of BaseActivity, each subclass must return the
 * vocabulary item at a given position.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;

public abstract class VocaBaseFlashCardActivity extends BaseActivity {

    public abstract VocaVocabularyBase getVocabulary(int index);
}
