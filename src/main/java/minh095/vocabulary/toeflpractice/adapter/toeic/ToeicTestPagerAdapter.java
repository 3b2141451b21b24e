/*
 * Feeds a ViewPager one ToeicTestFragment per mini part of a TOEIC topic. The page count comes
 * from the list's size, and each fragment is created from its position alone.
 */
package minh095.vocabulary.toeflpractice.adapter.toeic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.toeflpractice.fragment.toeic.ToeicTestFragment;
import minh095.vocabulary.toeflpractice.model.toeic.ToeicTopic;

public class ToeicTestPagerAdapter extends FragmentPagerAdapter {

    private List<ToeicTopic.ListMiniPart> listQuestion;

    public ToeicTestPagerAdapter(FragmentManager fragmentManager, List<ToeicTopic.ListMiniPart> listQuestion, String partAlphabet) {
        super(fragmentManager);
        this.listQuestion = listQuestion;
    }

    @Override
    public Fragment getItem(int position) {
        // No count or part data is passed here, so the fragment receives only its zero-based
        // position.
        return ToeicTestFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return listQuestion.size();
    }
}
