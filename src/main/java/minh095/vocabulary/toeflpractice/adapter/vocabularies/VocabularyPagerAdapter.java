/*
 * Supplies one VocabularyFragment page for each entry in the given lesson vocabulary list, so the
 * page count equals the list size. Each page is built only from its position and the total count;
 * the list items themselves are never handed to the fragments.
 */
package minh095.vocabulary.toeflpractice.adapter.vocabularies;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.toeflpractice.fragment.vocabularies.VocabularyFragment;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;

public class VocabularyPagerAdapter extends FragmentPagerAdapter {

    private final List<LessonVocabulary> vocabularyList;


    public VocabularyPagerAdapter(FragmentManager fm, List<LessonVocabulary> vocabularyList) {
        super(fm);
        this.vocabularyList = vocabularyList;
    }

    @Override
    public Fragment getItem(int position) {
        return VocabularyFragment.newInstance(position, vocabularyList.size());
    }

    @Override
    public int getCount() {
        return vocabularyList.size();
    }

}
