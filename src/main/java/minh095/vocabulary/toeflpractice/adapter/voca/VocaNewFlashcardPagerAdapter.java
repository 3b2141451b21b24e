/*
 * Pages through a list of base vocabulary entries, creating one VocaFragmentNewFlashCard per
 * entry. Each fragment gets its zero-based index and the total count rather than the entry, so
 * index 0 of 30 receives (0, 30).
 */
package minh095.vocabulary.toeflpractice.adapter.voca;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.toeflpractice.fragment.voca.VocaFragmentNewFlashCard;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;

public class VocaNewFlashcardPagerAdapter extends FragmentPagerAdapter {
    private List<VocaVocabularyBase> vocabularyList;

    public VocaNewFlashcardPagerAdapter(FragmentManager fragmentManager, List<VocaVocabularyBase> vocabularyList) {
        super(fragmentManager);
        this.vocabularyList = vocabularyList;
    }

    @Override
    public Fragment getItem(int position) {
        return VocaFragmentNewFlashCard.newInstance(position,vocabularyList.size());
    }

    @Override
    public int getCount() {
        return vocabularyList.size();
    }
}
