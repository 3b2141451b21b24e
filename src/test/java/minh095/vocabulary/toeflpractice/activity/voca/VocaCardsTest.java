/*
 * Tests that walk from the start screen to the TOEFL vocabulary lesson lists and their flash
 * cards, checking the text shown, the words spoken by TextToSpeech and which lesson gets its
 * learnAt value set. The static helpers idle, start and text are public because
 * VocaPracticeTestTest imports them. idle advances the main looper's clock, so delayed steps such
 * as speaking the next card happen inside the test. menuTile chains start and tap from the start
 * screen through the vocabulary menu to one tile's list.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelVocaLesson;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;
import minh095.vocabulary.toeflpractice.util.Constants;

/** From the start screen to the lesson lists and the cards of the TOEFL vocabulary. */
@RunWith(RobolectricTestRunner.class)
public class VocaCardsTest {

    /**
     * Advances the main looper's clock by millis and runs every task due in that time; 0 runs only
     * what is already due.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Same as ToeicTest's start, but public for the practice tests.
     */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Taps the row at the position of the list and returns the screen it starts. */
    static Intent tap(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
        // Null if the tap started no screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The "Vocabulary N" tile's list of the TOEFL vocabulary menu, opened from the start screen. */
    static Intent menuTile(int position) {
        // A null intent starts the screen as a launcher would; row 0 of the start screen opens the
        // vocabulary menu.
        AppActivity app = start(AppActivity.class, null);
        return tap(start(VocaMenuActivity.class, tap(app, R.id.recyclerView, 0)), R.id.recyclerView, position);
    }

    @Test
    public void vocabulary2LessonOpensCardsThatShowAndSpeakTheWord() {
        // Tile 1, "Vocabulary 2", opens the plain lesson list.
        VocaListActivity lessons = start(VocaListActivity.class, menuTile(1));
        // findViewById returns the first match in the hierarchy, which is the first row's name.
        assertEquals("CAMPUS LIFE", text(lessons, R.id.tvNameTest));
        Intent cards = tap(lessons, R.id.rcvLesson, 0);
        // Opening lesson 1 sets its learnAt value.
        assertTrue(ModelVocaLesson.getLessonByNumber(1).getLearnAt() != null);

        VocaNewFlashCardActivity activity = start(VocaNewFlashCardActivity.class, cards);
        // Gives the card screen a second of clock time to show the first card and speak it.
        idle(1000);
        // Card 1 of the lesson's four.
        assertEquals("1/4", text(activity, R.id.tvQuestionNumber));
        assertEquals("lecture", text(activity, R.id.tvVocabulary));
        assertEquals("a talk given to students", text(activity, R.id.tvMeaning));
        assertEquals("The biology lecture starts at nine.", text(activity, R.id.tvExample));
        assertEquals("lecture", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        activity.findViewById(R.id.btnRight).performClick();
        idle(1000);
        // The next card's word is spoken once it is shown.
        assertEquals("tuition", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void aLessonFoundBySearchIsTheOneStampedAndOpened() throws InterruptedException {
        VocaListActivity lessons = start(VocaListActivity.class, menuTile(1));
        RecyclerView rows = lessons.findViewById(R.id.rcvLesson);
        ((Filterable) rows.getAdapter()).getFilter().filter("nat");
        // Filterable work runs on a worker thread and posts its result to the main looper. The
        // loop waits up to 500 × 10 ms = 5 s, running the looper each time until one row is left.
        for (int i = 0; i < 500 && rows.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10); // the filter runs on its own thread
            idle(0);
        }
        // Lets the list lay out the filtered row.
        idle(100);
        assertEquals("NATURE", text(lessons, R.id.tvNameTest));

        Intent cards = tap(lessons, R.id.rcvLesson, 0);
        // The tapped row is the filtered one, lesson 2 "Nature", and not the first row of the
        // unfiltered list.
        assertEquals("Nature", cards.getStringExtra("lesson_name"));
        assertEquals(2, cards.getIntExtra("lesson_number", 0));
        assertTrue(ModelVocaLesson.getLessonByNumber(2).getLearnAt() != null);
        // Lesson 1, row 0 before filtering, keeps no learnAt value.
        assertNull(ModelVocaLesson.getLessonByNumber(1).getLearnAt());
    }

    @Test
    public void vocabulary1And3ListCategoriesUnderStickyRootHeadersAndOpenTheirCards() {
        String[][] shown = {{"MUSIC", "melody"}, {"BIOLOGY", "cell"}};
        // Tiles 0 and 2, "Vocabulary 1" and "Vocabulary 3", open the category list rather than the
        // lesson list.
        int[] tiles = {0, 2};
        for (int i = 0; i < 2; i++) {
            VocaNewListActivity list = start(VocaNewListActivity.class, menuTile(tiles[i]));
            RecyclerView rows = list.findViewById(R.id.rcvLesson);
            assertEquals(3, rows.getAdapter().getItemCount());
            assertEquals(shown[i][0], text(list, R.id.tvNameTest));
            // Room for a header above the first category of each root only.
            LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
            int[] headerRoom = new int[3];
            for (int row = 0; row < 3; row++) {
                // The top decoration height is the room the header decoration keeps above a row.
                headerRoom[row] = layout.getTopDecorationHeight(rows.findViewHolderForAdapterPosition(row).itemView);
            }
            // Rows 0 and 1 share a root and row 2 starts a new one, so only rows 0 and 2 get
            // header room.
            assertTrue(headerRoom[0] > 0 && headerRoom[1] == 0 && headerRoom[2] > 0);

            Intent cards = tap(list, R.id.rcvLesson, 0);
            // Tile 0 opens table 3 and tile 2 opens table 2.
            assertEquals(3 - i, cards.getIntExtra(Constants.VOCA_LESSON_TABLE, 0));
            VocaNewFlashCardActivity activity = start(VocaNewFlashCardActivity.class, cards);
            assertEquals(shown[i][1], text(activity, R.id.tvVocabulary));
        }
    }

    /** The older cards' screen, re-created while its card is shown (the card then has no word). */
    @Test
    public void aReCreatedCardScreenShowsItsCardWithoutACrash() {
        // The older card screen, opened on lesson 1.
        ActivityController<VocaFlashCardActivity> old = Robolectric.buildActivity(VocaFlashCardActivity.class,
                new Intent().putExtra("lesson_number", 1)).setup();
        idle(0);
        // recreate destroys the screen and builds it again from its saved state. The test passes
        // if this and the following second of clock time throw nothing.
        old.recreate();
        idle(1000);
    }
}
