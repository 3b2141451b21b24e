package minh095.vocabulary.toeflpractice.activity.grammar;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelGrammar;
import minh095.vocabulary.toeflpractice.model.pojo.Grammar;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppUtils;

/**
 * One grammar lesson ("grammar_id" of the table named by "grammar_category"): its title and its
 * HTML content.
 */
public class GrammarContentActivity extends BaseActivity {

    protected String grammarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grammarId = getIntent().getStringExtra("grammar_id");
        setContentView(R.layout.activity_grammar_content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Grammar grammar = ModelGrammar.getItemHasId(grammarId, getLessonClass());
        setTitle(AppUtils.stripHtml(grammar.getTitle()));
        TextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(AppUtils.fromHtml(grammar.getContent()));
    }

    protected Class<? extends Grammar> getLessonClass() {
        return GramMenuActivity.lessonClass(getIntent().getStringExtra("grammar_category"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
