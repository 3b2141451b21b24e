/*
 * Shows a menu where the user picks one of three levels with toggle buttons and one of eight TOEIC
 * parts from a two-column grid. The level field is shared state: each level button's listener
 * writes it, and the grid's item listener reads it only at tap time. Tapping a part opens
 * ToeicListActivity with the part number, the current level and the part title. Results that come
 * back with the ad request code increment a counter and request an interstitial ad.
 */
package minh095.vocabulary.toeflpractice.activity.toeic;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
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

public class ToeicMenuActivity extends BaseActivity {
    /**
     * Starts at 1, so tapping a part before touching any level button opens level 1. The button
     * backgrounds are not set at startup, so the layout alone decides how they look at first.
     */
    private int level =1;
   /**
    * Drawable resources that toggleBtn swaps in: the first marks the chosen level button, the
    * second marks the others.
    */
   int selectedBG= R.drawable.btn_rounded_orange;
   int normalBG= R.drawable.btn_rounded_green;
   /**
    * Counts activity results that carried Constants.RESULT_SHOWADS; it is never reset while this
    * activity lives.
    */
   int showAdsCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toeic_menu);
        setTitle("");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ImageView imageIcon = findViewById(R.id.imageIcon);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("TOEIC Level");
        imageIcon.setImageResource(R.drawable.cat_vocabulary_book);
        // Runs after setContentView because initComponent looks up the buttons and the grid in
        // that layout.
        initComponent();
    }

   /**
    * Highlights one button and resets the rest; the varargs let each caller pass the other two
    * level buttons, which leaves exactly one button highlighted.
    */
   public void toggleBtn(AppCompatButton btnClicked, AppCompatButton...btnNotClick){
        btnClicked.setBackgroundResource(selectedBG);
        for (AppCompatButton btn:btnNotClick){
            btn.setBackgroundResource(normalBG);
        }

   }
    private void initComponent() {
        final AppCompatButton btnLevel1 = findViewById(R.id.btnLevel1);
        final AppCompatButton btnLevel2 = findViewById(R.id.btnLevel2);
        final AppCompatButton btnLevel3 = findViewById(R.id.btnLevel3);

        btnLevel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The level is stored before the visual toggle; the item click listener reads it
                // later, not at this moment.
                level = 1;
                toggleBtn(btnLevel1,btnLevel2,btnLevel3);
            }
        });
        btnLevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                level = 2;

                toggleBtn(btnLevel2,btnLevel1,btnLevel3);
            }
        });
        btnLevel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                level = 3;
                toggleBtn(btnLevel3,btnLevel1,btnLevel2);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Two columns; the spacing decoration below is given the same span count of 2 so its 8 dp
        // gaps line up with the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 8), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        //set data and list adapter
        List<AppCategoryItem> items = new ArrayList<>();
        // List order sets the part number sent on tap: position 0 ("Photo") becomes part 1, and
        // position 7 ("Double Passage") becomes part 8. The last argument is the Roman numeral
        // prefix.
        items.add(new AppCategoryItem("Photo", R.drawable.cat_toeic_photo, ContextCompat.getColor(this, R.color.colorPrimary), "I. "));
        items.add(new AppCategoryItem("Question, Response", R.drawable.cat_question_response, ContextCompat.getColor(this, R.color.colorPrimary), "II. "));
        items.add(new AppCategoryItem("Short Conversation", R.drawable.cat_short_coversation, ContextCompat.getColor(this, R.color.colorPrimary), "III. "));
        items.add(new AppCategoryItem("Short Talk", R.drawable.cat_short_talk, ContextCompat.getColor(this, R.color.colorPrimary), "IV. "));
        items.add(new AppCategoryItem("Incomplete Sentence", R.drawable.cat_incomplete_sentence, ContextCompat.getColor(this, R.color.colorPrimary), "V. "));
        items.add(new AppCategoryItem("Text Completion", R.drawable.cat_text_complete, ContextCompat.getColor(this, R.color.colorPrimary), "VI. "));
        items.add(new AppCategoryItem("Single Passage", R.drawable.cat_single_passage, ContextCompat.getColor(this, R.color.colorPrimary), "VII. "));
        items.add(new AppCategoryItem("Double Passage", R.drawable.cat_double_passage, ContextCompat.getColor(this, R.color.colorPrimary), "VIII. "));

        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(this, items);
        // Set to 8, the number of items added above.
        subCategoryAdapter.rootCount=8;
        recyclerView.setAdapter(subCategoryAdapter);


        subCategoryAdapter.setOnItemClickListener(new SubCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AppCategoryItem obj, int position) {
                // The part is the 1-based grid position, so tapping "Short Talk" at position 3
                // sends part 4. The level is whatever the buttons last set, and the extras use
                // ToeicTestListActivity's key constants.
                Intent intent = new Intent(ToeicMenuActivity.this, ToeicListActivity.class);
                intent.putExtra(ToeicTestListActivity.PART, position + 1);
                intent.putExtra(ToeicTestListActivity.LEVEL, level);
                intent.putExtra(ToeicTestListActivity.TITLE, obj.title);
                startActivity(intent);
            }
        });

    }

    private void showNativeAds() {
        AppODealUtil.showRandomNativeAdLarge(ToeicMenuActivity.this, (ViewGroup) findViewById(R.id.frameNativeAdsInList),getString(R.string.facebook_native_ad_all),true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any count modulo 1 is 0, so an interstitial is requested on every result with this
        // request code.
        if (requestCode == Constants.RESULT_SHOWADS) {
            showAdsCount++;
            if (showAdsCount % 1 == 0) {
                AppODealUtil.showInterstitial(this);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
