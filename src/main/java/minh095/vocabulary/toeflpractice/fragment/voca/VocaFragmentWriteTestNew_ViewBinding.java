/*
 * Connects VocaFragmentWriteTestNew's annotated view fields and its translate click to views in
 * the inflated layout and loads its two strings, after the superclass binds the inherited ones.
 * unbind clears those references and the click listener, then lets the superclass clear its own.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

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

public class VocaFragmentWriteTestNew_ViewBinding extends VocaBaseFragmentPractice_ViewBinding {
  private VocaFragmentWriteTestNew target;

  private View btnTranslate;

  public VocaFragmentWriteTestNew_ViewBinding(final VocaFragmentWriteTestNew target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the view is missing or has
    // another type.
    target.fabSuggestWriteTest = Utils.findRequiredViewAsType(source, R.id.fabSuggestWriteTest, "field 'fabSuggestWriteTest'", FloatingActionButton.class);
    target.edResultWrite = Utils.findRequiredViewAsType(source, R.id.edResultWrite, "field 'edResultWrite'", TextView.class);
    target.layoutKeyboard = Utils.findRequiredViewAsType(source, R.id.layoutKeyboard, "field 'layoutKeyboard'", GridLayout.class);
    target.tvQuestionTranslate = Utils.findRequiredViewAsType(source, R.id.tvQuestionTranslate, "field 'tvQuestionTranslate'", TextView.class);
    target.indicatorTranslate = Utils.findRequiredViewAsType(source, R.id.indicatorTranslate, "field 'indicatorTranslate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTranslate, "method 'translateQuestion'");
    btnTranslate = view;
    // A debouncing listener ignores rapid repeated clicks, so one tap starts one translation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translateQuestion();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both strings are resolved once here from the resources of the source view's context.
    target.writeQuick = res.getString(R.string.write_quick);
    target.completePractice = res.getString(R.string.complete_practice);
  }

  @Override
  public void unbind() {
    VocaFragmentWriteTestNew target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSuggestWriteTest = null;
    target.edResultWrite = null;
    target.layoutKeyboard = null;
    target.tvQuestionTranslate = null;
    target.indicatorTranslate = null;

    // The translate listener is detached so the button no longer refers back to the fragment.
    btnTranslate.setOnClickListener(null);
    btnTranslate = null;

    super.unbind();
  }
}
