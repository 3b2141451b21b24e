/*
 * Gives a ViewPager one TestViewFragment per question in the list. Each page receives its index
 * and the total question count rather than the question itself.
 */
package minh095.vocabulary.toeflpractice.adapter.test;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.toeflpractice.fragment.test.TestViewFragment;
import minh095.vocabulary.toeflpractice.model.pojo.BaseQuestion;

public class TestPagerAdapter extends FragmentPagerAdapter {

    private List<BaseQuestion> listQuestion;

    public TestPagerAdapter(FragmentManager fragmentManager, List<BaseQuestion> listQuestion) {
        super(fragmentManager);
        this.listQuestion = listQuestion;
    }

    @Override
    public Fragment getItem(int position) {
        // For position 2 in a list of 20 questions, the fragment is built with (2, 20).
        return TestViewFragment.newInstance(position, listQuestion.size());
    }

    @Override
    public int getCount() {
        return listQuestion.size();
    }
}
