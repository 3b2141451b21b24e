/*
 * Robolectric tests of the practice quiz. One runs lesson 2 through all ten questions to the
 * result dialog and checks the saved score. The other leaves the screen while an answer sound
 * plays and checks that the quiz has moved on. MediaPlayer is faked with 300 ms sounds, so each
 * answer's sound ends inside the one-second idles the tests use.
 */
package minh095.vocabulary.toeflpractice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelLesson;
import minh095.vocabulary.toeflpractice.model.pojo.Lesson;

@RunWith(RobolectricTestRunner.class)
public class PracticeTestActivityTest {

    @Test
    public void quizOfALessonRunsToItsResultListAndSavesTheScore() {
        // Every media source reports a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeTestActivity.class).putExtra("lesson_number", 2);
        // setup() takes the activity through create, start and resume.
        ActivityController<PracticeTestActivity> controller = Robolectric.buildActivity(PracticeTestActivity.class, intent).setup();
        PracticeTestActivity activity = controller.get();
        // Runs the main-looper work posted during setup, so the first question is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        TextView number = activity.findViewById(R.id.tvNumberQuestion);
        assertEquals("1/10", number.getText().toString());
        assertEquals("The planet Mercury is ____ to the Sun.", ((TextView) activity.findViewById(R.id.tvQuestion)).getText().toString());

        // the right answer of the first question, then the first option each time
        Button right = activity.findViewById(R.id.btnAnswerThree);
        right.performClick();
        // The clicked button's background must come from the correct-answer drawable.
        assertEquals(R.drawable.background_button_check_correct, shadowOf(right.getBackground()).getCreatedFromResId());
        // Q1 is already answered when the loop starts. At i = 0 the wait shows 2/10 and option one
        // answers Q2, and so on until i = 8 answers Q10. The pass at i = 9 only lets that last
        // sound end.
        for (int i = 0; i < 10; i++) {
            // the next question comes when the sound has played
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (i < 9) {
                assertEquals((i + 2) + "/10", number.getText().toString());
                activity.findViewById(R.id.btnAnswerOne).performClick();
            }
        }
        assertEquals("Complete", number.getText().toString());
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(result);
        RecyclerView rows = result.findViewById(R.id.rcvResultPractice);
        // One result row per question.
        assertEquals(10, rows.getAdapter().getItemCount());

        // The score is read only after pause(), so it must be stored by then. The value 4 follows
        // from lesson 2's answers under this pattern of clicks.
        controller.pause();
        Lesson lesson = ModelLesson.getLessonOfNumber(2);
        assertEquals(4, lesson.getScore());
        assertNotNull(lesson.getLearnAt());
    }

    @Test
    public void leavingWhileTheAnswerSoundPlaysShowsTheNextQuestionOnReturn() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Started without extras.
        ActivityController<PracticeTestActivity> controller = Robolectric.buildActivity(PracticeTestActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.btnAnswerOne).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the sound starts, the next question waits for its end
        controller.pause().stop();
        // The sound ends while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The second question is expected on return, even though the sound ended while the screen
        // was stopped.
        assertEquals("2/10", ((TextView) controller.get().findViewById(R.id.tvNumberQuestion)).getText().toString());
    }
}
