/*
 * Binds the quiz fragment's views and two strings from its inflated layout on top of the base
 * binding, and clears those view fields again on unbind.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;

public class VocaFragmentListenTestTwo_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  private VocaFragmentListenTestTwo target;

  /**
   * The superclass binds its own fields first. Every lookup here is required, so a layout missing
   * one of these ids fails at bind time.
   */
  public VocaFragmentListenTestTwo_ViewBinding(VocaFragmentListenTestTwo target, View source) {
    super(target, source);

    this.target = target;

    target.imgQuestionSound = Utils.findRequiredViewAsType(source, R.id.imgQuestionSound, "field 'imgQuestionSound'", ImageView.class);
    target.btnAnswerOne = Utils.findRequiredViewAsType(source, R.id.btnAnswerOne, "field 'btnAnswerOne'", Button.class);
    target.btnAnswerTwo = Utils.findRequiredViewAsType(source, R.id.btnAnswerTwo, "field 'btnAnswerTwo'", Button.class);
    target.btnAnswerThree = Utils.findRequiredViewAsType(source, R.id.btnAnswerThree, "field 'btnAnswerThree'", Button.class);
    target.btnAnswerFour = Utils.findRequiredViewAsType(source, R.id.btnAnswerFour, "field 'btnAnswerFour'", Button.class);
    target.tvNumberQuestion = Utils.findRequiredViewAsType(source, R.id.tvNumberQuestion, "field 'tvNumberQuestion'", TextView.class);

    // Both strings are resolved once from the source view's resources and stored on the fragment.
    Resources res = source.getContext().getResources();
    target.completePractice = res.getString(R.string.complete_practice);
    target.countCorrect = res.getString(R.string.count_correct);
  }

  @Override
  public void unbind() {
    VocaFragmentListenTestTwo target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // nativeAdContainer is not cleared here, because the fragment looks it up itself in
    // onViewCreated.
    target.imgQuestionSound = null;
    target.btnAnswerOne = null;
    target.btnAnswerTwo = null;
    target.btnAnswerThree = null;
    target.btnAnswerFour = null;
    target.tvNumberQuestion = null;

    // The superclass clears its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
