/*
 * Connects btnOpenVoice clicks to the fragment's btnOpenVoice method, passing the clicked view,
 * through a debouncing listener that ignores quick repeats. unbind detaches that listener and
 * throws if bindings were already cleared.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;

public class VocabularyFragment_ViewBinding implements Unbinder {
  private VocabularyFragment target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View view7f0901fc;

  public VocabularyFragment_ViewBinding(final VocabularyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnOpenVoice, "method 'btnOpenVoice'");
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOpenVoice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listener, so calling unbind again reaches the exception above.
    target = null;

    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
  }
}
