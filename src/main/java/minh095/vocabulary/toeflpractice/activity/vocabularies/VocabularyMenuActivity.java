/*
 * Shows a two-column grid of nine vocabulary categories and opens the matching category screen
 * when one is tapped. initComponent builds the item list, wraps it in a thin SubCategoryAdapter
 * subclass and routes clicks by position, so the order of the items.add calls must match the case
 * numbers in the click switch. onActivityResult counts results tagged RESULT_SHOWADS and shows an
 * interstitial ad through AppODealUtil.
 */
package minh095.vocabulary.toeflpractice.activity.vocabularies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class VocabularyMenuActivity extends BaseActivity {

  /**
   * Counts RESULT_SHOWADS results received by this activity; it lives only as long as this
   * activity instance.
   */
  int showAdsCount = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_voca_menu);

    // The toolbar title is blanked; the visible heading comes from the tvTitle text and icon set
    // below.
    setTitle("");
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    ImageView imageIcon = findViewById(R.id.imageIcon);
    TextView tvTitle = findViewById(R.id.tvTitle);
    tvTitle.setText("MIX Learning");
    imageIcon.setImageResource(R.drawable.cat_abc);

    initComponent();
  }

  private void initComponent() {
    RecyclerView recyclerView = findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    // Spacing of 8 dp, converted to pixels by Tools.dpToPx, for two columns, matching the
    // GridLayoutManager span above.
    recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 8), true));
    recyclerView.setHasFixedSize(true);
    recyclerView.setNestedScrollingEnabled(false);

    List<AppCategoryItem> items = new ArrayList<>();

    // Position in this list is the click position: 0 Idoms, 1 Slangs, 2 Phrasal Verbs, 3 Proverbs,
    // 4 Irregular Verbs, 5 GMAT, 6 GRE, 7 SAT, 8 IELTS. Inserting or reordering an item needs the
    // same change in the switch below.
    items.add(new AppCategoryItem("Idoms",
        R.drawable.cat_idoms, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
    items.add(new AppCategoryItem("Slangs",
        R.drawable.cat_slang, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
    items.add(new AppCategoryItem("Phrasal Verbs",
        R.drawable.cat_phrasal_verb, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
    items.add(new AppCategoryItem("Proverbs",
        R.drawable.cat_proverb, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
    items.add(new AppCategoryItem("Irregular Verbs",
        R.drawable.cat_irregular_verbs, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
    items.add(new AppCategoryItem("GMAT",
        R.drawable.cat_gmat, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
    items.add(new AppCategoryItem("GRE",
        R.drawable.cat_gre, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
    items.add(new AppCategoryItem("SAT",
        R.drawable.cat_sat, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
    items.add(new AppCategoryItem("IELTS",
        R.drawable.cat_ielts, ContextCompat.getColor(this, R.color.bmPrimaryColor)));

    //set data and list adapter
    MoreMenu adapter = new MoreMenu(this, items);
    // Set to 9, the number of items added above.
    adapter.rootCount = 9;
    recyclerView.setAdapter(adapter);

    // on item list clicked
    adapter.setOnItemClickListener(new SubCategoryAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, AppCategoryItem obj, int position) {
        // Each case starts its category screen with no extras; a position beyond 8 does nothing.
        switch (position) {

          case 0:
            Intent idomsIntent = new Intent(VocabularyMenuActivity.this, IdomsActivity.class);
            startActivity(idomsIntent);
            break;

          case 1:
            Intent slangIntent = new Intent(VocabularyMenuActivity.this, SlangActivity.class);
            startActivity(slangIntent);
            break;

          case 2:
            Intent phrasalVerbIntent = new Intent(VocabularyMenuActivity.this, PhrasalVerbActivity.class);
            startActivity(phrasalVerbIntent);
            break;

          case 3:
            Intent proverbIntent = new Intent(VocabularyMenuActivity.this, ProverbActivity.class);
            startActivity(proverbIntent);
            break;

          case 4:
            Intent iVerbIntent = new Intent(VocabularyMenuActivity.this, IVerbActivity.class);
            startActivity(iVerbIntent);
            break;

          case 5:
            Intent gMatIntent = new Intent(VocabularyMenuActivity.this, GMatActivity.class);
            startActivity(gMatIntent);
            break;

          case 6:
            Intent greIntent = new Intent(VocabularyMenuActivity.this, GreActivity.class);
            startActivity(greIntent);
            break;

          case 7:
            Intent satIntent = new Intent(VocabularyMenuActivity.this, SatActivity.class);
            startActivity(satIntent);
            break;

          case 8:
            Intent ieltsIntent = new Intent(VocabularyMenuActivity.this, IeltsActivity.class);
            startActivity(ieltsIntent);
            break;

          default:
            break;

        }
      }
    });
  }

  private void showNativeAds() {
    // Loads a large native ad into frameNativeAdsInList, passing the facebook_native_ad_all string
    // resource to AppODealUtil.
    AppODealUtil.showRandomNativeAdLarge(this,
        ((ViewGroup) findViewById(R.id.frameNativeAdsInList)),
        getString(R.string.facebook_native_ad_all),
        true);
  }

  /**
   * Adds nothing to SubCategoryAdapter; the click listener and rootCount used above come from the
   * parent class.
   */
  private class MoreMenu extends SubCategoryAdapter {

    public MoreMenu(Context context, List<AppCategoryItem> items) {
      super(context, items);
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Results with any other request code are ignored.
    if (requestCode == Constants.RESULT_SHOWADS) {
      int showTimes = ++showAdsCount;
      // Any int modulo 1 is 0, so every result with this request code shows an interstitial; the
      // counter still rises 1, 2, 3 on successive results.
      if (showTimes % 1 == 0) {
        AppODealUtil.showInterstitial(this);
      }

    }
  }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow acts as back, and the call still falls through to the superclass handler.
      case android.R.id.home:
        onBackPressed();
        break;
      default:
    }
    return super.onOptionsItemSelected(item);
    }
}
