/*
 * Starts the app at a two-column grid of five sections, each tile opening that section's menu
 * screen when tapped. onCreate installs the toolbar, builds the grid and then calls
 * AppUtils.checkUpdate. The options menu combines the translation-language dropdown, a dark-mode
 * check item that mirrors the inherited isDarkMode field, and a rate item; toggling dark mode
 * saves the new setting and re-creates the screen.
 */
package minh095.vocabulary.toeflpractice.ui_update;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.essay.EssayMenuActivity;
import minh095.vocabulary.toeflpractice.activity.test.TestMenuActivity;
import minh095.vocabulary.toeflpractice.activity.toeic.ToeicMenuActivity;
import minh095.vocabulary.toeflpractice.activity.voca.VocaMenuActivity;
import minh095.vocabulary.toeflpractice.activity.vocabularies.VocabularyMenuActivity;
import minh095.vocabulary.toeflpractice.util.AppUtils;

/**
 * Home screen: a grid of the app's sections, and a menu with the translation language, dark mode
 * and rating. Lesson screens opened as the task root come back here on Back.
 */
public class AppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the action bar puts the options menu built below into this toolbar.
        setSupportActionBar(toolbar);
        initComponent();
        AppUtils.checkUpdate(this);
    }

    private void initComponent() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing is 8 dp passed through Tools.dpToPx, and its span count of 2 matches the
        // grid's two columns.
        recyclerView.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(this, 8), true));
        // The five tiles are fixed once set, so the list's size does not depend on its items.
        recyclerView.setHasFixedSize(true);

        // The insertion order fixes the click positions used in the switch below.
        List<AppCategoryItem> items = new ArrayList<>();
        items.add(new AppCategoryItem("TOEFL Vocabulary", R.drawable.cat_vocabulary_book, ContextCompat.getColor(this, R.color.verbPrimaryColor)));
        items.add(new AppCategoryItem("MIX Learning", R.drawable.cat_abc, ContextCompat.getColor(this, R.color.bmPrimaryColor)));
        items.add(new AppCategoryItem("TOEFL Test", R.drawable.cat_test, ContextCompat.getColor(this, R.color.colorPrimary)));
        items.add(new AppCategoryItem("TOEIC", R.drawable.cat_toeic_photo, ContextCompat.getColor(this, R.color.aptiPrimaryColor)));
        items.add(new AppCategoryItem("Essays", R.drawable.cat_single_passage, ContextCompat.getColor(this, R.color.formulaePrimaryColor)));
        AppCategoryAdapter adapter = new AppCategoryAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AppCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AppCategoryItem obj, int position) {
                // Positions follow insertion order: 0 is "TOEFL Vocabulary" opening
                // VocaMenuActivity, 1 is "MIX Learning" opening VocabularyMenuActivity. Inserting
                // a tile anywhere but the end shifts every later case.
                switch (position) {
                    case 0:
                        startActivity(new Intent(AppActivity.this, VocaMenuActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(AppActivity.this, VocabularyMenuActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(AppActivity.this, TestMenuActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(AppActivity.this, ToeicMenuActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(AppActivity.this, EssayMenuActivity.class));
                        break;
                    // A position outside 0 to 4 does nothing.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app, menu);
        // Not defined in this class but inherited; it adds the translation-language dropdown to
        // this menu.
        setupCountriesDropdown(menu);
        // The check mark is taken from isDarkMode each time the menu is built, so it matches the
        // setting after a re-create.
        menu.findItem(R.id.action_dark_mode).setChecked(isDarkMode);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_dark_mode:
                // Saves the opposite of the current isDarkMode, so true becomes false; recreate()
                // then rebuilds the activity and its menu, and the change shows without leaving
                // the screen.
                AppUtils.setDarkMode(this, !isDarkMode);
                recreate();
                return true;
            case R.id.action_rate:
                showDialogRate();
                return true;
            default:
                // Any other item falls through to the superclass handler.
                return super.onOptionsItemSelected(item);
        }
    }
}
