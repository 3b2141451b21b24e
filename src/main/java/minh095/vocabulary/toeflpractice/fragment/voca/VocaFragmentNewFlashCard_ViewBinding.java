/*
 * Uses ButterKnife to bind VocaFragmentNewFlashCard to its layout. The constructor finds each
 * required view in source by id, assigns it to the matching fragment field, and routes two buttons
 * to the fragment's playSound and btnOpenVoice through debouncing click listeners. unbind nulls
 * those fields and detaches the listeners, and it may be called only once.
 */
package minh095.vocabulary.toeflpractice.fragment.voca;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocaFragmentNewFlashCard_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, so it also records whether the bindings have been cleared.
   */
  private VocaFragmentNewFlashCard target;

  /**
   * Kept so that unbind can detach the listener from this view.
   */
  private View viewBtnSpeakVocabulary;

  private View viewBtnOpenVoice;

  public VocaFragmentNewFlashCard_ViewBinding(final VocaFragmentNewFlashCard target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, and the quoted
    // field description appears in the error.
    target.tvVocabulary = Utils.findRequiredViewAsType(source, R.id.tvVocabulary, "field 'tvVocabulary'", TextView.class);
    target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tvMeaning, "field 'tvMeaning'", TextView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tvExample, "field 'tvExample'", TextView.class);
    target.tvPartOfSpeech = Utils.findRequiredViewAsType(source, R.id.tvPartOfSpeech, "field 'tvPartOfSpeech'", TextView.class);
    target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tvUsage, "field 'tvUsage'", TextView.class);
    target.tvPartOfSpeechTranslate = Utils.findRequiredViewAsType(source, R.id.tvPartOfSpeechTranslate, "field 'tvPartOfSpeechTranslate'", TextView.class);
    target.tvUsageTranslate = Utils.findRequiredViewAsType(source, R.id.tvUsageTranslate, "field 'tvUsageTranslate'", TextView.class);
    target.tvVocabularyTranslate = Utils.findRequiredViewAsType(source, R.id.tvVocabularyTranslate, "field 'tvVocabularyTranslate'", TextView.class);
    target.tvMeaningTranslate = Utils.findRequiredViewAsType(source, R.id.tvMeaningTranslate, "field 'tvMeaningTranslate'", TextView.class);
    target.tvExampleTranslate = Utils.findRequiredViewAsType(source, R.id.tvExampleTranslate, "field 'tvExampleTranslate'", TextView.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tvPronunciation, "field 'tvPronunciation'", TextView.class);
    target.tvVocaType = Utils.findRequiredViewAsType(source, R.id.tvVocaType, "field 'tvVocaType'", TextView.class);
    target.tvOnlineExample = Utils.findRequiredViewAsType(source, R.id.tvOnlineExample, "field 'tvOnlineExample'", TextView.class);
    target.btnTranslate = Utils.findRequiredViewAsType(source, R.id.btnTranslate, "field 'btnTranslate'", MaterialIconView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSpeakVocabulary, "method 'playSound'");
    viewBtnSpeakVocabulary = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts one playback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playSound(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenVoice, "method 'btnOpenVoice'");
    viewBtnOpenVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOpenVoice(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VocaFragmentNewFlashCard target = this.target;
    // A second call to unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVocabulary = null;
    target.tvMeaning = null;
    target.tvExample = null;
    target.tvPartOfSpeech = null;
    target.tvUsage = null;
    target.tvPartOfSpeechTranslate = null;
    target.tvUsageTranslate = null;
    target.tvVocabularyTranslate = null;
    target.tvMeaningTranslate = null;
    target.tvExampleTranslate = null;
    target.tvPronunciation = null;
    target.tvVocaType = null;
    target.tvOnlineExample = null;
    target.btnTranslate = null;
    target.ivPhoto = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    viewBtnSpeakVocabulary.setOnClickListener(null);
    viewBtnSpeakVocabulary = null;
    viewBtnOpenVoice.setOnClickListener(null);
    viewBtnOpenVoice = null;
  }
}
