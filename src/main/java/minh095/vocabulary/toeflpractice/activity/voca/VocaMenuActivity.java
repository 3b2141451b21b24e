/*
 * Menu screen with three vocabulary tiles in a two-column grid below a large native ad. Each
 * tile's position in the click listener picks the next screen. Tiles 0 and 2 open
 * VocaNewListActivity with different lesson tables, and tile 1 opens VocaListActivity in flashcard
 * mode. onActivityResult counts returns carrying RESULT_SHOWADS and shows an interstitial on each
 * one.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.ui_update.AppCategoryItem;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.SpacingItemDecoration;
import minh095.vocabulary.toeflpractice.ui_update.SubCategoryAdapter;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class VocaMenuActivity extends BaseActivity {

    private RecyclerView recyclerView;
    int showAdsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voca_menu);
        // The toolbar title stays empty. The heading text and icon are set on the layout's tvTitle
        // and imageIcon views instead.
        setTitle("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        showNativeAds();
        ImageView imageIcon = findViewById(R.id.imageIcon);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("TOEFL Vocabulary");
        imageIcon.setImageResource(R.drawable.cat_vocabulary_book);
        initComponent();

    }

    private void initComponent() {
        recyclerView = findViewById(R.id.recyclerView);
        // Two columns. The spacing decoration below is also given 2, to match the column count,
        // plus an 8 dp gap converted to pixels by Tools.dpToPx.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 8), true));
        // The grid's size does not depend on its contents, and it does not handle nested scrolling
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        //set data and list adapter
        final List<AppCategoryItem> items = new ArrayList<>();
        // The insertion order sets each tile's position, and the click switch below relies on
        // those positions. Reordering these lines changes which screen each tile opens.
        items.add(new AppCategoryItem("Vocabulary 1", R.drawable.cat_vocabulary_1, ContextCompat.getColor(this, R.color.verbPrimaryColor)));
        items.add(new AppCategoryItem("Vocabulary 2", R.drawable.cat_vocabulary_2, ContextCompat.getColor(this, R.color.verbPrimaryColor)));
        items.add(new AppCategoryItem("Vocabulary 3", R.drawable.cat_vocabulary_3, ContextCompat.getColor(this, R.color.verbPrimaryColor)));
        SubCategoryAdapter mAdapter = new SubCategoryAdapter(this, items);
        recyclerView.setAdapter(mAdapter);


        // on item list clicked
        mAdapter.setOnItemClickListener(new SubCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AppCategoryItem obj, int position) {
                // Branches on position rather than obj. For example, tapping "Vocabulary 2" at
                // position 1 opens VocaListActivity with CARD_LEARNING.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(VocaMenuActivity.this, VocaNewListActivity.class);
                        intent.putExtra("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_NEW_VOICE);
                        startActivity(intent);
                        break;
                    case 1:
                        // Reuses the intent variable declared in case 0, which is legal because a
                        // declaration's scope covers the whole switch block.
                        intent = new Intent(VocaMenuActivity.this, VocaListActivity.class);
                        intent.putExtra(VocaListActivity.KEY_TYPE_OF_LEARN, Constants.CARD_LEARNING);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(VocaMenuActivity.this, VocaNewListActivity.class);
                        intent.putExtra("VOCA_LESSON_TABLE", Constants.VOCA_TABLE_NEWDB);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void showNativeAds() {
        ViewGroup nativeAdsContainer = findViewById(R.id.frameNativeAdsInList);
        // Fills the ad container with a large native ad, using the ad id string from resources.
        AppODealUtil.showRandomNativeAdLarge(this, nativeAdsContainer, getString(R.string.facebook_native_ad_all), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_SHOWADS is counted, and since n % 1 is always 0, each such return shows an
        // interstitial. Other request codes are ignored.
        if (requestCode == Constants.RESULT_SHOWADS) {
            showAdsCount += 1;
            if (showAdsCount % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
