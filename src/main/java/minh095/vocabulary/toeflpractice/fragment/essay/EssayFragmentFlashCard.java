/*
 * Shows one essay as a flash-card page and toggles its bookmark. newInstance stores only the essay
 * id; onViewCreated reloads the row by that id through ModelEssaysFull, renders title and content
 * from HTML, and wires the heart icon, whose look is drawn by EssayProFlashCardActivity.showLiked.
 * Each tap flips liked, saves the row and redraws the icon from the saved value.
 */
package minh095.vocabulary.toeflpractice.fragment.essay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.essay.EssayProFlashCardActivity;
import minh095.vocabulary.toeflpractice.model.ModelEssaysFull;
import minh095.vocabulary.toeflpractice.model.pojo.EssaysFull;
import minh095.vocabulary.toeflpractice.util.AppUtils;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * One page of EssayFlashCardActivity: an essay's title and content, and the heart that saves it
 * as liked. The essay's id is kept in the arguments, so a re-created page loads it again.
 */
public class EssayFragmentFlashCard extends Fragment {

    public static EssayFragmentFlashCard newInstance(EssaysFull essay) {
        EssayFragmentFlashCard f = new EssayFragmentFlashCard();
        Bundle args = new Bundle();
        // The id goes in as text because getEssayHasId below is called with a string read back
        // from the same key.
        args.putString("essay_id", String.valueOf(essay.getId()));
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_essay_flashcard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final EssaysFull essay = ModelEssaysFull.getEssayHasId(getArguments().getString("essay_id"));
        ((TextView) view.findViewById(R.id.tvTitle)).setText(AppUtils.fromHtml(essay.getTitle()));
        ((TextView) view.findViewById(R.id.tvContent)).setText(AppUtils.fromHtml(essay.getContent()));

        final MaterialIconView icBookmark = view.findViewById(R.id.icBookmark);
        EssayProFlashCardActivity.showLiked(icBookmark, essay.getLiked());
        icBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 1 counts as liked: 1 becomes 0, and 0 or any other value becomes 1.
                essay.setLiked(essay.getLiked() == 1 ? 0 : 1);
                // The row is saved before the icon is redrawn, so the bookmark persists after this
                // page is left.
                essay.save();
                EssayProFlashCardActivity.showLiked(icBookmark, essay.getLiked());
            }
        });
    }
}
