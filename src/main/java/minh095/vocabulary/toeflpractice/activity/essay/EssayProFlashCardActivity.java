package minh095.vocabulary.toeflpractice.activity.essay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelEssaysPro;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysProContent;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysProWords;
import minh095.vocabulary.toeflpractice.util.AppUtils;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * A "pro" sample essay, found by its topicSub ("essay_id"): its title, content, the heart that
 * saves it as liked, and its words (comma-separated) with their meanings.
 */
public class EssayProFlashCardActivity extends EssayBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essay_pro_flash_card);
        setUpToolBar();
        setTitle("Essay");
        final EssaysProContent essay = ModelEssaysPro.getEssayHasTopicId(getIntent().getStringExtra("essay_id"));
        ((TextView) findViewById(R.id.tvTitle)).setText(AppUtils.fromHtml(essay.getTitle()));
        ((TextView) findViewById(R.id.tvContent)).setText(AppUtils.fromHtml(essay.getContent()));

        final MaterialIconView icBookmark = findViewById(R.id.icBookmark);
        showLiked(icBookmark, essay.getLiked());
        icBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                essay.setLiked(essay.getLiked() == 1 ? 0 : 1);
                essay.save();
                showLiked(icBookmark, essay.getLiked());
            }
        });

        LinearLayout lytWords = findViewById(R.id.lytWords);
        for (String word : essay.getWords().split(",")) {
            EssaysProWords found = ModelEssaysPro.getWord(word.trim());
            TextView tvWord = new TextView(this);
            tvWord.setText(AppUtils.fromHtml("<b>" + word.trim() + "</b>"
                    + (found == null ? "" : ": " + found.getMeaning())));
            lytWords.addView(tvWord);
        }
    }

    /**
     * A full heart for a liked essay (1), an outline otherwise.
     */
    public static void showLiked(MaterialIconView icBookmark, int liked) {
        icBookmark.setIcon(liked == 1 ? MaterialDrawableBuilder.IconValue.HEART
                : MaterialDrawableBuilder.IconValue.HEART_OUTLINE);
    }
}
