/*
 * Builds the listening menu screen from two lists: a two-column grid of categories from
 * ModelListeningToefl and a one-column list of categories from ModelListeningNew. onCreate sets up
 * the toolbar and header, then initComponent fills both RecyclerViews and attaches the click
 * handlers. Each tap starts ListeningNewActivity with the tapped title as the "category" extra.
 * Grid taps always send main_category true, while list taps send false only for the "General"
 * entry. When a screen returns with the RESULT_SHOWADS request code, onActivityResult shows an
 * interstitial ad.
 */
package minh095.vocabulary.toeflpractice.activity.listen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelListeningNew;
import minh095.vocabulary.toeflpractice.model.ModelListeningToefl;
import minh095.vocabulary.toeflpractice.ui_update.AppCategoryAdapter;
import minh095.vocabulary.toeflpractice.ui_update.AppCategoryItem;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;
import minh095.vocabulary.toeflpractice.ui_update.SpacingItemDecoration;
import minh095.vocabulary.toeflpractice.ui_update.SubCategoryAdapter;
import minh095.vocabulary.toeflpractice.ui_update.Tools;
import minh095.vocabulary.toeflpractice.util.AppODealUtil;
import minh095.vocabulary.toeflpractice.util.Constants;

public class ListenMenuActivity extends BaseActivity {
    String[] mainCategories;
    /**
     * Title that marks the "General" entry in the lower list; ListenTestViewActivity also compares
     * its "category" extra with this value to pick ModelListening as its data source.
     */
    public static final String GENERAL_CATEGORY = "General";

    int rootCount = 0;
    int showAdsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_menu);
        setTitle("");
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ImageView imageIcon = findViewById(R.id.imageIcon);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("TOEFL Listening");
        imageIcon.setImageResource((R.drawable.cat_listen_new));
        initComponent();
    }

    private void initComponent() {
        RecyclerView recyclerViewTop = findViewById(R.id.recyclerViewTop);
        recyclerViewTop.setLayoutManager(new GridLayoutManager(this, 2));
        // The first argument matches the grid's span count of 2, and the gap is 8dp converted to
        // pixels for this screen's density.
        recyclerViewTop.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 8), true));
        recyclerViewTop.setHasFixedSize(true);
        recyclerViewTop.setNestedScrollingEnabled(false);

        List<AppCategoryItem> itemsTop = new ArrayList<>();
        // Every category string becomes an item with the same icon and primary colour; the string
        // is also the title that the click handler sends on.
        for(String category : ModelListeningToefl.getCategories()) {
            itemsTop.add(new AppCategoryItem(category, R.drawable.cat_listen_more,
                    ContextCompat.getColor(this, R.color.aptiPrimaryColor)));
        }

        TopMenu topAdapter = new TopMenu(this, itemsTop);
        recyclerViewTop.setAdapter(topAdapter);

        // on item list clicked
        topAdapter.setOnItemClickListener(new AppCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AppCategoryItem obj, int position) {
                Intent intent = new Intent(ListenMenuActivity.this,
                        ListeningNewActivity.class);
                // The item title is passed through unchanged, so it must match a category name the
                // receiving screen can look up.
                intent.putExtra("category", obj.title);
                intent.putExtra("main_category", true);
                intent.putExtra("play", true);
                startActivity(intent);
            }
        });


        /** Set up recyclerview */
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new SpacingItemDecoration(1, Tools.dpToPx(this, 8), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        List<AppCategoryItem> items = new ArrayList<>();

        // Add other subtest
        for(String category : ModelListeningNew.getCategories()) {
            items.add(new AppCategoryItem(category, R.drawable.cat_conversations,
                    ContextCompat.getColor(this, R.color.grey_60)));
        }

        SubMenu adapter = new SubMenu(this, items);
        recyclerView.setAdapter(adapter);

        // on item list clicked
        adapter.setOnItemClickListener(new SubCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AppCategoryItem obj, int position) {
                Intent intent = new Intent(ListenMenuActivity.this,
                        ListeningNewActivity.class);

                // The other branch does not set main_category at all, so the receiver gets
                // whatever default it reads that extra with.
                if (obj.title.equals(GENERAL_CATEGORY)) {
                    intent.putExtra("category", GENERAL_CATEGORY);
                    intent.putExtra("main_category", false);
                    intent.putExtra("play", true);
                } else {
                    intent.putExtra("category", obj.title);
                    intent.putExtra("play", true);
                }

                startActivity(intent);
            }
        });
    }

    /**
     * Adds nothing to AppCategoryAdapter; it only gives the upper grid its own adapter type.
     */
    public class TopMenu extends AppCategoryAdapter {
        public TopMenu(Context context, List<AppCategoryItem> itemsData) {
            super(context, itemsData);
        }
    }

    /**
     * Keeps SubCategoryAdapter's binding and click handling but inflates a different row layout
     * for the lower list.
     */
    public class SubMenu extends SubCategoryAdapter{

        public SubMenu(Context context, List<AppCategoryItem> itemsData) {
            super(context, itemsData);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches rows itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listening_sub_menu, parent, false);
            return new OriginalViewHolder(v);
        }
    }

    private void showNativeAds() {
        // Fills frameNativeAdsInList with a random large native ad, using the ad id held in the
        // facebook_native_ad_all string.
        AppODealUtil.showRandomNativeAdLarge(this,
                (ViewGroup) findViewById(R.id.frameNativeAdsInList),
                getString(R.string.facebook_native_ad_all), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the RESULT_SHOWADS request code count; any integer modulo 1 is 0, so
        // every such result shows an interstitial.
        if (requestCode == Constants.RESULT_SHOWADS) {
            showAdsCount++;
            if  (showAdsCount % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate goes through onBackPressed; the item is then still
        // passed on to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
