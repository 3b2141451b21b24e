/*
 * Builds the irregular-verb list screen: a RecyclerView fed every ModelIVerb row through
 * IVerbAdapter, and a FloatingSearchView whose query changes drive that adapter's filter. It
 * reuses the phrasal-verb layout, so the toolbar, list and search view ids used below must exist
 * in that layout.
 */
package minh095.vocabulary.toeflpractice.activity.vocabularies;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.vocabularies.IVerbAdapter;
import minh095.vocabulary.toeflpractice.model.ModelIVerb;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;

/**
 * Lists the irregular verbs. The search bar filters them by base form as the user types and
 * highlights the match; tapping a row shows its other forms and definition.
 */
public class IVerbActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrasalverb);
        setTitle("IRREGULAR VERBS");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final IVerbAdapter adapter = new IVerbAdapter(this, ModelIVerb.getAll());
        recyclerView.setAdapter(adapter);

        FloatingSearchView searchView = findViewById(R.id.floating_search_view);
        // The hint is derived from the title set above, giving "Search irregular verbs ...", so
        // setTitle has to run before this line.
        searchView.setSearchHint("Search " + getTitle().toString().toLowerCase() + " ...");
        searchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {
                // The query reaches the adapter before filtering starts, so the rows the filter
                // publishes can already highlight the current text.
                adapter.setSearchText(newQuery);
                adapter.getFilter().filter(newQuery);
            }
        });
        searchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                // The search bar's home button is routed to Back, which leaves this screen.
                onBackPressed();
            }
        });
    }
}
