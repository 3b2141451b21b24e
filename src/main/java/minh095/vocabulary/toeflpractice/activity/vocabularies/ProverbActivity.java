/*
 * Lists the proverb lessons from ModelProverb in a RecyclerView and offers a floating search bar
 * whose suggestions are single proverbs. Tapping a lesson row or a suggestion opens
 * ProverbVocabularyActivity for that lesson; a suggestion also names the proverb to jump to. Both
 * launches use the same request code, so each return runs onActivityResult, which shows an
 * interstitial and redraws the lesson rows.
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
import minh095.vocabulary.toeflpractice.model.ModelProverb;
import minh095.vocabulary.toeflpractice.model.pojo.LessonCategory;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class ProverbActivity extends BaseActivity implements LessonRecyclerClick {

    /**
     * Loaded once in initComponent and shared with the adapter; both showLesson overloads index
     * into it, so it must be set before any click arrives.
     */
    private List<LessonCategory> lessons;
    private LessonVocabularyAdapter lessonAdapter;
    /**
     * Counts returns from lesson screens; only onActivityResult changes it.
     */
    int showAds = 0;
    private FloatingSearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proverb);
        setUpToolbar();
        initComponent();
    }

    public void setUpToolbar() {
        setTitle("PROVERBS");
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setupSearchBar();
    }

    private void setupSearchBar() {

        mSearchView = findViewById(R.id.floating_search_view);
        // setUpToolbar sets the title before calling this method, so the hint reads "Search
        // proverbs ...".
        mSearchView.setSearchHint("Search " + this.getTitle().toString().toLowerCase() + " ...");

        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Clearing the text, for example "wind" to "", drops the list; every other change,
                // including "" to "", asks ModelProverb for fresh suggestions.
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    mSearchView.swapSuggestions(ModelProverb.getListSearchSuggestion(newQuery));
                }
            }
        });

        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // Relies on getListSearchSuggestion returning LessonVocabulary objects; any other
                // SearchSuggestion type throws ClassCastException here.
                LessonVocabulary lessonVocabulary = (LessonVocabulary) searchSuggestion;
                showLesson(lessonVocabulary);
                Tools.hideSoftKeyboard(ProverbActivity.this);
            }

            @Override
            public void onSearchAction(String currentQuery) {

            }
        });

        mSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                ProverbActivity.this.onBackPressed();
            }
        });
    }

    public void showLesson(LessonVocabulary lessonVocabulary) {
        // The category name holds the 1-based lesson number, so "3" selects lessons index 2; this
        // depends on lessons being ordered by that number, and a non-numeric name throws
        // NumberFormatException.
        int position = Integer.parseInt(lessonVocabulary.getCategoryName()) - 1;
        LessonCategory lesson = lessons.get(position);
        if (lesson != null) {
            Intent intent = new Intent(this, ProverbVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            // Unlike a row tap, this also names the proverb so the lesson screen can open on its
            // card.
            intent.putExtra("VOCA_GOTO_ITEM", lessonVocabulary.getVocaEn());
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }

    private void initComponent() {
        if (getIntent() != null) {

            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            lessons = ModelProverb.getCategories();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the same lessons list and this activity as its LessonRecyclerClick,
            // so row taps arrive in showLesson(int).
            lessonAdapter = new LessonVocabularyAdapter(this, lessons, this, Constants.VOCA_TABLE_PROVERBS);

            recyclerView.setAdapter(lessonAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Constants.RESULT_SHOWADS:
                // Any integer modulo 1 is 0, so the interstitial shows on every return with this
                // request code; showAds only keeps a running count.
                if (++showAds % 1 == 0) {
                    AppODealUtil.showInterstitial(this);
                }

                // Redraws every row from the lessons list after a lesson screen closes.
                lessonAdapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void showLesson(int position) {
        // The adapter position is used directly as the lessons index, while the extra sent is the
        // lesson's id, which need not equal that position.
        LessonCategory lesson = lessons.get(position);
        if (lesson != null) {
            Intent intent = new Intent(this, ProverbVocabularyActivity.class);
            intent.putExtra("lesson_number", String.valueOf(lesson.getId()));
            intent.putExtra("lesson_name", lesson.getTitle());
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }
}
