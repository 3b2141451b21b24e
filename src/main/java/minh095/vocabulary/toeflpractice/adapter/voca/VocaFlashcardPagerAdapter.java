/*
 * Pages through a list of vocabulary words as flashcards, with one VocaFragmentFlashCard per word.
 * Each card gets its word object and a one-based counter text.
 */
package minh095.vocabulary.toeflpractice.adapter.voca;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.toeflpractice.fragment.voca.VocaFragmentFlashCard;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabulary;

public class VocaFlashcardPagerAdapter extends FragmentPagerAdapter {
    private List<VocaVocabulary> vocabularyList;

    public VocaFlashcardPagerAdapter(FragmentManager fragmentManager, List<VocaVocabulary> vocabularyList) {
        super(fragmentManager);
        this.vocabularyList = vocabularyList;
    }

    @Override
    public Fragment getItem(int position) {
        int totalItem = vocabularyList.size();

        // Positions start at 0 while the label starts at 1, so position 4 in a list of 25 gives
        // "5/25".
        int currentTextIndex = position + 1;

        String textIndex = currentTextIndex + "/" + totalItem;

        VocaVocabulary model = vocabularyList.get(position);
        return VocaFragmentFlashCard.newInstance(model, textIndex);
    }

    @Override
    public int getCount() {
        return vocabularyList.size();
    }
}
