package minh095.vocabulary.toeflpractice.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelGrammarQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarQuestion1;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void everyAnswerGivenCountsTowardsTheResult() {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        int questions = ModelGrammarQuestion.getAll(GrammarQuestion1.class).size();
        for (int position = 0; position < questions; position++) {
            // new questions take answers once their entry animation has settled
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            View item = list.findViewHolderForAdapterPosition(position).itemView;
            String question = ((TextView) item.findViewById(R.id.textViewQuestion)).getText().toString();
            String answer = null;
            for (GrammarQuestion q : ModelGrammarQuestion.getAll(GrammarQuestion1.class)) {
                if (q.getQuestion().equals(question)) answer = q.getCorrectAnswer();
            }
            RadioGroup radios = item.findViewById(R.id.groupRadio);
            for (int i = 0; i < radios.getChildCount(); i++) {
                if (((TextView) radios.getChildAt(i)).getText().toString().equals(answer)) radios.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the last question is locked with its badge too
        View last = list.findViewHolderForAdapterPosition(questions - 1).itemView;
        assertEquals(View.VISIBLE, last.findViewById(R.id.ivCorrect).getVisibility());
        activity.findViewById(R.id.fabSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Correct : " + questions + "/" + questions, message.getText().toString());
    }
}
