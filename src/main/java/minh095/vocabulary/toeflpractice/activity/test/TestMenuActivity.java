/*
 * Builds a two-column grid menu of seven test categories and opens the matching screen when a tile
 * is tapped. onCreate sets up the toolbar with an up arrow, header text and icon, then
 * initComponent fills a list of AppCategoryItem tiles and hands it to a SubCategoryAdapter
 * subclass. The click handler dispatches on the tile's position, so the order in which tiles are
 * added must match the switch cases. Three tiles open the same TestLessonOtherActivity and differ
 * only in the category id sent as an intent extra. When a screen returns with request code
 * RESULT_SHOWADS, an interstitial ad is shown.
 */
package minh095.vocabulary.toeflpractice.activity.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.grammar.GramMenuActivity;
import minh095.vocabulary.toeflpractice.activity.listen.ListenMenuActivity;
import minh095.vocabulary.toeflpractice.model.ModelLessonOther;
import minh095.vocabulary.toeflpractice.ui_update.AppCategoryItem;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.SpacingItemDecoration;
import minh095.vocabulary.toeflpractice.ui_update.SubCategoryAdapter;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class TestMenuActivity extends BaseActivity  {

    private RecyclerView recyclerView;
    /**
     * Incremented only in onActivityResult when the request code is RESULT_SHOWADS.
     */
    int showAdsCount =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        setTitle("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This runs after setSupportActionBar, so the toolbar is the action bar; taps on its up
        // arrow arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView imageIcon = findViewById(R.id.imageIcon);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("TOEFL Test");
        imageIcon.setImageResource(R.drawable.cat_test);

        // This must come after setContentView, because initComponent looks up recyclerView in the
        // inflated layout.
        initComponent();
    }

    private void initComponent() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The span count of 2 matches the GridLayoutManager above, and 8 dp is converted to pixels
        // for the device's density.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 8), true));
        // The tile list is built once below and never changes, so item updates never change the
        // grid's size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        //set data and list adapter
        List<AppCategoryItem> items = new ArrayList<>();
        // A tile's position in this list is the case number in the click switch below: 0 practice,
        // 1 reading, 2 sentence, 3 incorrect word, 4 synonyms, 5 listening, 6 grammar.
        items.add(new AppCategoryItem("Practice Test", R.drawable.cat_practice_test, ContextCompat.getColor(this, R.color.colorPrimary)));
        items.add(new AppCategoryItem("Reading Test", R.drawable.cat_reading_test, ContextCompat.getColor(this, R.color.colorPrimary)));
        // The label is the category name from ModelLessonOther plus " Test"; the incorrect-word
        // tile on the next line uses the bare name.
        items.add(new AppCategoryItem(ModelLessonOther.getCatNameById(ModelLessonOther.CAT_SENTENCE) + " Test", R.drawable.cat_sentence_test, ContextCompat.getColor(this, R.color.colorPrimary)));
        items.add(new AppCategoryItem(ModelLessonOther.getCatNameById(ModelLessonOther.CAT_INCORRECT_WORD), R.drawable.cat_incorrect_word, ContextCompat.getColor(this, R.color.colorPrimary)));
        items.add(new AppCategoryItem(ModelLessonOther.getCatNameById(ModelLessonOther.CAT_SYNONYMS) + " Test", R.drawable.cat_synonyms_test, ContextCompat.getColor(this, R.color.colorPrimary)));
        items.add(new AppCategoryItem("Listening", R.drawable.cat_listen_new, ContextCompat.getColor(this, R.color.colorPrimary)));
        items.add(new AppCategoryItem("Grammar", R.drawable.cat_grammar, ContextCompat.getColor(this, R.color.colorPrimary)));

        TestMenuAdapter adapter = new TestMenuAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // on item list clicked
        adapter.setOnItemClickListener(new SubCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AppCategoryItem obj, int position) {
                // The position comes from the adapter; any position outside 0 to 6 matches no case
                // and does nothing.
                switch (position) {
                    case 0:
                        // intent is declared in this case and only reassigned in the later ones,
                        // because the whole switch body is one scope; reordering cases needs the
                        // declaration to move too.
                        Intent intent = new Intent(TestMenuActivity.this, TestLessonActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(TestMenuActivity.this, TestLessonReadActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(TestMenuActivity.this, TestLessonOtherActivity.class);
                        // Must equal the id used for this tile's label (CAT_SENTENCE).
                        intent.putExtra(ModelLessonOther.CAT_ID_KEY, ModelLessonOther.CAT_SENTENCE);
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(TestMenuActivity.this, TestLessonOtherActivity.class);
                        intent.putExtra(ModelLessonOther.CAT_ID_KEY, ModelLessonOther.CAT_INCORRECT_WORD);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(TestMenuActivity.this, TestLessonOtherActivity.class);
                        intent.putExtra(ModelLessonOther.CAT_ID_KEY, ModelLessonOther.CAT_SYNONYMS);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(TestMenuActivity.this, ListenMenuActivity.class);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(TestMenuActivity.this, GramMenuActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    private void showNativeAds() {
        // Passes the frameNativeAdsInList container and the facebook_native_ad_all string to
        // AppODealUtil.showRandomNativeAdLarge.
        AppODealUtil.showRandomNativeAdLarge(this,(ViewGroup) findViewById(R.id.frameNativeAdsInList),getString(R.string.facebook_native_ad_all),true);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the request code is checked; resultCode and data are ignored.
        if (requestCode == Constants.RESULT_SHOWADS) {
            showAdsCount++;
            if (showAdsCount % 1 == 0)
            AppODealUtil.showInterstitial(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back button, but the item is still passed to super and
            // its return value is used.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overrides only the inherited rootCount field, and assigns it after super(...) so the value
     * set by the parent constructor is replaced.
     */
    private class TestMenuAdapter extends SubCategoryAdapter {

        public TestMenuAdapter(Context context, List<AppCategoryItem> items) {
            super(context, items);

            //Set number of item in 1 group
            rootCount = 8;
        }
    }



}
