package minh095.vocabulary.toeflpractice.activity.grammar;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelGrammarExpPhrases;
import minh095.vocabulary.toeflpractice.model.pojo.Grammar;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarExp;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarExpPhrases;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppUtils;

/**
 * An expression lesson ("grammar_id" of GrammarExp) followed by its phrases, each with an example.
 */
public class GrammarExpContentActivity extends GrammarContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layoutPhrases = findViewById(R.id.layoutPhrases);
        int padding = Tools.dpToPx(this, 8);
        for (GrammarExpPhrases phrase : ModelGrammarExpPhrases.getExpByTopicId(grammarId)) {
            TextView tvPhrase = new TextView(this);
            tvPhrase.setPadding(0, padding, 0, padding);
            tvPhrase.setText(AppUtils.fromHtml("<b>" + phrase.getPhrase() + "</b><br>" + phrase.getExample()));
            layoutPhrases.addView(tvPhrase);
        }
    }

    @Override
    protected Class<? extends Grammar> getLessonClass() {
        return GrammarExp.class;
    }
}
