/*
 * Lists the TOEIC topics for one part and level, showing each row's title and a percent score read
 * from ModelToeic, and opens the test list for a topic when it is tapped. The part and level given
 * to the constructor stay fixed for the adapter's life and are used both in the score lookup and
 * in the launched intent. The score arrives as text such as "7/10" and is turned into a whole
 * percent that drives a circular progress bar and a label.
 */
package minh095.vocabulary.toeflpractice.adapter.toeic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.toeic.ToeicTestListActivity;
import minh095.vocabulary.toeflpractice.model.toeic.ModelToeic;
import minh095.vocabulary.toeflpractice.model.toeic.ToeicTopic;
import minh095.vocabulary.toeflpractice.util.Constants;

public class ToeicTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int ITEM_PER_ADS = 8;

    private final List<ToeicTopic> items;
    private final int part;
    private final int level;
    private final Activity context;

    public ToeicTopicAdapter(Activity context, int part, int level, List<ToeicTopic> items) {
        this.items = items;
        this.part = part;
        this.level = level;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_toeic_category, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ToeicTopic original = items.get(position);

        // The cast holds because onCreateViewHolder only ever creates an OriginalViewHolder.
        OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;

        originalViewHolder.tvTitle.setText(original.getPartTitle());

        // The row's position serves as the topic index in this lookup.
        String scoreText = ModelToeic.getLevelScore(part, level, position);
        int processPercent = 0;

        // Score text is "score/total"; "0/0" means not attempted yet
        if (!scoreText.equals("0/0")) {
            String[] scoreSplit = scoreText.split("/");
            int score = Integer.parseInt(scoreSplit[0]);
            int total = Integer.parseInt(scoreSplit[1]);
            // The division is done in float and then truncated: "7/10" gives 70, and "2/3" gives
            // 66.66, which becomes 66.
            processPercent = (int) (score * 100.0F / total);
        }

        String percent = processPercent + "%";
        originalViewHolder.circularProgressbar.setProgress(processPercent);
        originalViewHolder.tvPercent.setText(percent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvTitle, tvPercent;
        public ImageView imgTopic;
        public ProgressBar circularProgressbar;

        OriginalViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            imgTopic = v.findViewById(R.id.imgTopic);
            circularProgressbar = v.findViewById(R.id.circularProgressbar);
            tvPercent = v.findViewById(R.id.tvPercent);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, and the same index is sent as "text_index"
            // together with the part, the level and the topic's title.
            ToeicTopic toeicTopic = items.get(getAdapterPosition());

            Intent intent = new Intent(context, ToeicTestListActivity.class);
            intent.putExtra("text_index", getAdapterPosition());
            intent.putExtra("part", part);
            intent.putExtra("level", level);
            intent.putExtra("title", toeicTopic.getPartTitle());
            // The launched screen's result returns to this activity tagged with
            // Constants.RESULT_SHOWADS.
            context.startActivityForResult(intent, Constants.RESULT_SHOWADS);
        }
    }
}
