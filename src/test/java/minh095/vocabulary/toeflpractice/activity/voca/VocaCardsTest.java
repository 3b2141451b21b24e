package minh095.vocabulary.toeflpractice.activity.voca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class VocaCardsTest {

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the row at the position of the list and returns the screen it starts. */
    static Intent tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(0);
        return activity;
    }

    @Test
    public void vocabulary2LessonOpensCardsThatShowAndSpeakTheWord() {
        AppActivity app = start(AppActivity.class, null);
        VocaMenuActivity menu = start(VocaMenuActivity.class, tap(app, R.id.recyclerView, 0));
        VocaListActivity lessons = start(VocaListActivity.class, tap(menu, R.id.recyclerView, 1));
        Intent cards = tap(lessons, R.id.rcvLesson, 0);
        assertEquals(VocaNewFlashCardActivity.class.getName(), cards.getComponent().getClassName());

        VocaNewFlashCardActivity activity = start(VocaNewFlashCardActivity.class, cards);
        idle(1000);
        assertEquals("lecture", ((TextView) activity.findViewById(R.id.tvVocabulary)).getText().toString());
        assertEquals("a talk given to students", ((TextView) activity.findViewById(R.id.tvMeaning)).getText().toString());
        assertEquals("lecture", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }
}
