package minh095.vocabulary.toeflpractice.activity.essay;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;

/**
 * The essay screens' toolbar: their action bar, with an Up arrow that acts as Back.
 */
abstract class EssayBaseActivity extends BaseActivity {

    protected void setUpToolBar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
