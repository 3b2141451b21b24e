/*
 * Butter Knife binding for the quiz fragment. The constructor lets the base binding run first,
 * then assigns the six views and the two strings from the inflated view. unbind clears the view
 * fields once and then delegates to the base unbind.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.fragment.voca.VocaBaseFragmentPractice_ViewBinding;

public class VocabularyFragmentListenTestTwo_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
    private VocabularyFragmentListenTestTwo target;

    public VocabularyFragmentListenTestTwo_ViewBinding(VocabularyFragmentListenTestTwo target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain all six views.
        target.imgQuestionSound = Utils.findRequiredViewAsType(source, R.id.imgQuestionSound, "field 'imgQuestionSound'", ImageView.class);
        target.btnAnswerOne = Utils.findRequiredViewAsType(source, R.id.btnAnswerOne, "field 'btnAnswerOne'", Button.class);
        target.btnAnswerTwo = Utils.findRequiredViewAsType(source, R.id.btnAnswerTwo, "field 'btnAnswerTwo'", Button.class);
        target.btnAnswerThree = Utils.findRequiredViewAsType(source, R.id.btnAnswerThree, "field 'btnAnswerThree'", Button.class);
        target.btnAnswerFour = Utils.findRequiredViewAsType(source, R.id.btnAnswerFour, "field 'btnAnswerFour'", Button.class);
        target.tvNumberQuestion = Utils.findRequiredViewAsType(source, R.id.tvNumberQuestion, "field 'tvNumberQuestion'", TextView.class);

        // The strings are resolved once here from the view's context, so they reflect the
        // configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.completePractice = res.getString(R.string.complete_practice);
        target.countCorrect = res.getString(R.string.count_correct);
    }

    @Override
    public void unbind() {
        VocabularyFragmentListenTestTwo target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are nulled; the two strings stay set on the fragment.
        target.imgQuestionSound = null;
        target.btnAnswerOne = null;
        target.btnAnswerTwo = null;
        target.btnAnswerThree = null;
        target.btnAnswerFour = null;
        target.tvNumberQuestion = null;

        super.unbind();
    }
}
