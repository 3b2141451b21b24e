/*
 * Lists every vocabulary lesson and opens a tapped lesson in VocaNewFlashCardActivity, but only in
 * flashcard mode. The TYPE_OF_LEARN intent extra chooses the title and whether taps do anything.
 * VocaLessonAdapter reports taps through showLesson, and the adapter position indexes lessonList.
 * The flashcard screen is started for result, so returning from it shows an interstitial ad and
 * redraws the list.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LessonRecyclerClick;
import minh095.vocabulary.toeflpractice.adapter.voca.VocaLessonAdapter;
import minh095.vocabulary.toeflpractice.model.ModelVocaLesson;
import minh095.vocabulary.toeflpractice.model.pojo.VocaLesson;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class VocaListActivity extends BaseActivity implements LessonRecyclerClick {

    private RecyclerView rcvLesson;
    private VocaLessonAdapter lessonAdapter;
    private List<VocaLesson> lessonList;
    /**
     * Intent extra key for the learning mode. VocaMenuActivity sets it to CARD_LEARNING.
     */
    public static final String KEY_TYPE_OF_LEARN = "TYPE_OF_LEARN";

    private int typeOfLearn;
    int showAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voca_main);
        setTitle("Vocabulary");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Defaults to 0 when the extra is missing.
        typeOfLearn = getIntent().getIntExtra(KEY_TYPE_OF_LEARN, 0);
        initComponent();
    }

    private void initComponent() {
        // A matching mode replaces the "Vocabulary" title set in onCreate. An unmatched value
        // keeps that title.
        switch (typeOfLearn) {
            case Constants.TEST_REMEMBER_ONE:
                setTitle("Remember One learning");
                break;
            case Constants.TEST_REMEMBER_TWO:
                setTitle("Remember Two learning");
                break;
            case Constants.TEST_LISTEN_ONE:
                setTitle("Listen One learning");
                break;
            case Constants.TEST_LISTEN_TWO:
                setTitle("Listen Two learning");
                break;
            case Constants.TEST_WRITE:
                setTitle("Write Test learning");
                break;
            case Constants.CARD_LEARNING:
                setTitle("Flashcard learning");
                break;
            case Constants.TEST_MINI_GAME:
                setTitle("Mini Game learning");
                break;
            default:
                break;
        }
        rcvLesson = findViewById(R.id.rcvLesson);
        // The list is kept in a field so showLesson can turn an adapter position into a lesson.
        // The adapter gets this activity as its click callback.
        lessonList = ModelVocaLesson.getAllLesson();
        lessonAdapter = new VocaLessonAdapter(this, lessonList, this);
        rcvLesson.setLayoutManager(new LinearLayoutManager(this));
        rcvLesson.setAdapter(lessonAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only the request code is checked, so any result code counts, including a return by
            // back.
            if (requestCode == Constants.RESULT_SHOWADS) {
                showAds += 1;
                // Any integer modulo 1 is 0. For example, showAds 3 gives 3 % 1 = 0, so every
                // return shows the interstitial.
                if (showAds % 1 == 0) {
                    AppODealUtil.showInterstitial(this);
                }
                // Redraws all rows from the same lessonList, which is not reloaded here.
                lessonAdapter.notifyDataSetChanged();
            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated search menu visible.
        getMenuInflater().inflate(R.menu.menu_with_search, menu);
        return true;
    }

    /**
     * Only CARD_LEARNING reacts to a tap. In every other mode, tapping a lesson does nothing.
     */
    @Override
    public void showLesson(int position) {
        VocaLesson lesson = lessonList.get(position);
        if (typeOfLearn == Constants.CARD_LEARNING) {
            Intent intent = new Intent(VocaListActivity.this, VocaNewFlashCardActivity.class);
            // Passes the lesson id as the int lesson_number, with the English lesson name as the
            // screen title. The screen is started with RESULT_SHOWADS so onActivityResult fires on
            // return.
            intent.putExtra("lesson_number", lesson.getId().intValue());
            intent.putExtra("lesson_name", lesson.getLessonNameEn());
            intent.putExtra("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_DEFAULT);
            startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }
}
