package minh095.vocabulary.toeflpractice.activity.grammar;

import minh095.vocabulary.toeflpractice.activity.test.TestLessonActivity;
import minh095.vocabulary.toeflpractice.adapter.grammar.GrammarTestTopicAdapter;
import minh095.vocabulary.toeflpractice.model.ModelGrammarTopic;

/**
 * The sub-topics of one test topic ("sub_category") of a test kind ("category"), each with its
 * score and test date; listed again when a test saves its score (UPDATE_GRAMMAR_ACTION).
 */
public class GrammarTestActivity extends TestLessonActivity {

    @Override
    protected String getTestTitle() {
        return getIntent().getStringExtra("sub_category");
    }

    @Override
    protected String getUpdateAction() {
        return UPDATE_GRAMMAR_ACTION;
    }

    @Override
    protected void showLessons() {
        String category = getIntent().getStringExtra("category");
        String subCategory = getIntent().getStringExtra("sub_category");
        recyclerView.setAdapter(new GrammarTestTopicAdapter(this,
                ModelGrammarTopic.getSubCategories(subCategory, GramMenuActivity.topicClass(category)),
                category, subCategory));
    }
}
