/*
 * Wires a VocaFragmentFlashCard to the views of its inflated card and detaches them again. The
 * constructor assigns eleven view fields by id, each lookup throwing if the id is missing or has
 * the wrong type, and attaches click handlers on the sound and speech buttons that forward to the
 * fragment's playSound and btnOpenVoice. The two clicked views are kept in fields so unbind can
 * remove their listeners after clearing the fragment's fields.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Binds the card's text views and translate button, and its sound and speech-check clicks.
 */
public class VocaFragmentFlashCard_ViewBinding implements Unbinder {
  private VocaFragmentFlashCard target;

  /**
   * Kept only so unbind can take the click listener off again; the fragment has no field for this
   * button.
   */
  private View viewBtnTTS;

  private View viewFabSpeech;

  public VocaFragmentFlashCard_ViewBinding(final VocaFragmentFlashCard target, View source) {
    this.target = target;

    View view;
    target.tvVocabulary = Utils.findRequiredViewAsType(source, R.id.tvVocabulary, "field 'tvVocabulary'", TextView.class);
    target.tvVocabularyTranslate = Utils.findRequiredViewAsType(source, R.id.tvVocabularyTranslate, "field 'tvVocabularyTranslate'", TextView.class);
    target.btnTranslate = Utils.findRequiredViewAsType(source, R.id.btnTranslate, "field 'btnTranslate'", MaterialIconView.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tvMeaning, "field 'tvMeaning'", TextView.class);
    target.tvMeaningTranslate = Utils.findRequiredViewAsType(source, R.id.tvMeaningTranslate, "field 'tvMeaningTranslate'", TextView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tvExample, "field 'tvExample'", TextView.class);
    target.tvExampleTranslate = Utils.findRequiredViewAsType(source, R.id.tvExampleTranslate, "field 'tvExampleTranslate'", TextView.class);
    target.tvPartOfSpeech = Utils.findRequiredViewAsType(source, R.id.tvPartOfSpeech, "field 'tvPartOfSpeech'", TextView.class);
    target.tvPartOfSpeechTranslate = Utils.findRequiredViewAsType(source, R.id.tvPartOfSpeechTranslate, "field 'tvPartOfSpeechTranslate'", TextView.class);
    target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tvUsage, "field 'tvUsage'", TextView.class);
    target.tvUsageTranslate = Utils.findRequiredViewAsType(source, R.id.tvUsageTranslate, "field 'tvUsageTranslate'", TextView.class);
    // Found as a plain View because only its click is bound; the description names the method in
    // the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.btnTTS, "method 'playSound'");
    viewBtnTTS = view;
    // A debouncing listener, so a quick double tap runs playSound once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playSound(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabSpeech, "method 'btnOpenVoice'");
    viewFabSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOpenVoice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VocaFragmentFlashCard target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVocabulary = null;
    target.tvVocabularyTranslate = null;
    target.btnTranslate = null;
    target.tvMeaning = null;
    target.tvMeaningTranslate = null;
    target.tvExample = null;
    target.tvExampleTranslate = null;
    target.tvPartOfSpeech = null;
    target.tvPartOfSpeechTranslate = null;
    target.tvUsage = null;
    target.tvUsageTranslate = null;

    // The anonymous listeners capture target, so they are removed here; left in place, the buttons
    // would keep the fragment reachable.
    viewBtnTTS.setOnClickListener(null);
    viewBtnTTS = null;
    viewFabSpeech.setOnClickListener(null);
    viewFabSpeech = null;
  }
}
