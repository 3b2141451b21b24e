package minh095.vocabulary.toeflpractice.activity.essay;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.essay.EssayAdapter;
import minh095.vocabulary.toeflpractice.model.ModelEssaysFull;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysFull;

/**
 * Pages the essays of one kind, opening at the one whose id came as "essay_id".
 */
public class EssayFlashCardActivity extends EssayBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_flash_card);
        setUpToolBar();
        EssaysFull essay = ModelEssaysFull.getEssayHasId(getIntent().getStringExtra("essay_id"));
        setTitle(essay.getType());
        List<EssaysFull> essays = ModelEssaysFull.getEssaysOfLesson(essay.getType(), false);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new EssayAdapter(getSupportFragmentManager(), essays));
        for (int i = 0; i < essays.size(); i++) {
            if (essays.get(i).getId().equals(essay.getId())) {
                viewPager.setCurrentItem(i);
            }
        }
    }
}
