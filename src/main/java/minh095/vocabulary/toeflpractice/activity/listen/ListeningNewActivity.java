/*
 * Builds one topic list in onCreate and afterwards only reacts to input. The list chosen from the
 * intent extras goes into a single ListeningNewTopicAdapter, and the search box's watcher narrows
 * that adapter after every edit. Returning from a screen started with Constants.RESULT_SHOWADS
 * shows an interstitial ad. Nothing is reloaded after onCreate, so topic changes made elsewhere
 * appear only when the screen is created again.
 */
package minh095.vocabulary.toeflpractice.activity.listen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.listening.ListeningNewTopicAdapter;
import minh095.vocabulary.toeflpractice.model.ModelListening;
import minh095.vocabulary.toeflpractice.model.ModelListeningNew;
import minh095.vocabulary.toeflpractice.model.ModelListeningToefl;
import minh095.vocabulary.toeflpractice.model.pojo.ListeningNew;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

/**
 * Topics of the "category" extra: ListeningToefl rows when "main_category" is set, the Listening
 * rows for "General", else the ListeningNew rows of that type. A typed word filters them by title;
 * a tap on a topic (ListeningNewTopicAdapter) opens the player.
 */
public class ListeningNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_new);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        String category = getIntent().getStringExtra("category");
        setTitle(category);

        List<ListeningNew> items;
        // main_category is tested first, so a main category named like GENERAL_CATEGORY still
        // reads ModelListeningToefl. GENERAL_CATEGORY.equals(category) is false for a missing
        // extra, so a null category falls through to ModelListeningNew. The general branch ignores
        // the category and loads ModelListening.getAll().
        if (getIntent().getBooleanExtra("main_category", false)) {
            items = ModelListeningToefl.getItemsByCategory(category);
        } else if (ListenMenuActivity.GENERAL_CATEGORY.equals(category)) {
            items = ModelListening.getAll();
        } else {
            items = ModelListeningNew.getItemsByCategory(category);
        }
        final ListeningNewTopicAdapter adapter = new ListeningNewTopicAdapter(this, items);
        adapter.setCategory(category);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((EditText) findViewById(R.id.editSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including deletions back to an empty box. The search text is
            // stored before filter() is called, so rows bound from the filter's result use the
            // current text.
            @Override
            public void afterTextChanged(Editable s) {
                // the adapter highlights the text given here and filters on the same text
                adapter.setSearchText(s.toString());
                adapter.getFilter().filter(s.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the player, started by the adapter with request code 100
        if (requestCode == Constants.RESULT_SHOWADS) {
            // Only the request code is tested, not resultCode, so the ad shows however the player
            // was left, including by back.
            AppODealUtil.showInterstitial(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back and finishes this screen rather than starting a parent
        // activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
