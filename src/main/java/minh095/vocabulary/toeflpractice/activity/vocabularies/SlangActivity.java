/*
 * Lists the slang lesson categories and opens one in SlangVocabularyActivity, either from a tapped
 * row or from a word picked in the floating search bar. onCreate builds the toolbar and search bar
 * first, then loads LessonCategory items from ModelSlang into a RecyclerView whose adapter calls
 * back into showLesson(int). Both showLesson methods send the category id and title as extras and
 * start the lesson screen with Constants.RESULT_SHOWADS. On return, onActivityResult uses that
 * request code to show an interstitial and refresh the rows.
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
import minh095.vocabulary.toeflpractice.model.ModelSlang;
import minh095.vocabulary.toeflpractice.model.pojo.LessonCategory;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class SlangActivity extends BaseActivity implements LessonRecyclerClick {
    private FloatingSearchView mSearchView;
    /**
     * Set in initComponent and read by both showLesson overloads; the search path matches against
     * titles, while the row path indexes by position.
     */
    private List<LessonCategory> lessons;
    private LessonVocabularyAdapter lessonAdapter;
    /**
     * Counts returns from lesson screens; it is incremented in onActivityResult.
     */
    int showAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idoms);
        setUpToolbar();
        initComponent();
    }

    /**
     * The title is set first because setupSearchBar builds its hint from it: "SLANG" gives "Search
     * slang ...".
     */
    public void setUpToolbar() {
        setTitle("SLANG");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupSearchBar();
    }

    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        String text = "Search " + getTitle().toString().toLowerCase() + " ...";
        mSearchView.setSearchHint(text);
        //listen search text change
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Going from some text to an empty field clears the suggestions; every other
                // change asks ModelSlang for matches to the new text.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelSlang.getListSearchSuggestion(newQuery));
                }
            }
        });
        //listen search suggestion selection
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Relies on ModelSlang's suggestions being LessonVocabulary objects; any other
                // type would throw ClassCastException.
                LessonVocabulary v = ((LessonVocabulary) searchSuggestion);
                showLesson(v);
                Tools.hideSoftKeyboard(SlangActivity.this);
            }

            @Override
            public void onSearchAction(String currentQuery) {
            }
        });

        // The search bar's home action behaves like the back button.
        mSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                onBackPressed();
            }
        });
    }

    /**
     * Finds the category named by the searched word and opens it at that word. The category name
     * is compared with each title after lowercasing both, so a category name of "Food" matches a
     * lesson titled "FOOD". The first matching lesson wins.
     */
    public void showLesson(LessonVocabulary vocabulary) {
        LessonCategory lesson = null;
        // find the lesson whose title matches the word's category, ignoring case
        for (LessonCategory item : lessons) {
            if (vocabulary.getCategoryName().toLowerCase().equals(item.getTitle().toLowerCase())) {
                lesson = item;
                break;
            }
        }
        // When no title matches, nothing is started, and the suggestion tap only hides the
        // keyboard.
        if (lesson != null) {
            Intent intent = new Intent(SlangActivity.this, SlangVocabularyActivity.class);
            // lesson_number carries the category id as a string, not the list position.
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            // VOCA_GOTO_ITEM carries the searched word's getVocaEn value for the lesson screen.
            intent.putExtra("VOCA_GOTO_ITEM", vocabulary.getVocaEn());
            // Using RESULT_SHOWADS as the request code routes this screen's return into
            // onActivityResult below.
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }

    private void initComponent() {
        // Without an intent the list and adapter are never created, leaving lessons and
        // lessonAdapter null.
        if (getIntent() != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            lessons = ModelSlang.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // This activity is the adapter's LessonRecyclerClick, so a row tap lands in
            // showLesson(int); VOCA_TABLE_SLANG is passed as the table id.
            lessonAdapter = new LessonVocabularyAdapter(this, lessons, this, Constants.VOCA_TABLE_SLANG);
            recyclerView.setAdapter(lessonAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers back navigation but still falls through to the superclass
        // handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from lessons started here with RESULT_SHOWADS are handled. Such a return
        // requests an interstitial when the counter check passes, and it rebinds every row so the
        // list redraws.
        if (requestCode == Constants.RESULT_SHOWADS) {
            if (showAds++ % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLesson(int position) {
        // Row positions index straight into lessons, and unlike the search path no VOCA_GOTO_ITEM
        // is sent.
        LessonCategory lesson = lessons.get(position);
        if (lesson != null) {
            Intent intent = new Intent(SlangActivity.this, SlangVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }
}
