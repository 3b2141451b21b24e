/*
 * Binds the write-test fragment to its views: it fills the view fields and two strings and routes
 * btnTranslate clicks to translateQuestion. The base binding runs first in the constructor and
 * last in unbind, so the inherited fields follow the same life cycle. unbind clears this class's
 * fields and the click listener, and throws if it is called a second time.
 */
package minh095.vocabulary.toeflpractice.fragment.vocabularies;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.fragment.voca.VocaBaseFragmentPractice_ViewBinding;

public class VocabularyFragmentWriteTest_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  private VocabularyFragmentWriteTest target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view7f090215;

  public VocabularyFragmentWriteTest_ViewBinding(final VocabularyFragmentWriteTest target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails at once if the layout lacks the id or holds a view of another
    // type.
    target.fabSuggestWriteTest = Utils.findRequiredViewAsType(source, R.id.fabSuggestWriteTest, "field 'fabSuggestWriteTest'", FloatingActionButton.class);
    target.edResultWrite = Utils.findRequiredViewAsType(source, R.id.edResultWrite, "field 'edResultWrite'", TextView.class);
    target.layoutKeyboard = Utils.findRequiredViewAsType(source, R.id.layoutKeyboard, "field 'layoutKeyboard'", GridLayout.class);
    target.tvQuestionTranslate = Utils.findRequiredViewAsType(source, R.id.tvQuestionTranslate, "field 'tvQuestionTranslate'", TextView.class);
    target.indicatorTranslate = Utils.findRequiredViewAsType(source, R.id.indicatorTranslate, "field 'indicatorTranslate'", RelativeLayout.class);
    view7f090215 = Utils.findRequiredView(source, R.id.btnTranslate, "method 'translateQuestion'");
    // The debouncing listener ignores quick repeated clicks, so a double tap starts one
    // translation, not two.
    view7f090215.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translateQuestion();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are loaded from the view's context resources, so they follow the current locale.
    target.writeQuick = res.getString(R.string.write_quick);
    target.completePractice = res.getString(R.string.complete_practice);
  }

  @Override
  public void unbind() {
    VocabularyFragmentWriteTest target = this.target;
    // Target is cleared first, so a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSuggestWriteTest = null;
    target.edResultWrite = null;
    target.layoutKeyboard = null;
    target.tvQuestionTranslate = null;
    target.indicatorTranslate = null;

    view7f090215.setOnClickListener(null);
    view7f090215 = null;

    super.unbind();
  }
}
