/*
 * Shows the topics for the part and level passed in the intent, as a list built once in onCreate
 * from ModelToeic.getTopicContent. ToeicTopicAdapter is also given the part and level and handles
 * taps on rows. Each return carrying Constants.RESULT_SHOWADS shows an interstitial ad and rebinds
 * the rows in place.
 */
package minh095.vocabulary.toeflpractice.activity.toeic;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.toeic.ToeicTopicAdapter;
import minh095.vocabulary.toeflpractice.model.toeic.ModelToeic;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

/**
 * Lists the topics of one part at one level with the score last saved for each. A tap opens the
 * topic's test; the scores are read again when it returns.
 */
public class ToeicListActivity extends BaseActivity {

    private ToeicTopicAdapter topicAdapter;
    /**
     * Counts returns from topic tests for the life of this activity instance and starts at zero
     * again when the activity is recreated.
     */
    int showAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toeic_list);
        // Both part and level default to 1 when the extra is missing, so a bare intent shows part
        // 1 at level 1.
        int part = getIntent().getIntExtra(ToeicTestListActivity.PART, 1);
        int level = getIntent().getIntExtra(ToeicTestListActivity.LEVEL, 1);
        setTitle(getIntent().getStringExtra(ToeicTestListActivity.TITLE));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The topic list is read only here, and the same part and level go to the adapter with it.
        topicAdapter = new ToeicTopicAdapter(this, part, level, ModelToeic.getTopicContent(this, part, level));
        recyclerView.setAdapter(topicAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code ToeicTopicAdapter starts the test with.
        if (requestCode == Constants.RESULT_SHOWADS) {
            showAds++;
            if (showAds % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
            // Rebinds every row without calling getTopicContent again, so the topics stay the same
            // and only what the adapter reads at bind time can change.
            topicAdapter.notifyDataSetChanged();
        }
    }
}
