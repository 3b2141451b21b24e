/*
 * Shows the IELTS lesson list with a search bar over its words, and opens IeltsVocabularyActivity
 * for the chosen lesson. The rows come from ModelIeltsVoca.getCategories(). A row tap reaches
 * showLesson(int) through the LessonRecyclerClick callback. A picked search suggestion reaches
 * showLesson(LessonVocabulary), which maps the word's category back to a row and also asks the
 * detail screen to jump to that word. Both paths start the detail screen for a result with
 * Constants.RESULT_SHOWADS, and onActivityResult counts those returns, calls
 * AppODealUtil.showInterstitial and refreshes the list.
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
import minh095.vocabulary.toeflpractice.model.ModelIeltsVoca;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class IeltsActivity extends BaseActivity implements LessonRecyclerClick {

    /**
     * Lesson rows in display order. A row's index is its lesson number minus one, which is what
     * showLesson(LessonVocabulary) relies on.
     */
    private List<KeyValue> lessons;
    private FloatingSearchView mSearchView;
    private NoCategoryVocabularyAdapter lessonAdapter;
    /**
     * Count of lesson screens that have returned to this one. It is only read in onActivityResult.
     */
    int showAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_sat layout, so the toolbar, floating_search_view and recyclerView
        // ids must exist there.
        setContentView(R.layout.activity_sat);
        setUpToolbar();
        initComponent();
    }

    public void setUpToolbar() {
        // The title is set before setupSearchBar runs, because the search hint is built from it:
        // "IELTS" gives the hint "Search ielts ...".
        setTitle("IELTS");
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
                // Deleting the last character (old "ab" to new "") clears the list. Any other
                // change, including "" to "a", replaces the suggestions with the model's matches
                // for the new text.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelIeltsVoca.getListSearchSuggestion(newQuery));
                }
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

                // The cast needs every suggestion from ModelIeltsVoca.getListSearchSuggestion to
                // be a LessonVocabulary. Any other SearchSuggestion type would throw
                // ClassCastException here.
                LessonVocabulary vocabulary = (LessonVocabulary) (searchSuggestion);
                showLesson(vocabulary);
                Tools.hideSoftKeyboard(IeltsActivity.this);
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
        // The category name must be a numeric, 1-based lesson number. For example, "3" selects
        // lessons.get(2). A non-numeric name throws NumberFormatException, and a number outside
        // 1..size throws IndexOutOfBoundsException.
        KeyValue lesson = lessons.get(Integer.parseInt(item.getCategoryName()) - 1);
        if (lesson != null) {
            Intent intent = new Intent(this, IeltsVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getKey()));
            intent.putExtra("lesson_name", String.valueOf(lesson.getValue()));
            // This is the only extra that differs from the row-tap path. It gives the detail
            // screen the English word to open at.
            intent.putExtra("VOCA_GOTO_ITEM", item.getVocaEn());
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }

    private void initComponent() {
        Intent intent = getIntent();
        if (intent != null) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            // The same list object goes to the adapter and backs both showLesson methods, so row
            // positions and list indexes agree.
            lessons = ModelIeltsVoca.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            lessonAdapter = new NoCategoryVocabularyAdapter(this, lessons, this, Constants.VOCA_TABLE_IELTS);
            recyclerView.setAdapter(lessonAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home is routed to onBackPressed, but the method still falls through and returns the
        // superclass result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both showLesson paths use this request code, so returning from either one lands here
        // whatever the result code.
        if (requestCode == Constants.RESULT_SHOWADS) {
            ++showAds;
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            // Rebinds every row so the list is redrawn from current data after a lesson screen
            // closes.
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLesson(int position) {

        KeyValue lesson = lessons.get(position);
        if (lesson != null) {
            Intent intent = new Intent(this, IeltsVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getKey()));
            intent.putExtra("lesson_name", String.valueOf(lesson.getValue()));
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }
}
