/*
 * Gives a ViewPager one ListeningQuizFragment per listening question. Each page gets only its
 * index and the total count, never the question object, and the page count follows the list's size
 * whenever it is asked.
 */
package minh095.vocabulary.toeflpractice.adapter.test;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.toeflpractice.fragment.test.ListeningQuizFragment;
import minh095.vocabulary.toeflpractice.model.pojo.ListenQuiz;

public class ListeningPagerAdapter extends FragmentPagerAdapter {
    private List<ListenQuiz> listQuestion;

    public ListeningPagerAdapter(FragmentManager fragmentManager, List<ListenQuiz> listQuestions) {
        super(fragmentManager);
        this.listQuestion = listQuestions;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it does not yet hold a fragment for the
        // position.
        return ListeningQuizFragment.newInstance(position, listQuestion.size());
    }

    @Override
    public int getCount() {
        return listQuestion.size();
    }
}
