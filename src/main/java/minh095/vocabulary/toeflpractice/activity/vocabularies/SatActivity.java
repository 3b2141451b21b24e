/*
 * Lists the SAT lessons and opens one in SatVocabularyActivity, either from a tapped row or from a
 * word picked in the floating search bar. onCreate builds the toolbar and search bar first, then
 * loads the lesson list from ModelSat into a RecyclerView whose adapter calls back into
 * showLesson(int). Both showLesson methods pass the lesson key and value as string extras and
 * start the lesson screen with Constants.RESULT_SHOWADS. That request code lets onActivityResult
 * show an interstitial and refresh the rows when the lesson screen closes.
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
import minh095.vocabulary.toeflpractice.adapter.vocabularies.NoCategoryVocabularyAdapter;
import minh095.vocabulary.toeflpractice.model.KeyValue;
import minh095.vocabulary.toeflpractice.model.ModelSat;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class SatActivity extends BaseActivity implements LessonRecyclerClick {
    private FloatingSearchView mSearchView;
    /**
     * Loaded once in initComponent and shared with the adapter; both showLesson overloads index
     * into it, so it must be set before any row tap or search result arrives.
     */
    private List<KeyValue> lessons;
    private NoCategoryVocabularyAdapter lessonAdapter;
    /**
     * Counts returns from lesson screens; it is incremented in onActivityResult.
     */
    int showAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sat);
        setUpToolbar();
        initComponent();
    }

    /**
     * The title is set before the search bar is built because setupSearchBar reads getTitle() for
     * its hint.
     */
    public void setUpToolbar() {
        setTitle("SAT");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupSearchBar();
    }

    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        // With the title "SAT" this yields the hint "Search sat ...".
        String text = "Search " + getTitle().toString().toLowerCase() + " ...";
        mSearchView.setSearchHint(text);
        //listen search text change
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Going from some text to an empty field clears the suggestions; any other change,
                // including typing the first character, replaces them with ModelSat matches for
                // the new text.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelSat.getListSearchSuggestion(newQuery));
                }
            }
        });
        //listen search suggestion selection
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // The cast relies on every suggestion having come from
                // ModelSat.getListSearchSuggestion above as a LessonVocabulary; any other type
                // would throw ClassCastException.
                LessonVocabulary v = ((LessonVocabulary) searchSuggestion);
                showLesson(v);
                Tools.hideSoftKeyboard(SatActivity.this);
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
     * Opens the lesson that holds a searched word and asks the lesson screen to jump to that word.
     * A category name of "3" selects lessons.get(2). A non-numeric name throws
     * NumberFormatException, and a number outside 1..lessons.size() throws
     * IndexOutOfBoundsException.
     */
    public void showLesson(LessonVocabulary vocabulary) {
        // the category name holds the 1-based lesson number
        KeyValue lesson = lessons.get(Integer.parseInt(vocabulary.getCategoryName()) - 1);
        if (lesson != null) {
            Intent intent = new Intent(SatActivity.this, SatVocabularyActivity.class);
            // Both extras are sent as strings; SatVocabularyActivity reads them back with
            // getStringExtra and loads its words by the lesson_number value.
            intent.putExtra("lesson_number", String.valueOf(lesson.getKey()));
            intent.putExtra("lesson_name", String.valueOf(lesson.getValue()));
            // Carries the word's getVocaEn value; the lesson screen moves its pager to the card
            // with an equal value.
            intent.putExtra("VOCA_GOTO_ITEM", vocabulary.getVocaEn());
            // Using RESULT_SHOWADS as the request code is what routes the lesson screen's return
            // into onActivityResult below.
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }

    private void initComponent() {
        // The list is only built when an intent is present; otherwise lessons and lessonAdapter
        // stay null.
        if (getIntent() != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            lessons = ModelSat.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Passing this as the LessonRecyclerClick lets row taps reach showLesson(int), and the
            // adapter receives VOCA_TABLE_SAT as its table id.
            lessonAdapter = new NoCategoryVocabularyAdapter(this, lessons, this, Constants.VOCA_TABLE_SAT);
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
        // requests an interstitial through AppODealUtil when the counter check passes, and it
        // rebinds every row so the list redraws after the lesson closes.
        if (requestCode == Constants.RESULT_SHOWADS) {
            if (showAds++ % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLesson(int position) {
        // Called by the adapter with a row position. It sends the same extras as the search path
        // but no VOCA_GOTO_ITEM, so SatVocabularyActivity stays on its first card.
        KeyValue lesson = lessons.get(position);
        if (lesson != null) {
            Intent intent = new Intent(SatActivity.this, SatVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getKey()));
            intent.putExtra("lesson_name", String.valueOf(lesson.getValue()));
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }
}
