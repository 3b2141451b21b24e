/*
 * Binds the nine views RunTimeGame uses to its fields and clears them again, in the form
 * ButterKnife uses for its generated bindings.
 */
package minh095.vocabulary.toeflpractice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import minh095.vocabulary.toeflpractice.R;

public class RunTimeGame_ViewBinding implements Unbinder {
    private RunTimeGame target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set or the required lookups fail.
     */
    public RunTimeGame_ViewBinding(RunTimeGame target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws when the id is absent from source or the view has the wrong type, naming
     * the field in the message.
     */
    public RunTimeGame_ViewBinding(RunTimeGame target, View source) {
        this.target = target;

        target.imgFish = Utils.findRequiredViewAsType(source, R.id.imgFish, "field 'imgFish'", ImageView.class);
        target.imgRipple = Utils.findRequiredViewAsType(source, R.id.imgRipple, "field 'imgRipple'", ImageView.class);
        target.imgWater = Utils.findRequiredViewAsType(source, R.id.imgWater, "field 'imgWater'", ImageView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.imgStartGame = Utils.findRequiredViewAsType(source, R.id.imgStartGame, "field 'imgStartGame'", Button.class);
        target.btnOne = Utils.findRequiredViewAsType(source, R.id.btnOne, "field 'btnOne'", Button.class);
        target.btnTwo = Utils.findRequiredViewAsType(source, R.id.btnTwo, "field 'btnTwo'", Button.class);
        target.layoutContainWater = Utils.findRequiredViewAsType(source, R.id.layoutContainWater, "field 'layoutContainWater'", RelativeLayout.class);
    }

    /**
     * Works only once: the target reference is nulled first, so a second call throws
     * IllegalStateException, then every bound field is cleared.
     */
    @Override
    public void unbind() {
        RunTimeGame target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFish = null;
        target.imgRipple = null;
        target.imgWater = null;
        target.tvScore = null;
        target.tvQuestion = null;
        target.imgStartGame = null;
        target.btnOne = null;
        target.btnTwo = null;
        target.layoutContainWater = null;
    }
}
