/*
 * Connects the quiz fragment to its layout: the base class binds inherited fields first, then the
 * constructor looks up the four speaker buttons and submit button by id, checking type and
 * presence, and loads three strings from the view's resources. unbind clears the target and the
 * five view fields before calling the base unbind, and a second call throws. The string fields
 * keep their values after unbind.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.fragment.voca.VocaBaseFragmentPractice_ViewBinding;

public class VocabularyFragmentListenTestOne_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  /**
   * Bound fragment; null after unbind, which marks the binding as already released.
   */
  private VocabularyFragmentListenTestOne target;

  public VocabularyFragmentListenTestOne_ViewBinding(VocabularyFragmentListenTestOne target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup fails with the quoted field name if the view is absent or has another type.
    target.btnSpeakOne = Utils.findRequiredViewAsType(source, R.id.btnSpeakOne, "field 'btnSpeakOne'", ImageView.class);
    target.btnSpeakTwo = Utils.findRequiredViewAsType(source, R.id.btnSpeakTwo, "field 'btnSpeakTwo'", ImageView.class);
    target.btnSpeakThree = Utils.findRequiredViewAsType(source, R.id.btnSpeakThree, "field 'btnSpeakThree'", ImageView.class);
    target.btnSpeakFour = Utils.findRequiredViewAsType(source, R.id.btnSpeakFour, "field 'btnSpeakFour'", ImageView.class);
    target.fabSubmitTest = Utils.findRequiredViewAsType(source, R.id.fabSubmitTest, "field 'fabSubmitTest'", FloatingActionButton.class);

    // Strings are read from the source view's context, so they follow that context's resources.
    Resources res = source.getContext().getResources();
    target.completePractice = res.getString(R.string.complete_practice);
    target.countCorrect = res.getString(R.string.count_correct);
    target.remindPickAnswer = res.getString(R.string.remind_pick_answer);
  }

  @Override
  public void unbind() {
    VocabularyFragmentListenTestOne target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a fragment no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSpeakOne = null;
    target.btnSpeakTwo = null;
    target.btnSpeakThree = null;
    target.btnSpeakFour = null;
    target.fabSubmitTest = null;

    super.unbind();
  }
}
