/*
 * Ties a VocabularyPracticeBaseFragment to its question counter and question text. The constructor
 * requires both ids in the source view as TextViews and throws otherwise; unbind nulls both fields
 * and the target, so the fragment keeps no views after its view is destroyed.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;

/**
 * Binds the question counter and question text of VocabularyPracticeBaseFragment; the bindings
 * of its subclasses extend this one.
 */
public class VocabularyPracticeBaseFragment_ViewBinding implements Unbinder {
  private VocabularyPracticeBaseFragment target;

  public VocabularyPracticeBaseFragment_ViewBinding(VocabularyPracticeBaseFragment target, View source) {
    this.target = target;

    target.tvNumberQuestion = Utils.findRequiredViewAsType(source, R.id.tvNumberQuestion, "field 'tvNumberQuestion'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    VocabularyPracticeBaseFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberQuestion = null;
    target.tvQuestion = null;
  }
}
