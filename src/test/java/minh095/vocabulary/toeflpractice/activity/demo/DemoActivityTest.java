/*
 * Robolectric tests of DemoActivity's list of grammar questions. One answers every question with
 * its correct option and expects a full score in the submit dialog. The other fills the table with
 * a three-answer question and a four-answer question, then binds one view holder to each in turn,
 * checking that the fourth option shows and hides with the question.
 */
package minh095.vocabulary.toeflpractice.activity.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.ActiveAndroid;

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
        // The question count comes from the model, so the test follows whatever the database
        // holds.
        int questions = ModelGrammarQuestion.getAll(GrammarQuestion1.class).size();
        for (int position = 0; position < questions; position++) {
            // new questions take answers once their entry animation has settled
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Rows are looked up by adapter position, so each one must be bound at this point.
            View item = list.findViewHolderForAdapterPosition(position).itemView;
            String question = ((TextView) item.findViewById(R.id.textViewQuestion)).getText().toString();
            String answer = null;
            // The correct answer is found by matching the row's question text. With duplicate
            // texts the last match wins, and with no match no radio is clicked.
            for (GrammarQuestion q : ModelGrammarQuestion.getAll(GrammarQuestion1.class)) {
                if (q.getQuestion().equals(question)) answer = q.getCorrectAnswer();
            }
            RadioGroup radios = item.findViewById(R.id.groupRadio);
            for (int i = 0; i < radios.getChildCount(); i++) {
                // Clicks the radio whose label equals the correct answer.
                if (((TextView) radios.getChildAt(i)).getText().toString().equals(answer)) radios.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the last question is locked with its badge too
        View last = list.findViewHolderForAdapterPosition(questions - 1).itemView;
        assertEquals(View.VISIBLE, last.findViewById(R.id.ivCorrect).getVisibility());
        // Submitting once every question is answered should report n/n correct.
        activity.findViewById(R.id.fabSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Correct : " + questions + "/" + questions, message.getText().toString());
    }

    @Test
    public void aRowReusedForAQuestionWithMoreAnswersShowsThemAll() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        // Clears the table and inserts two questions whose answers are joined by ";;", three in
        // one and four in the other.
        db.execSQL("DELETE FROM Grammar_Question");
        db.execSQL("INSERT INTO Grammar_Question (question, answers, correctAnswer, topicId) VALUES (?, ?, ?, ?)",
                new Object[]{"I ___ tired.", "am;;is;;are", "1", "1"});
        db.execSQL("INSERT INTO Grammar_Question (question, answers, correctAnswer, topicId) VALUES (?, ?, ?, ?)",
                new Object[]{"We ___ here.", "am;;is;;are;;be", "3", "1"});
        // The activity is built after the inserts, so the list reads only these two rows.
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Answers the first row before the rebinding check.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // one row shows the question of three answers, then, recycled, the one of four
        String first = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewQuestion)).getText().toString();
        // The list order is not assumed: three is the adapter position of the three-answer
        // question.
        int three = first.equals("I ___ tired.") ? 0 : 1;
        // A new holder of view type 0, kept outside the list, is bound twice to see one row
        // reused.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, three);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.check_4).getVisibility());
        // Rebinding the same holder to the four-answer question must make check_4 visible again.
        list.getAdapter().bindViewHolder(row, 1 - three);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.check_4).getVisibility());
    }
}
