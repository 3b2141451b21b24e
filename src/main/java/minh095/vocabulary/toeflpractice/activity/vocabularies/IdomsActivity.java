/*
 * Lists lesson categories from ModelIdoms in a RecyclerView and opens a lesson's flash cards when
 * a row is tapped or a search suggestion is chosen. Both routes start IdomsVocabularyActivity for
 * a result with RESULT_SHOWADS and the lesson's id and title. A search hit also sends
 * VOCA_GOTO_ITEM, so the cards open on that word. The lessons list loaded in initComponent backs
 * the adapter and both showLesson methods. Each return with that request code requests an
 * interstitial ad and redraws the list.
 */
package minh095.vocabulary.toeflpractice.activity.vocabularies;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.toeflpractice.adapter.vocabularies.LessonVocabularyAdapter;
import minh095.vocabulary.toeflpractice.model.ModelIdoms;
import minh095.vocabulary.toeflpractice.model.pojo.LessonCategory;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class IdomsActivity extends BaseActivity implements LessonRecyclerClick {
    private LessonVocabularyAdapter lessonAdapter;
    private List<LessonCategory> lessons;
    private FloatingSearchView mSearchView;
    /**
     * Counts returns from lessons started with RESULT_SHOWADS; only onActivityResult changes it.
     */
    int showAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasalverb);
        setUpToolbar();
        initComponent();
    }

    public void setUpToolbar() {
        // The title must be set before setupSearchBar, which builds its hint from it: "IDOMS"
        // gives "Search idoms ...".
        setTitle("IDOMS");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        setupSearchBar();
    }


    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        mSearchView.setSearchHint("Search " + getTitle().toString().toLowerCase() + " ...");
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Only a change from some text to none clears the suggestions. Any other change,
                // including an empty query while the box was already empty, swaps in ModelIdoms
                // matches for newQuery.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelIdoms.getListSearchSuggestion(newQuery));
                }
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // The cast holds only if every suggestion given to the view is a LessonVocabulary.
                // The keyboard is hidden after the lesson screen is started.
                LessonVocabulary vocabulary = (LessonVocabulary) searchSuggestion;
                showLesson(vocabulary);
                Tools.hideSoftKeyboard(IdomsActivity.this);
            }

            @Override
            public void onSearchAction(String currentQuery) {

            }
        });
        mSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                onBackPressed();
            }
        });

    }

    public void showLesson(LessonVocabulary vocabulary) {

        // The category is found by comparing the suggestion's category name with each title in
        // lower case, so "Food" matches "FOOD". The first match wins; with no match, nothing
        // opens.
        LessonCategory foundLessonCategory = null;
        for (LessonCategory category : lessons) {
            if (vocabulary.getCategoryName().toLowerCase().equals(category.getTitle().toLowerCase())) {
                foundLessonCategory = category;
                break;
            }
        }
        if (foundLessonCategory != null) {
            Intent intent = new Intent(this, IdomsVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(foundLessonCategory.getId()));
            intent.putExtra("lesson_name", foundLessonCategory.getTitle());
            // This extra makes the card screen jump straight to the chosen word's card.
            intent.putExtra("VOCA_GOTO_ITEM", vocabulary.getVocaEn());

            // Started for a result so that onActivityResult can count the return.
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }

    }


    private void initComponent() {
        Intent intent = getIntent();
        // lessons is loaded only inside this branch, and both showLesson methods rely on it.
        if (intent != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            lessons = ModelIdoms.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            lessonAdapter = new LessonVocabularyAdapter(this, lessons, this, Constants.VOCA_TABLE_IDOMS);
            recyclerView.setAdapter(lessonAdapter);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any count is divisible by 1, so every return from a lesson opened here requests an
        // interstitial before the rows are redrawn.
        if (requestCode == Constants.RESULT_SHOWADS) {
            showAds++;
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLesson(int id) {
        LessonCategory lesson = lessons.get(id);
        if (lesson != null) {
            Intent intent = new Intent(this, IdomsVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }

    }
}
