package minh095.vocabulary.toeflpractice.activity.grammar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.grammar.GrammarTestTopicAdapter;
import minh095.vocabulary.toeflpractice.model.ModelGrammarTopic;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;

/**
 * The sub-topics of one test topic ("sub_category") of a test kind ("category"), each with its
 * score and test date; listed again when a test saves its score (UPDATE_GRAMMAR_ACTION).
 */
public class GrammarTestActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private String category;
    private String subCategory;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showTopics();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getStringExtra("category");
        subCategory = getIntent().getStringExtra("sub_category");
        setContentView(R.layout.activity_grammar_test);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(subCategory);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showTopics();
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter(UPDATE_GRAMMAR_ACTION));
    }

    private void showTopics() {
        recyclerView.setAdapter(new GrammarTestTopicAdapter(this,
                ModelGrammarTopic.getSubCategories(subCategory, GramMenuActivity.topicClass(category)),
                category, subCategory));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            AppODealUtil.showInterstitial(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
