/*
 * Looks up the five views that VocaFlashCardActivity declares with @BindView and assigns them to
 * its fields, and sets those fields back to null on unbind.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.ui_update.view.SwipeOutViewPager;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class VocaFlashCardActivity_ViewBinding implements Unbinder {
    private VocaFlashCardActivity target;

    /**
     * Uses the activity window's decor view as the root to search for views.
     */
    public VocaFlashCardActivity_ViewBinding(VocaFlashCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VocaFlashCardActivity_ViewBinding(VocaFlashCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.pagerFlashCard = Utils.findRequiredViewAsType(source, R.id.viewPagerFlashCard, "field 'pagerFlashCard'", SwipeOutViewPager.class);
        target.toolbarFlashcard = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarFlashcard'", Toolbar.class);
        target.btnSubmitAll = Utils.findRequiredViewAsType(source, R.id.btnSubmitAll, "field 'btnSubmitAll'", FloatingActionButton.class);
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", MaterialIconView.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", MaterialIconView.class);
    }

    @Override
    public void unbind() {
        VocaFlashCardActivity target = this.target;
        // A second unbind finds target already null and throws. The first unbind clears target
        // before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pagerFlashCard = null;
        target.toolbarFlashcard = null;
        target.btnSubmitAll = null;
        target.btnLeft = null;
        target.btnRight = null;
    }
}
