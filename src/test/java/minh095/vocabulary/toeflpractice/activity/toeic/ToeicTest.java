/*
 * Robolectric tests that drive the TOEIC screens by taps and check their text, answer colours,
 * sounds, result dialog, audio player and score percent. The start helper builds and resumes a
 * screen and drains the main looper, and tapRow clicks a list row and returns the screen it
 * opened. The page, question and answer helpers reach into the pager's fragments by tag, then into
 * rows by child index. The before hook records every media player created into players, which
 * lastSound and the player test read. Tests that edit shared topic data put the original back in a
 * finally block.
 */
package minh095.vocabulary.toeflpractice.activity.toeic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.toeic.ModelToeic;
import minh095.vocabulary.toeflpractice.model.toeic.ToeicTopic;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class ToeicTest {

    /**
     * Filled by the create listener in creation order, so the last element is the newest player.
     * JUnit makes a new test object per test, so the list starts empty each time.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void sounds() {
        // every sound and audio file opens as a device would open it; the sounds played are noted
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Without this listener lastSound and the player test would have nothing to read.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Runs every task already due on the main looper without moving the clock, so posted work such
     * as adapter updates and fragment transactions finishes before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the screen through create, start, resume and making it visible; the idle then
     * runs whatever those steps posted.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps row position of the list and returns the screen it opens. */
    private static Intent tapRow(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen or this line throws.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // Pops the newest started intent, so a second call does not return it again; it is null if
        // the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * ViewPager's fragment adapters tag each fragment "android:switcher:<pager id>:<position>".
     * Only pages the pager has already created are found; any other page gives null and a
     * NullPointerException here.
     */
    private static View page(ToeicTestListActivity test, int position) {
        return test.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + position).getView();
    }

    private static ViewGroup question(ToeicTestListActivity test, int page, int question) {
        // The question index is the child position inside lytHolder, so question 0 of page 1 is
        // the fourth question of the test.
        return (ViewGroup) ((ViewGroup) page(test, page).findViewById(R.id.lytHolder)).getChildAt(question);
    }

    private static TextView answer(ToeicTestListActivity test, int page, int question, int answer) {
        ViewGroup answers = question(test, page, question).findViewById(R.id.lytAnswers);
        return (TextView) answers.getChildAt(answer);
    }

    private int lastSound() {
        // Throws IndexOutOfBoundsException if no player has been created since the test began.
        return players.get(players.size() - 1).getSourceResId();
    }

    private static int colour(View view) {
        // Assumes the view's background is a GradientDrawable coloured by a colour state list, and
        // reads that list's default colour.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    private static Intent frontDeskTest() {
        // Opens the "At the front desk" topic directly, skipping the menus; the extras match the
        // getTopic and getToeicTest arguments (3, 1, 0) used by the later tests.
        return new Intent().putExtra("text_index", 0).putExtra("part", 3).putExtra("level", 1)
                .putExtra("title", "At the front desk");
    }

    private static String status(ToeicTestListActivity test) {
        return ((TextView) test.findViewById(R.id.tvStatus)).getText().toString();
    }

    @Test
    public void aTopicTestIsTakenFromTheStartScreenAndItsScoreListed() {
        AppActivity app = start(AppActivity.class, new Intent());
        // Row 3 of the start screen's list opens the TOEIC menu.
        Intent menu = tapRow(app, R.id.recyclerView, 3);
        assertEquals(ToeicMenuActivity.class.getName(), menu.getComponent().getClassName());

        ToeicMenuActivity toeic = start(ToeicMenuActivity.class, menu);
        // The level is picked before the topic row, and row 2 then opens the "Short Conversation"
        // list.
        toeic.findViewById(R.id.btnLevel1).performClick();
        Intent topics = tapRow(toeic, R.id.recyclerView, 2);
        ToeicListActivity list = start(ToeicListActivity.class, topics);
        assertEquals("Short Conversation", list.getTitle().toString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TextView title = rows.getChildAt(0).findViewById(R.id.tvTitle);
        TextView percent = rows.getChildAt(0).findViewById(R.id.tvPercent);
        assertEquals("At the front desk", title.getText().toString());
        // No test of this topic has been taken yet.
        assertEquals("0%", percent.getText().toString());

        Intent testIntent = tapRow(list, R.id.recyclerView, 0);
        ToeicTestListActivity test = start(ToeicTestListActivity.class, testIntent);
        // two pages of three questions, numbered on from page to page
        assertEquals("1. Where does the conversation take place?",
                ((TextView) question(test, 0, 0).findViewById(R.id.tvQuestion)).getText().toString());
        // Page 0 holds questions 1 to 3, so the first question of page 1 is number 4.
        assertEquals("4. What is the problem?",
                ((TextView) question(test, 1, 0).findViewById(R.id.tvQuestion)).getText().toString());

        // a wrong pick turns red and the right answer green, with the wrong sound
        answer(test, 0, 0, 1).performClick();
        int green = ContextCompat.getColor(test, R.color.colorQuestionTrue);
        assertEquals(ContextCompat.getColor(test, R.color.colorQuestionFalse), colour(answer(test, 0, 0, 1)));
        assertEquals(green, colour(answer(test, 0, 0, 0)));
        assertEquals(R.raw.wrong, lastSound());
        // a locked question takes no second answer
        answer(test, 0, 0, 0).performClick();
        // The screen's finish count stays at 1, so the second click on an answered question is not
        // counted.
        assertEquals(1, test.finish);

        answer(test, 0, 1, 2).performClick();
        assertEquals(green, colour(answer(test, 0, 1, 2)));
        assertEquals(R.raw.sound_correct, lastSound());
        answer(test, 0, 2, 1).performClick();
        ((ViewPager) test.findViewById(R.id.viewPagerQuestion)).setCurrentItem(1);
        // Lets the page change run before the page's answers are tapped.
        idle();
        answer(test, 1, 0, 3).performClick();
        answer(test, 1, 1, 0).performClick();
        answer(test, 1, 2, 0).performClick();
        // The sixth answer ends the test and shows the result dialog.
        idle();

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // A positive height shows the chart was laid out inside the dialog.
        assertTrue(result.findViewById(R.id.chart1).getHeight() > 0);
        assertTrue(((TextView) result.findViewById(R.id.tvTimer)).getText().toString().startsWith("Time taken: "));
        // One row per question, six in all.
        assertEquals(6, ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        result.findViewById(R.id.bt_close).performClick();
        // Closing the dialog and pressing back leaves the test screen.
        test.onBackPressed();
        idle();

        // 4 of 6 questions right
        shadowOf(list).receiveResult(testIntent, Activity.RESULT_CANCELED, null);
        // Runs the list screen's handling of the result delivered by receiveResult above.
        idle();
        // The row is looked up again because the list may have rebound its rows with the new
        // result.
        percent = rows.getChildAt(0).findViewById(R.id.tvPercent);
        // Questions 2, 3, 4 and 6 were answered right: 4 of 6 is 66.7%, and the expected 66 rather
        // than 67 means the percent is rounded down.
        assertEquals("66%", percent.getText().toString());
    }

    @Test
    public void thePlayerPlaysTheShownPageOnlyAndComesBackWithTheScreen() {
        ActivityController<ToeicTestListActivity> screen =
                Robolectric.buildActivity(ToeicTestListActivity.class, frontDeskTest()).setup();
        // setup() resumes the screen; the idle runs the work it posted.
        idle();
        ToeicTestListActivity test = screen.get();
        View player = test.findViewById(R.id.playerView);
        ViewPager pager = test.findViewById(R.id.viewPagerQuestion);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Pressing play is expected to create a media player, which the create listener records.
        player.findViewById(R.id.exo_play).performClick();
        idle();
        // The newest player is taken to be the audio of the shown page.
        ShadowMediaPlayer audio = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, audio.getState());
        // the second page has no audio: the first page's stops
        pager.setCurrentItem(1);
        idle();
        assertEquals(View.GONE, player.getVisibility());
        // Any state other than STARTED passes: paused, stopped or released.
        assertNotEquals(ShadowMediaPlayer.State.STARTED, audio.getState());
        pager.setCurrentItem(0);
        idle();
        assertEquals(View.VISIBLE, player.getVisibility());

        // the user leaves the app and comes back: the page's audio plays again
        screen.pause().stop().restart().start().resume();
        // Runs what the pause, stop, restart, start and resume steps posted.
        idle();
        player.findViewById(R.id.exo_play).performClick();
        idle();
        // The newest player is read, so a player created again on return also counts.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    @Test
    public void pagesKeepTheirQuestionNumbersAndATopicWithoutPagesOpens() {
        // Same part, level and index as frontDeskTest. The test swaps this topic's page list, and
        // the finally block restores the loaded list for later tests.
        ToeicTopic topic = ModelToeic.getTopic(RuntimeEnvironment.getApplication(), 3, 1, 0);
        List<ToeicTopic.ListMiniPart> parts = topic.getListMiniPart();
        try {
            topic.setListMiniPart(new ArrayList<>());
            ToeicTestListActivity empty = start(ToeicTestListActivity.class, frontDeskTest());
            // A topic with no pages still opens, with an empty status line.
            assertEquals("", status(empty));

            // three pages of three questions; the user goes back before seeing the third
            List<ToeicTopic.ListMiniPart> three = new ArrayList<>(parts);
            // The first topic of level 2 adds one more page of three questions after the two pages
            // of level 1.
            three.addAll(ModelToeic.getTopic(RuntimeEnvironment.getApplication(), 3, 2, 0).getListMiniPart());
            topic.setListMiniPart(three);
            ToeicTestListActivity test = start(ToeicTestListActivity.class, frontDeskTest());
            ViewPager pager = test.findViewById(R.id.viewPagerQuestion);
            // Going back to page 1 and then on to page 2 checks that numbers do not drift. For
            // page p the status reads questions 3p+1 to 3p+3 of 9, e.g. page 2 gives "Questions
            // 7-9 / 9".
            for (int page : new int[]{1, 0, 1, 2}) {
                pager.setCurrentItem(page);
                idle();
                assertEquals("Questions " + (3 * page + 1) + "-" + (3 * page + 3) + " / 9", status(test));
            }
        } finally {
            topic.setListMiniPart(parts);
        }
    }

    @Test
    public void aQuestionNumberedInWordsIsRenumberedWithItsTextOnce() {
        // The first question of the first page of the front desk test.
        ToeicTopic.ListQuestion first = ModelToeic.getToeicTest(RuntimeEnvironment.getApplication(), 3, 1, 0)
                .get(0).getListQuestion().get(0);
        String given = first.getQuest();
        // A question whose text already carries "Question 32:" has that number replaced by its own
        // position, 1. It does not also get the "1. " prefix that plain questions get.
        first.setQuest("Question 32: Where does the conversation take place?");
        try {
            assertEquals("Question 1: Where does the conversation take place?",
                    ((TextView) question(start(ToeicTestListActivity.class, frontDeskTest()), 0, 0).findViewById(R.id.tvQuestion)).getText().toString());
        } finally {
            first.setQuest(given);
        }
    }
}
