/*
 * Supplies a fragment pager with one GrammarQuestionFragment per question. Each fragment gets only
 * its position and the total count, never the question object itself. The page count follows the
 * list size at the time the pager asks for it.
 */
package minh095.vocabulary.toeflpractice.adapter.grammar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.toeflpractice.fragment.grammar.GrammarQuestionFragment;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion;

public class GrammarQuestionPagerAdapter extends FragmentPagerAdapter {
    private final List<GrammarQuestion> listQuestion;
    public GrammarQuestionPagerAdapter(FragmentManager fm, List<GrammarQuestion> listQuestion) {
        super(fm);
        this.listQuestion = listQuestion;
    }

    @Override
    public Fragment getItem(int position) {
        // Called once for each page the pager builds. For a list of 20 questions, page 3 is
        // created with (3, 20).
        return GrammarQuestionFragment.newInstance(position,listQuestion.size());
    }

    @Override
    public int getCount() {
        return listQuestion.size();
    }
}
