/*
 * Same flow as the IELTS list, but over phrasal-verb lessons: rows come from
 * ModelPhrasalVerb.getCategories() as LessonCategory items, shown by a LessonVocabularyAdapter
 * tied to Constants.VOCA_TABLE_PHRASAL_VERB. The search bar asks ModelPhrasalVerb for suggestions,
 * and both a picked suggestion and a row tap start the lesson screen for a result. Each return
 * passes through onActivityResult, which calls AppODealUtil.showInterstitial and rebinds the list.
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
import minh095.vocabulary.toeflpractice.model.ModelPhrasalVerb;
import minh095.vocabulary.toeflpractice.model.pojo.LessonCategory;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

/**
 * Lists the phrasal-verb lessons and searches their entries. Both a tapped row and a picked
 * suggestion open PhrasalVerbVocabularyActivity with request code 100, so onActivityResult
 * refreshes the list when it closes.
 */
public class PhrasalVerbActivity extends BaseActivity implements LessonRecyclerClick {

    /**
     * Index in this list is the lesson number minus one. A search hit's category name is converted
     * that way in showLesson(LessonVocabulary).
     */
    private List<LessonCategory> lessons;
    private FloatingSearchView mSearchView;
    private LessonVocabularyAdapter lessonAdapter;
    /**
     * Counts returns from the lesson screen and is only read in onActivityResult.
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
        // Must precede setupSearchBar, which lowercases the title into the hint "Search phrasal
        // verbs ...".
        setTitle("PHRASAL VERBS");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupSearchBar();
    }

    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        String s = "Search " + getTitle().toString().toLowerCase() + " ...";
        mSearchView.setSearchHint(s);

        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Emptying a non-empty query clears the suggestions. Every other edit swaps in
                // ModelPhrasalVerb's matches for the new text.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelPhrasalVerb.getListSearchSuggestion(newQuery));
                }
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

                // Relies on ModelPhrasalVerb supplying LessonVocabulary suggestions. Any other
                // type would fail this cast.
                LessonVocabulary vocabulary = (LessonVocabulary) (searchSuggestion);
                showLesson(vocabulary);
                Tools.hideSoftKeyboard(PhrasalVerbActivity.this);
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

    public void showLesson(LessonVocabulary item) {
        // getCategoryName() must parse as a 1-based lesson number: "1" picks lessons.get(0). Bad
        // text throws NumberFormatException, and an out-of-range number throws
        // IndexOutOfBoundsException.
        LessonCategory lesson = lessons.get(Integer.parseInt(item.getCategoryName()) - 1);
        if (lesson != null) {
            Intent intent = new Intent(this, PhrasalVerbVocabularyActivity.class);
            // The lesson's id, not its list position, is sent as lesson_number. The title is sent
            // as given.
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            // Lets the lesson screen open at the searched word. The row-tap path omits this extra.
            intent.putExtra("VOCA_GOTO_ITEM", item.getVocaEn());
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }

    private void initComponent() {
        Intent intent = getIntent();
        if (intent != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            // The adapter receives this same list, so the positions it reports index lessons
            // directly.
            lessons = ModelPhrasalVerb.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            lessonAdapter = new LessonVocabularyAdapter(this, lessons, this, Constants.VOCA_TABLE_PHRASAL_VERB);
            recyclerView.setAdapter(lessonAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home goes to onBackPressed, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.RESULT_SHOWADS) {
            ++showAds;
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            // Rebinds all rows after any return carrying this request code, whatever the result
            // code.
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLesson(int position) {

        // The row position from the adapter is used as-is. A position outside the list throws
        // IndexOutOfBoundsException.
        LessonCategory lesson = lessons.get(position);
        if (lesson != null) {
            Intent intent = new Intent(this, PhrasalVerbVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }
}
