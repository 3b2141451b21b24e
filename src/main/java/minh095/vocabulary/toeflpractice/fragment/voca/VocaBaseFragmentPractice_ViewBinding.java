/*
 * Connects a VocaBaseFragmentPractice to its two shared text views and releases them again. The
 * constructor looks both up in the inflated source view and throws if an id is missing or has
 * another type; unbind nulls them, so the fragment holds no views after its view is gone.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;

/**
 * Binds the question number and question text that every practice page shows; the bindings of
 * the practice pages extend it.
 */
public class VocaBaseFragmentPractice_ViewBinding implements Unbinder {
  private VocaBaseFragmentPractice target;

  public VocaBaseFragmentPractice_ViewBinding(VocaBaseFragmentPractice target, View source) {
    this.target = target;

    target.tvNumberQuestion = Utils.findRequiredViewAsType(source, R.id.tvNumberQuestion, "field 'tvNumberQuestion'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    VocaBaseFragmentPractice target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberQuestion = null;
    target.tvQuestion = null;
  }
}
