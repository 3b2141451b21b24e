package minh095.vocabulary.toeflpractice.activity.grammar;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.grammar.GrammarTestTopicAdapter;
import minh095.vocabulary.toeflpractice.adapter.grammar.GrammarTopicAdapter;
import minh095.vocabulary.toeflpractice.model.ModelGrammar;
import minh095.vocabulary.toeflpractice.model.ModelGrammarTopic;
import minh095.vocabulary.toeflpractice.model.pojo.Grammar;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarDocRules;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarDocTenses;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarDocUse;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarExp;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarTopic;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarTopic1;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarTopic2;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

/**
 * Grammar section: one tab per kind of ModelGrammar.TYPE. A lesson kind lists its lessons (only
 * the liked ones while Favourites is checked); a test kind lists its topics.
 */
public class GramMenuActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ModelGrammar.TYPE type = ModelGrammar.TYPE.TENSES;
    private boolean isFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gram_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Grammar");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        for (ModelGrammar.TYPE t : ModelGrammar.TYPE.values()) {
            tabLayout.addTab(tabLayout.newTab().setText(t.toString()));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = ModelGrammar.TYPE.values()[tab.getPosition()];
                showList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showList();
    }

    private void showList() {
        String category = type.toString();
        if (type == ModelGrammar.TYPE.TEST_1 || type == ModelGrammar.TYPE.TEST_2) {
            recyclerView.setAdapter(new GrammarTestTopicAdapter(this,
                    ModelGrammarTopic.getCategories(topicClass(category)), category, null));
        } else {
            recyclerView.setAdapter(new GrammarTopicAdapter(this,
                    ModelGrammar.getAll(lessonClass(category), isFavorite), category));
        }
    }

    /**
     * The lesson table of a lesson kind, by its label.
     */
    static Class<? extends Grammar> lessonClass(String category) {
        if (ModelGrammar.TYPE.RULES.toString().equals(category)) return GrammarDocRules.class;
        if (ModelGrammar.TYPE.EXP.toString().equals(category)) return GrammarExp.class;
        if (ModelGrammar.TYPE.USE.toString().equals(category)) return GrammarDocUse.class;
        return GrammarDocTenses.class;
    }

    /**
     * The topic table of a test kind, by its label.
     */
    static Class<? extends GrammarTopic> topicClass(String category) {
        return ModelGrammar.TYPE.TEST_2.toString().equals(category) ? GrammarTopic2.class : GrammarTopic1.class;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_grammar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_favorite) {
            item.setChecked(!item.isChecked());
            isFavorite = item.isChecked();
            showList();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.RESULT_SHOWADS) {
            AppODealUtil.showInterstitial(this);
        }
    }
}
