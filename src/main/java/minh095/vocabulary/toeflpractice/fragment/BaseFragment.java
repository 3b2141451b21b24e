package minh095.vocabulary.toeflpractice.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;

/**
 * Base of the practice and flash-card pages: binds the annotated views once the view exists and
 * speaks text through the host screen.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Says nothing once the page has left its screen.
     */
    public void playSoundText(String text) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).playSound(text);
        }
    }
}
