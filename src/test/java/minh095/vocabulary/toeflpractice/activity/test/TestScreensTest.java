/*
 * Runs the test screens under Robolectric: the tile menu that leads to the five test lists and to
 * the listening and grammar menus, then practice, reading and category tests from their first
 * question through the result dialog to the score saved in their list. Shared static helpers lay
 * lists out at a fixed phone size, open whichever activity a tap starts, find an answer button by
 * its text and read the drawable resource a button's background came from. Every sound the shadow
 * media player loads is recorded, so the correct and wrong sounds can be checked after an answer.
 * The tests expect the help button to act as 50/50 while questions are left and to submit once all
 * are answered, and a retake to keep the best score.
 */
package minh095.vocabulary.toeflpractice.activity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.grammar.GramMenuActivity;
import minh095.vocabulary.toeflpractice.activity.listen.ListenMenuActivity;
import minh095.vocabulary.toeflpractice.model.ModelLessonOther;
import minh095.vocabulary.toeflpractice.model.ModelQuestion;
import minh095.vocabulary.toeflpractice.model.pojo.QuestionORM;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    /**
     * The four answer buttons in page order, used to scan a question page for an option by its
     * text.
     */
    private static final int[] ANSWERS = {R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour};

    /** The sounds asked for, as a device's media player would load them. */
    private final List<DataSource> sounds = new ArrayList<>();

    @Before
    public void recordSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            // A 300 ms duration with no preparation delay lets every recorded sound be prepared
            // immediately.
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DataSource sound(int rawId) {
        // The android.resource URI form with the package name and numeric raw id, so it can be
        // compared with the recorded sounds.
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + rawId);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Exact 1080 by 1920 specs lay the list out at a phone-sized area, and only rows that fit
        // become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String rowText(Activity activity, int row, int id) {
        // row is a child index, which equals the adapter position only while the list sits at its
        // top.
        return ((TextView) list(activity).getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Taps a test in the list and opens the screen it asks for. */
    static BaseTestViewActivity openRow(Activity activity, int row) {
        list(activity).getChildAt(row).findViewById(R.id.layoutLesson).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            // asSubclass throws if the started screen is not a BaseTestViewActivity, failing the
            // test on a wrong target.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(BaseTestViewActivity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View page(BaseTestViewActivity test, int position) {
        return test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + position).getView();
    }

    static Button option(View page, String text) {
        for (int id : ANSWERS) {
            Button button = page.findViewById(id);
            // Only an exact text match counts, and the first matching button in ANSWERS order is
            // returned.
            if (button.getText().toString().equals(text)) return button;
        }
        throw new AssertionError("no option " + text);
    }

    static int backgroundOf(View view) {
        // getCreatedFromResId gives the drawable resource the background was inflated from, so it
        // can be compared with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Goes to the given page and answers it. */
    static void answer(BaseTestViewActivity test, int position, String text) {
        ((ViewPager) test.findViewById(R.id.viewPagerQuestion)).setCurrentItem(position, false);
        idle();
        option(page(test, position), text).performClick();
        idle();
    }

    /** Ends the test with Back and leaves through the result dialog's Quit. */
    static Dialog submitAndQuit(BaseTestViewActivity test) {
        // Back on a running test ends it and shows the result dialog, whose Quit button closes the
        // test screen.
        test.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnQuit).performClick();
        idle();
        return dialog;
    }

    static Activity openTile(Activity from, int position) {
        // Menu tiles are tapped on lyt_parent, while test rows use layoutLesson.
        list(from).getChildAt(position).findViewById(R.id.lyt_parent).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startScreenTestTileOpensFiveTestListsOfTwoTests() {
        // The third tile of the start screen opens the test menu.
        Activity menu = openTile(open(AppActivity.class, null), 2);
        assertEquals(TestMenuActivity.class, menu.getClass());
        String[] titles = {"Practice Test", "Reading Test", "Sentence Test", "Incorrect Word Test", "Synonyms Test"};
        String[] rows = {"Practice test 2", "Reading Test 2", "Sentence Test 2", "Incorrect Word Test 2", "Synonyms Test 2"};
        for (int i = 0; i < titles.length; i++) {
            Activity lessons = openTile(menu, i);
            assertEquals(titles[i], lessons.getTitle().toString());
            assertEquals(2, list(lessons).getAdapter().getItemCount());
            assertEquals(rows[i], rowText(lessons, 1, R.id.tvLesson));
        }
        // The tiles after the five test lists open the listening and grammar menus.
        assertEquals(ListenMenuActivity.class, openTile(menu, 5).getClass());
        assertEquals(GramMenuActivity.class, openTile(menu, 6).getClass());
    }

    @Test
    public void practiceTestRunsWithTimerFiftyFiftyAndResultThenTheListShowsTheScore() {
        TestLessonActivity lessons = open(TestLessonActivity.class, null);
        assertEquals("Practice test 1", rowText(lessons, 0, R.id.tvLesson));
        // A test not yet taken shows 0 out of its ten questions.
        assertEquals("0/10", rowText(lessons, 0, R.id.tvScore));

        BaseTestViewActivity test = openRow(lessons, 0);
        TextView timer = test.findViewById(R.id.tvTimer);
        assertEquals("30:00", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // 61 seconds off the 30:00 start gives 28:59.
        assertEquals("28:59", timer.getText().toString());

        // 50/50 hides two wrong options and keeps the answer.
        View first = page(test, 0);
        // With questions still unanswered, btnHelp acts as 50/50 on the current page instead of
        // submitting.
        test.findViewById(R.id.btnHelp).performClick();
        int shown = 0;
        for (int id : ANSWERS) {
            if (first.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(2, shown);
        assertEquals(View.VISIBLE, option(first, "stretch").getVisibility());

        answer(test, 0, "stretch");
        // A correct choice gets the correct background and plays the correct sound.
        assertEquals(R.drawable.background_button_check_correct, backgroundOf(option(first, "stretch")));
        assertTrue(sounds.contains(sound(R.raw.sound_correct)));
        answer(test, 1, "baseball became");
        View second = page(test, 1);
        // A wrong choice gets the wrong background, and the right option on that page is marked
        // correct as well.
        assertEquals(R.drawable.background_button_check_wrong, backgroundOf(option(second, "baseball became")));
        assertEquals(R.drawable.background_button_check_correct, backgroundOf(option(second, "did baseball become")));
        assertTrue(sounds.contains(sound(R.raw.wrong)));

        test.onBackPressed();
        idle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Test 1 Result", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        // Ten questions with one right and one wrong leave 8 unattempted; the result lists only
        // the two answered.
        assertEquals("Correct: 1\nIncorrect: 1\nUnattempted: 8", ((TextView) result.findViewById(R.id.tvScore)).getText().toString());
        RecyclerView rows = result.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        result.findViewById(R.id.btnQuit).performClick();
        idle();
        assertTrue(test.isFinishing());

        // The still-open list now shows the 1/10 score, a date in place of the not-taken text and
        // the LEARNING status.
        assertEquals("1/10", rowText(lessons, 0, R.id.tvScore));
        assertFalse(rowText(lessons, 0, R.id.tvLearnAt).equals(lessons.getString(R.string.test_not_taken)));
        assertEquals("• LEARNING", rowText(lessons, 0, R.id.tvLearnStatus));

        // all ten of test 2 right
        test = openRow(lessons, 1);
        Map<String, String> key = new HashMap<>();
        for (QuestionORM question : ModelQuestion.getQuestionOfTest(2)) {
            // The key is indexed by the text each page displays, which puts Question: before the
            // stored question.
            key.put("Question: " + question.getQuestion(), question.getAnswer());
        }
        for (int i = 0; i < 10; i++) {
            ((ViewPager) test.findViewById(R.id.viewPagerQuestion)).setCurrentItem(i, false);
            idle(); // the page is made
            answer(test, i, key.get(((TextView) page(test, i).findViewById(R.id.tvQuestion)).getText().toString()));
        }
        submitAndQuit(test);
        assertEquals("10/10", rowText(lessons, 1, R.id.tvScore));
        // All ten right gives 10/10 and the GREAT status.
        assertEquals("• GREAT", rowText(lessons, 1, R.id.tvLearnStatus));
    }

    @Test
    public void readingTestShowsThePassageAndSavesItsScore() {
        TestLessonReadActivity lessons = open(TestLessonReadActivity.class, null);
        assertEquals("Reading Test 2", rowText(lessons, 1, R.id.tvLesson));
        BaseTestViewActivity test = openRow(lessons, 1);
        assertTrue(((TextView) test.findViewById(R.id.expandable_text)).getText().toString().startsWith("Coral reefs are built"));
        // A reading test shows its passage and starts its timer at 15:00.
        assertEquals("15:00", ((TextView) test.findViewById(R.id.tvTimer)).getText().toString());

        // 50/50 finds the page through the committed fragment tag (pinned id).
        test.findViewById(R.id.btnHelp).performClick();
        assertEquals(View.VISIBLE, option(page(test, 0), "Polyps").getVisibility());
        answer(test, 0, "Polyps");
        submitAndQuit(test);

        // Only the test taken gets the new score; test 1 stays at 0/3.
        assertEquals("1/3", rowText(lessons, 1, R.id.tvScore));
        assertEquals("0/3", rowText(lessons, 0, R.id.tvScore));
    }

    @Test
    public void categoryTestSubmitsWhenAllAnsweredAndSavesInItsCategoryOnly() {
        // The category is chosen by the CAT_ID_KEY extra, so one activity class serves each
        // category list.
        Intent synonyms = new Intent().putExtra(ModelLessonOther.CAT_ID_KEY, ModelLessonOther.CAT_SYNONYMS);
        TestLessonOtherActivity lessons = open(TestLessonOtherActivity.class, synonyms);
        assertEquals("Synonyms Test", lessons.getTitle().toString());
        assertEquals("Synonyms Test 1", rowText(lessons, 0, R.id.tvLesson));

        BaseTestViewActivity test = openRow(lessons, 0);
        answer(test, 0, "quick");
        answer(test, 1, "enormous");
        // every page answered: the help button now submits
        test.findViewById(R.id.btnHelp).performClick();
        idle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Synonyms Test 1 Result", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        result.findViewById(R.id.btnQuit).performClick();
        idle();

        assertEquals("2/2", rowText(lessons, 0, R.id.tvScore));
        assertEquals("• GREAT", rowText(lessons, 0, R.id.tvLearnStatus));
        // Sentence lesson 1 keeps 0, so the score is saved only under the synonyms category.
        assertEquals(0, ModelLessonOther.getLessonOfNumber(1, ModelLessonOther.CAT_SENTENCE).getScore());
    }

    @Test
    public void retakeWithALowerScoreKeepsTheBestScore() {
        // lesson_number opens test 2 directly, without going through the list.
        Intent intent = new Intent().putExtra("lesson_number", 2);
        BaseTestViewActivity test = open(TestViewActivity.class, intent);
        answer(test, 0, "the closest");
        answer(test, 1, "combine");
        submitAndQuit(test);

        test = open(TestViewActivity.class, intent);
        answer(test, 0, "closer");
        submitAndQuit(test);

        TestLessonActivity lessons = open(TestLessonActivity.class, null);
        // The first attempt's two right answers give 2/10, and the weaker retake does not replace
        // it.
        assertEquals("2/10", rowText(lessons, 1, R.id.tvScore));
    }
}
