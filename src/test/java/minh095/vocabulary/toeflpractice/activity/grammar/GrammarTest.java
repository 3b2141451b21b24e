/*
 * Walks the grammar screens under Robolectric, from the tabbed grammar menu into lessons,
 * expression lists and tests, following each started intent into the next activity. A media info
 * provider is set before each test so that any sound the screens load can be prepared instead of
 * being rejected by the shadow media player. The start, follow, row and click helpers drain only
 * the main looper, and follow also checks the class of the activity it is asked to open. The two
 * tests cover hearting a lesson and its favourites filter, opening lesson and expression content,
 * and running a two-question test up to its result dialog and the score it saves.
 */
package minh095.vocabulary.toeflpractice.activity.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelGrammar;
import minh095.vocabulary.toeflpractice.model.pojo.GrammarDocTenses;

@RunWith(RobolectricTestRunner.class)
public class GrammarTest {

    @Before
    public void soundsPlayAsOnADevice() {
        // Every data source gets default media info, so a sound of any name can be prepared and
        // played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The intent is taken off the shadow's queue, so each started activity can be followed
        // only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows visible after setup can be used here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static GramMenuActivity menuOnTab(int tab) {
        GramMenuActivity menu = start(GramMenuActivity.class, null);
        TabLayout tabs = menu.findViewById(R.id.tabLayout);
        // The menu is expected to have six tabs; selecting one changes what the single
        // recyclerView lists.
        assertEquals(6, tabs.getTabCount());
        tabs.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void lessonOpensWithItsContentAndHeartKeepsItAmongFavourites() {
        GramMenuActivity menu = menuOnTab(0);
        // Tab 0 lists two lessons, and the hearted one at position 1 is Past Simple.
        assertEquals(2, ((RecyclerView) menu.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Past Simple", text(row(menu, 1), R.id.tvTitle));

        click(row(menu, 1).findViewById(R.id.icBookmark));
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        menu.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_favorite));
        shadowOf(Looper.getMainLooper()).idle();
        // With favourites on, only the hearted lesson remains, and getAll with true returns only
        // the liked rows.
        assertEquals(1, ((RecyclerView) menu.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(1, ModelGrammar.getAll(GrammarDocTenses.class, true).size());

        // After filtering, the liked lesson has moved to position 0, which is why row 0 opens Past
        // Simple.
        click(row(menu, 0));
        GrammarContentActivity lesson = follow(menu, GrammarContentActivity.class);
        assertEquals("Past Simple", lesson.getTitle().toString());
        assertTrue(text(lesson.getWindow().getDecorView(), R.id.tvContent).contains("finished actions"));

        // A new menu is built on tab 2, whose row 1 opens the expression screen; each phrase there
        // is a TextView child of layoutPhrases.
        menu = menuOnTab(2);
        click(row(menu, 1));
        LinearLayout phrases = follow(menu, GrammarExpContentActivity.class).findViewById(R.id.layoutPhrases);
        assertEquals(2, phrases.getChildCount());
        assertTrue(((TextView) phrases.getChildAt(0)).getText().toString().startsWith("In my opinion"));
    }

    @Test
    public void testRunsToItsResultAndTheSubTopicShowsScoreAndDate() {
        GramMenuActivity menu = menuOnTab(3);
        // Tab 3 lists tests, and row 1 opens the topics of the Tenses test.
        click(row(menu, 1));
        GrammarTestActivity topics = follow(menu, GrammarTestActivity.class);
        assertEquals("Tenses", topics.getTitle().toString());
        // A sub-topic shows its score as correct over total and Not yet before any attempt.
        assertEquals("0/2", text(row(topics, 0), R.id.tvScore));
        assertEquals("Not yet", text(row(topics, 0), R.id.tvLearnAt));

        // Only layoutLesson inside the row starts the test screen.
        click(row(topics, 0).findViewById(R.id.layoutLesson));
        GrammarTestContentActivity test = follow(topics, GrammarTestContentActivity.class);
        click(test.findViewById(R.id.btnHint));
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        // The hint dialog shows exactly the hint stored with the first question.
        assertEquals(test.getQuestion(0).getHint(), hint.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        answer(test, 0, true);
        // btnRight moves to the next question after the first has been answered correctly.
        click(test.findViewById(R.id.btnRight));
        answer(test, 1, false);
        // With both questions answered, btnHelp submits and shows the result dialog with 1
        // correct, 1 incorrect and 0 unattempted.
        click(test.findViewById(R.id.btnHelp));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Correct: 1\nIncorrect: 1\nUnattempted: 0", text(result.getWindow().getDecorView(), R.id.tvScore));

        // The topics activity is not reopened, yet its first row shows the saved 1/2 and a date in
        // place of Not yet.
        assertEquals("1/2", text(row(topics, 0), R.id.tvScore));
        assertNotEquals("Not yet", text(row(topics, 0), R.id.tvLearnAt));
    }

    private static void answer(GrammarTestContentActivity test, int page, boolean correct) {
        // The question fragment is found by the pager's switcher tag, so the page must already
        // exist.
        Fragment fragment = test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + page);
        String right = test.getQuestion(page).getCorrectAnswer();
        for (int id : new int[]{R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour}) {
            Button button = fragment.getView().findViewById(id);
            // The first button whose match with the right answer equals the wanted outcome is
            // clicked; with false this is the first wrong option, and if no button qualifies
            // nothing is clicked.
            if (button.getText().toString().equals(right) == correct) {
                click(button);
                return;
            }
        }
    }
}
