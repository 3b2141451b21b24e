/*
 * Connects a VocabularyRememberFragment to its inflated view: it fills the four answer buttons and
 * the translation text view, and it loads two strings from resources after the parent binding has
 * run. unbind clears these fields and then lets the parent clear its own.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;

public class VocabularyRememberFragment_ViewBinding extends VocabularyPracticeBaseFragment_ViewBinding {
    private VocabularyRememberFragment target;

    public VocabularyRememberFragment_ViewBinding(VocabularyRememberFragment target, View source) {
        super(target, source);
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails with an exception when the id is missing
        // from the layout or has the wrong type, so the layout must contain all five views.
        target.btnAnswerOne = Utils.findRequiredViewAsType(source, R.id.btnAnswerOne, "field 'btnAnswerOne'", Button.class);
        target.btnAnswerTwo = Utils.findRequiredViewAsType(source, R.id.btnAnswerTwo, "field 'btnAnswerTwo'", Button.class);
        target.btnAnswerThree = Utils.findRequiredViewAsType(source, R.id.btnAnswerThree, "field 'btnAnswerThree'", Button.class);
        target.btnAnswerFour = Utils.findRequiredViewAsType(source, R.id.btnAnswerFour, "field 'btnAnswerFour'", Button.class);
        target.tvQuestionTranslate = Utils.findRequiredViewAsType(source, R.id.tvQuestionTranslate, "field 'tvQuestionTranslate'", TextView.class);

        Resources res = source.getContext().getResources();
        target.completePractice = res.getString(R.string.complete_practice);
        target.countCorrect = res.getString(R.string.count_correct);
    }

    @Override
    public void unbind() {
        VocabularyRememberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAnswerOne = null;
        target.btnAnswerTwo = null;
        target.btnAnswerThree = null;
        target.btnAnswerFour = null;
        target.tvQuestionTranslate = null;

        super.unbind();
    }
}
