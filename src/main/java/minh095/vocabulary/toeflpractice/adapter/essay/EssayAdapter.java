/*
 * Pager adapter that builds one essay flash-card fragment for each essay, in list order. The pager
 * calls getItem only for pages it has not yet created, and getCount sets how many pages exist.
 */
package minh095.vocabulary.toeflpractice.adapter.essay;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.toeflpractice.fragment.essay.EssayFragmentFlashCard;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysFull;

public class EssayAdapter extends FragmentPagerAdapter {

    private final List<EssaysFull> items;

    public EssayAdapter(FragmentManager fm, List<EssaysFull> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return EssayFragmentFlashCard.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
