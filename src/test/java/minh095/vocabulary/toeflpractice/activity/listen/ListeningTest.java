/*
 * Exercises the listening screens under Robolectric: the category menu, a category's topic list
 * and its search, the audio player with its transcript and topic paging, and the quiz with its
 * result dialog. Every data source the shadow media player is asked to load is recorded in played,
 * so a test can check which file or URL the player used last. start resolves the activity class
 * from the intent's component, so intents built by hand and intents the screens started are opened
 * the same way. Downloads and list filtering finish off the main thread, and waitFor polls for
 * them while advancing the main looper's clock.
 */
package minh095.vocabulary.toeflpractice.activity.listen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.service.AudioPlayerService;

@RunWith(RobolectricTestRunner.class)
public class ListeningTest {

    /** The stand-in data server (StandInServerListener) serves stubs/data. */
    private final String baseUrl = System.getProperty("toefl.dataUrl");
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        // Each source is recorded in the order it is loaded, so the last entry is the audio of the
        // current topic.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // A 500 ms duration with no preparation delay lets a topic play to its end within the
            // one second idled later.
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    @Test
    public void menuListsCategoriesAndACategoryListsAndFiltersItsTopics() {
        Activity menu = start(new Intent().setClassName("minh095.vocabulary.toeflpractice",
                ListenMenuActivity.class.getName()));
        // The top list holds the two main categories, and the lower list holds their
        // sub-categories.
        assertArrayEquals(new String[]{"Conversations", "Lectures"}, titles(menu.findViewById(R.id.recyclerViewTop), R.id.title));
        RecyclerView sub = menu.findViewById(R.id.recyclerView);
        assertArrayEquals(new String[]{"Daily Life", "Travel", "General"}, titles(sub, R.id.title));

        // Tapping the first sub-category starts a topic list titled with its name.
        row(sub, 0).performClick();
        Activity topics = start(shadowOf(menu).getNextStartedActivity());
        assertEquals("Daily Life", topics.getTitle());
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        assertArrayEquals(new String[]{"Buying Bread", "Cooking Dinner"}, titles(list, R.id.tvTitle));

        ((EditText) topics.findViewById(R.id.editSearch)).setText("dinner");
        // Filtering runs off the main thread, so the test polls until a single row is left; the
        // lower-case query matches Cooking Dinner.
        waitFor(() -> list.getChildCount() == 1);
        assertArrayEquals(new String[]{"Cooking Dinner"}, titles(list, R.id.tvTitle));
    }

    @Test
    public void topicDownloadsAndPlaysItsAudioShowsItsTranscriptAndMovesToNextAndPrevious() throws Exception {
        Activity topics = start(new Intent(Intent.ACTION_VIEW).setClassName("minh095.vocabulary.toeflpractice",
                ListeningNewActivity.class.getName()).putExtra("category", "Daily Life").putExtra("play", true));
        row(topics.findViewById(R.id.recyclerView), 0).performClick();
        // The topic is opened for a result, and the intent is kept to open the player once the
        // download is checked.
        Intent open = shadowOf(topics).getNextStartedActivityForResult().intent;
        // The downloaded audio is saved under the app's Audio files directory, named after the
        // topic's model class and its id.
        File saved = new File(topics.getExternalFilesDir("Audio"), "minh095.vocabulary.toeflpractice.model.pojo.ListeningNew_1");
        waitFor(saved::exists);
        // The saved file must match the served bread.mp3 byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/audio/bread.mp3").toPath()), Files.readAllBytes(saved.toPath()));

        Activity player = start(open);
        assertEquals("Buying Bread", player.getTitle());
        assertEquals("Buying Bread", text(player, R.id.textViewTitle));
        assertTrue(text(player, R.id.textViewContent).contains("Anna goes to the bakery"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.vocHolder).getVisibility());
        // Once downloaded, the topic plays from its local file URI rather than from the server.
        assertEquals(DataSource.toDataSource(Uri.fromFile(saved).toString()), played.get(played.size() - 1));
        // the player tells the activity it is ready and playing, which starts the service
        assertEquals(AudioPlayerService.class.getName(),
                shadowOf(player.getApplication()).getNextStartedService().getComponent().getClassName());

        // The next and previous buttons change the topic inside the same player activity.
        View next = player.findViewById(R.id.exo_next_topic);
        next.performClick();
        idle();
        assertEquals("Cooking Dinner", player.getTitle());
        assertEquals("Cooking Dinner", text(player, R.id.textViewTitle));
        assertEquals(View.GONE, player.findViewById(R.id.vocHolder).getVisibility());
        // Cooking Dinner has no local file here, so it plays from its server URL, and its
        // vocabulary block is hidden.
        assertEquals(DataSource.toDataSource(baseUrl + "audio/dinner.mp3"), played.get(played.size() - 1));
        // Next is disabled on the last topic of the category, as previous is on the first.
        assertFalse(next.isEnabled());

        player.findViewById(R.id.exo_prev_topic).performClick();
        idle();
        assertEquals("Buying Bread", player.getTitle());
        assertFalse(player.findViewById(R.id.exo_prev_topic).isEnabled());

        // with repeat turned off, the topic plays to its end and the player waits at the start
        player.findViewById(R.id.exo_repeat_toggle).performClick();
        // One second is longer than the 500 ms track, so with repeat off playback reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, player.findViewById(R.id.exo_play).getVisibility());
        assertFalse(player.findViewById(R.id.exo_repeat_toggle).isSelected());
        // The player's static state reads false once playback has stopped.
        assertFalse(ListeningQuizActivity.getState());
    }

    @Test
    public void quizRunsToTheResultDialog() {
        Activity quiz = openQuiz("Daily Life", "1");
        assertEquals("Buying Bread", quiz.getTitle());
        ViewPager pager = quiz.findViewById(R.id.viewPagerQuestion);
        assertTrue(text(page(quiz, 0), R.id.tvQuestion).contains("How many loaves does Anna buy?"));
        // The first question is answered and btnRight moves the pager to the second.
        page(quiz, 0).findViewById(R.id.btnAnswerTwo).performClick();
        quiz.findViewById(R.id.btnRight).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        // the second question has two options: the rows of the others are hidden
        assertEquals(View.GONE, ((View) page(quiz, 1).findViewById(R.id.btnAnswerThree).getParent().getParent()).getVisibility());
        page(quiz, 1).findViewById(R.id.btnAnswerOne).performClick();
        // With both questions answered, btnHelp submits and shows the result dialog.
        quiz.findViewById(R.id.btnHelp).performClick();
        idle();

        Dialog result = ShadowDialog.getLatestDialog();
        // text accepts the view that has the id itself, so the dialog title can be read directly.
        assertEquals("Buying Bread Result", text(result.findViewById(R.id.tvTitle), R.id.tvTitle));
        // The result lists one row per answered question.
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void restartedQuizListsOnlyTheNewAnswers() {
        Activity quiz = openQuiz("Daily Life", "1");
        page(quiz, 0).findViewById(R.id.btnAnswerOne).performClick();
        // Back mid-quiz shows the result dialog, whose restart button starts the quiz over.
        quiz.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRestart).performClick();
        idle();
        page(quiz, 0).findViewById(R.id.btnAnswerTwo).performClick();
        quiz.onBackPressed();
        idle();
        // After the restart, only the answer given since then is listed.
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView))
                .getAdapter().getItemCount());
    }

    @Test
    public void generalTopicShowsItsOwnQuizNotTheListeningNewRowWithItsId() {
        // Id 1 in the General category opens that category's own topic, not the ListeningNew topic
        // that also has id 1.
        Activity quiz = openQuiz("General", "1");
        assertEquals("A Morning Walk", quiz.getTitle());
        assertTrue(text(page(quiz, 0), R.id.tvQuestion).contains("How long do they walk?"));
    }

    @Test
    public void quizButtonShowsOnlyForTopicsWithAQuizWhenMovingBetweenThem() {
        Activity player = start(new Intent().setClassName("minh095.vocabulary.toeflpractice",
                ListeningQuizActivity.class.getName()).putExtra("listening_id", "1")
                .putExtra("category", "General").putExtra("main_category", false));
        View quiz = player.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, quiz.getVisibility());
        player.findViewById(R.id.exo_next_topic).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("The Weather Today", player.getTitle());
        // The quiz button only has to be not visible, so either hidden state passes.
        assertNotEquals(View.VISIBLE, quiz.getVisibility());
        player.findViewById(R.id.exo_prev_topic).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, quiz.getVisibility());
    }

    /** Opens the player on a topic of a ListeningNew category and taps its quiz button. */
    private Activity openQuiz(String category, String id) {
        Activity player = start(new Intent().setClassName("minh095.vocabulary.toeflpractice",
                ListeningQuizActivity.class.getName()).putExtra("listening_id", id)
                .putExtra("category", category).putExtra("main_category", false));
        // The quiz button starts the quiz activity for the current topic.
        player.findViewById(R.id.fab).performClick();
        return start(shadowOf(player).getNextStartedActivity());
    }

    private static Activity start(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A missing class becomes an AssertionError so the test fails with the cause attached.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View page(Activity quiz, int position) {
        return ((FragmentActivity) quiz).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":" + position).getView();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForLayoutPosition returns null for a row that is not laid out, so the
        // helper fails on it.
        return list.findViewHolderForLayoutPosition(position).itemView;
    }

    private static String[] titles(RecyclerView list, int textId) {
        // The array is sized from the adapter's count, so every item must be laid out or row
        // fails.
        String[] titles = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = text(row(list, i), textId);
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) (view.getId() == id ? view : view.findViewById(id))).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until a background job (download, filter) has shown its result. */
    private static void waitFor(BooleanSupplier done) {
        // At most 250 rounds of a 20 ms sleep, which gives background threads real time, followed
        // by 20 ms of main looper time, so roughly five seconds before giving up.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The condition is checked once more so a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }

}
