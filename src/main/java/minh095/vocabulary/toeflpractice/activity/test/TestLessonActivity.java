package minh095.vocabulary.toeflpractice.activity.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.test.LessonAdapter;
import minh095.vocabulary.toeflpractice.model.ModelLesson;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

/**
 * Lists the practice tests with their best score and last date; a row opens the test. The list is
 * read again when a test screen broadcasts that it saved a score. The reading and category test
 * lists are the same screen over their own tables.
 */
public class TestLessonActivity extends BaseActivity {

    protected RecyclerView recyclerView;
    private LessonAdapter adapter;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLessons();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_lesson);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getTestTitle());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showLessons();
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter(getUpdateAction()));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    protected String getTestTitle() {
        return "Practice Test";
    }

    /** The action the test screen of this list broadcasts after saving a score. */
    protected String getUpdateAction() {
        return UPDATE_LESSON_ACTION;
    }

    /** Shows the lessons as stored now; the first call sets the adapter. */
    protected void showLessons() {
        if (adapter == null) {
            adapter = new LessonAdapter(this, ModelLesson.getAllLesson());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.swap(ModelLesson.getAllLesson());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapters open the tests with request code 100.
        if (requestCode == Constants.RESULT_SHOWADS) {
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
