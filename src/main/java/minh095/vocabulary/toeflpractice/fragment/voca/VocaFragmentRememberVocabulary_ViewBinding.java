/*
 * Connects a VocaFragmentRememberVocabulary to its inflated view: after the parent class binds its
 * own fields, the constructor fills the four answer buttons, the translation text view and two
 * strings from the given root, and unbind nulls them again before handing over to the parent.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;

public class VocaFragmentRememberVocabulary_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  private VocaFragmentRememberVocabulary target;

  @UiThread
  public VocaFragmentRememberVocabulary_ViewBinding(VocaFragmentRememberVocabulary target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.btnAnswerOne = Utils.findRequiredViewAsType(source, R.id.btnAnswerOne, "field 'btnAnswerOne'", Button.class);
    target.btnAnswerTwo = Utils.findRequiredViewAsType(source, R.id.btnAnswerTwo, "field 'btnAnswerTwo'", Button.class);
    target.btnAnswerThree = Utils.findRequiredViewAsType(source, R.id.btnAnswerThree, "field 'btnAnswerThree'", Button.class);
    target.btnAnswerFour = Utils.findRequiredViewAsType(source, R.id.btnAnswerFour, "field 'btnAnswerFour'", Button.class);
    target.tvQuestionTranslate = Utils.findRequiredViewAsType(source, R.id.tvQuestionTranslate, "field 'tvQuestionTranslate'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings come from the source view's context resources, so they follow that context's
    // configuration.
    target.completePractice = res.getString(R.string.complete_practice);
    target.countCorrect = res.getString(R.string.count_correct);
  }

  @Override
  public void unbind() {
    VocaFragmentRememberVocabulary target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAnswerOne = null;
    target.btnAnswerTwo = null;
    target.btnAnswerThree = null;
    target.btnAnswerFour = null;
    target.tvQuestionTranslate = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
