/*
 * Loads the sub categories of one vocabulary table once in onCreate and shows them through
 * VocaNewLessonAdapter, with VocaCategoryStickyDecoration drawing the headers over the same list.
 * The adapter reports taps through LessonRecyclerClick.showLesson, which turns a position into the
 * category name and table number that VocaNewFlashCardActivity needs.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.toeflpractice.adapter.voca.VocaCategoryStickyDecoration;
import minh095.vocabulary.toeflpractice.adapter.voca.VocaNewLessonAdapter;
import minh095.vocabulary.toeflpractice.model.ModelVocaDbNew;
import minh095.vocabulary.toeflpractice.model.ModelVocaNewVoice;
import minh095.vocabulary.toeflpractice.model.pojo.VocaCategory;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.Constants;

/**
 * Lists the categories of table Voca_DbNew (2) or Voca_New_Voice (3) under sticky headers of their
 * root categories; a tap opens the category's cards.
 */
public class VocaNewListActivity extends BaseActivity implements LessonRecyclerClick {

    private int lessonTable;
    private List<VocaCategory> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voca_main);
        setTitle("Vocabulary");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without the extra, table 3 (Voca_New_Voice) is used.
        lessonTable = getIntent().getIntExtra(Constants.VOCA_LESSON_TABLE, Constants.VOCA_TABLE_NEW_VOICE);
        // Any value other than VOCA_TABLE_NEWDB, including the default table, reads
        // ModelVocaNewVoice.
        categories = lessonTable == Constants.VOCA_TABLE_NEWDB
                ? ModelVocaDbNew.getAllCateSub() : ModelVocaNewVoice.getAllCateSub();
        RecyclerView rcvLesson = findViewById(R.id.rcvLesson);
        rcvLesson.setLayoutManager(new LinearLayoutManager(this));
        // The decoration and the adapter share one list, so header positions line up with the
        // rows.
        rcvLesson.addItemDecoration(new VocaCategoryStickyDecoration(this, categories));
        rcvLesson.setAdapter(new VocaNewLessonAdapter(this, categories, this));
    }

    @Override
    public void showLesson(int position) {
        Intent intent = new Intent(this, VocaNewFlashCardActivity.class);
        // The category name goes in as LESSON_NAME, which the card screen uses to load words for
        // tables 2 and 3. No LESSON_NUMBER is sent, because table 1 is never listed here.
        intent.putExtra(Constants.LESSON_NAME, categories.get(position).name);
        intent.putExtra(Constants.VOCA_LESSON_TABLE, lessonTable);
        startActivityForResult(intent, Constants.RESULT_SHOWADS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
