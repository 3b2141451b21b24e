/*
 * Binds the two views of VocabularyTestActivity to its fields by id and clears them again on
 * unbind, in ButterKnife's binding form through Unbinder and Utils.
 */
package minh095.vocabulary.toeflpractice.activity.vocabularies;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wolfsoft.teammeetingschedule.TextView_Lato;

import minh095.vocabulary.toeflpractice.R;

public class VocabularyTestActivity_ViewBinding implements Unbinder {

  private VocabularyTestActivity target;

  public VocabularyTestActivity_ViewBinding(VocabularyTestActivity target) {
    // Uses the activity's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public VocabularyTestActivity_ViewBinding(VocabularyTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested type,
    // and the quoted field name appears in that error.
    target.toolbarPracticeTest = Utils
        .findRequiredViewAsType(source, R.id.toolbarPracticeTest, "field 'toolbarPracticeTest'",
            Toolbar.class);
    target.tvCountTitle = Utils
        .findRequiredViewAsType(source, R.id.tvCountTitle, "field 'tvCountTitle'",
            TextView_Lato.class);
  }

  @Override
  public void unbind() {
    VocabularyTestActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarPracticeTest = null;
    target.tvCountTitle = null;
  }
}
