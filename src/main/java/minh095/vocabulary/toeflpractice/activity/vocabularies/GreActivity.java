/*
 * Shows the GRE vocabulary lessons from ModelGre as a list with word search. A tapped lesson row,
 * or a tapped suggestion, opens GreVocabularyActivity through startActivityForResult with
 * Constants.RESULT_SHOWADS. A suggestion also names the word the lesson screen should jump to.
 * Each return from that screen requests an interstitial through AppODealUtil and rebinds the list.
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
import minh095.vocabulary.toeflpractice.model.ModelGre;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class GreActivity extends BaseActivity implements LessonRecyclerClick {

    private NoCategoryVocabularyAdapter lessonAdapter;
    private FloatingSearchView mSearchView;
    /**
     * Holds lessons in list order: the lesson with category number n sits at position n - 1, and
     * showLesson(LessonVocabulary) indexes the list that way.
     */
    private List<KeyValue> lessons;
    /**
     * Counts returns from the GRE lesson screen.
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
        setTitle("GRE");
        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        setupSearchBar();
    }

    private void setupSearchBar() {
        mSearchView = findViewById(R.id.floating_search_view);
        // Reads the title set just before in setUpToolbar, so the hint becomes "Search gre ...";
        // setTitle must run before this method.
        mSearchView.setSearchHint("Search " + getTitle().toString().toLowerCase() + " ...");
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Clears the suggestions only when the query goes from non-empty to empty, for
                // example "xy" to "". Every other change asks ModelGre for matches for the new
                // text.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelGre.getListSearchSuggestion(newQuery));
                }
            }
        });
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String currentQuery) {

            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Assumes each suggestion from ModelGre is a LessonVocabulary; any other type
                // throws ClassCastException.
                LessonVocabulary lessonVocabulary = (LessonVocabulary) searchSuggestion;
                showLesson(lessonVocabulary);
                Tools.hideSoftKeyboard(GreActivity.this);
            }
        });
        mSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                onBackPressed();
            }
        });
    }

    public void showLesson(LessonVocabulary lessonVocabulary) {
        // Reads the category name as a 1-based lesson number, so "5" picks lessons.get(4).
        // Non-numeric text throws NumberFormatException, and a number outside 1..size throws
        // IndexOutOfBoundsException.
        KeyValue keyValue = lessons.get(Integer.parseInt(lessonVocabulary.getCategoryName()) - 1);
        if (keyValue != null) {
            Intent intent = new Intent(this, GreVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(keyValue.getKey()));
            intent.putExtra("lesson_name", String.valueOf(keyValue.getValue()));
            // Names the word the lesson screen should jump to.
            intent.putExtra("VOCA_GOTO_ITEM", lessonVocabulary.getVocaEn());
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }

    private void initComponent() {
        Intent intent = getIntent();
        if (intent != null) {
            RecyclerView recyclerViews = findViewById(R.id.recyclerView);
            lessons = ModelGre.getCategories();
            // Passes this activity as the row click listener, so taps arrive in showLesson(int).
            recyclerViews.setLayoutManager(new LinearLayoutManager(this));
            lessonAdapter = new NoCategoryVocabularyAdapter(this, lessons, this, Constants.VOCA_TABLE_GRE);
            recyclerViews.setAdapter(lessonAdapter);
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
        // The result code is ignored; every return under this request code is handled.
        if (requestCode == Constants.RESULT_SHOWADS) {
            showAds++;
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            // Rebinds all rows after the lesson screen closes.
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLesson(int index) {
        KeyValue keyValue = lessons.get(index);
        if (keyValue != null) {
            Intent intent = new Intent(this, GreVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(keyValue.getKey()));
            intent.putExtra("lesson_name", String.valueOf(keyValue.getValue()));
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }

}
