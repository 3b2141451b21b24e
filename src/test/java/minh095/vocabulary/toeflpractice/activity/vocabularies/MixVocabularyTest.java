/*
 * Drives the vocabulary screens end to end under Robolectric. It opens the start screen, taps
 * through to each kind's lesson list and card screen, and checks the card that is shown and
 * spoken, the practice test and mini game opened from a card, and the search that jumps to a card.
 * Every helper shares the main looper's clock: each click or start is followed by idle(), so
 * posted work has run before the next check. next() turns the last screen an activity asked for
 * into a built activity, so it must come straight after the tap that asked for it. The practice
 * tests are built from their extras, answered from a key of the lesson's own words, and the result
 * dialog is read back.
 */
package minh095.vocabulary.toeflpractice.activity.vocabularies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arlib.floatingsearchview.FloatingSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.RunTimeGame;
import minh095.vocabulary.toeflpractice.model.pojo.VocaVocabularyBase;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class MixVocabularyTest {

    /** Runs what is due and, when frames wait for the clock, the next frame. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Like idle() but for a chosen span, for steps the screens schedule ahead; for example,
     * wait(1000) runs everything posted up to one second later, such as a test moving on to its
     * next question.
     */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void soundsHaveALength() {
        // Every media source reports a 300 ms length with no preparation delay, so sounds the
        // screens play can be prepared and played without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    static void click(View view) {
        // Idling after the click lets work the listener posted run before the caller looks at the
        // result.
        view.performClick();
        idle();
    }

    static View row(RecyclerView list, int position) {
        // A view holder exists only for a row that has been laid out, so the list is scrolled to
        // the position and idled first; without this a row off screen would give null here.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity activity, int position) {
        return row(activity.findViewById(R.id.recyclerView), position);
    }

    /** Starts, as the app would, the screen that {@code from} asked for last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The started intent is taken from the queue, so each started screen can be built once;
        // the class check fails the test if another screen was asked for.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the same intent the app
        // sent, extras included.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static VocabularyMenuActivity openMenu() {
        AppActivity start = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        // Tile 1 of the start screen opens the vocabulary menu.
        click(row(start, 1));
        return next(start, VocabularyMenuActivity.class);
    }

    /** The word on the card the pager shows. */
    static String shownWord(Activity cards) {
        // A FragmentPagerAdapter tags each page's fragment "android:switcher:<pager
        // id>:<position>", so building that tag from the current item finds the fragment of the
        // card on screen.
        int page = ((ViewPager) cards.findViewById(R.id.viewPagerFlashCard)).getCurrentItem();
        return ((TextView) ((AppCompatActivity) cards).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPagerFlashCard + ":" + page)
                .getView().findViewById(R.id.tvVocabulary)).getText().toString();
    }

    static String spoken() {
        // Reads the last text spoken by the most recently created TextToSpeech, so it reflects
        // whichever screen spoke last.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /**
     * Per kind: menu tile, lesson list, card screen, word counts of its two lessons, the first word
     * of lesson 2, a search and the word it finds. Lesson 2's practice test and game must ask its
     * own words.
     */
    private static final Object[][] KINDS = {
            {0, IdomsActivity.class, IdomsVocabularyActivity.class, "4 4", "cost an arm and a leg", "bank", "break the bank"},
            {1, SlangActivity.class, SlangVocabularyActivity.class, "4 4", "grub", "foodie", "foodie"},
            {2, PhrasalVerbActivity.class, PhrasalVerbVocabularyActivity.class, "4 4", "take off", "after", "take after"},
            {3, ProverbActivity.class, ProverbVocabularyActivity.class, "4 4", "practice makes perfect", "hands", "many hands make light work"},
            {5, GMatActivity.class, GMatVocabularyActivity.class, "4 4", "erode", "feasi", "feasible"},
            {6, GreActivity.class, GreVocabularyActivity.class, "4 4", "obdurate", "prodig", "prodigal"},
            {7, SatActivity.class, SatVocabularyActivity.class, "4 4", "gregarious", "haught", "haughty"},
            {8, IeltsActivity.class, IeltsVocabularyActivity.class, "4 5", "habitat", "pollut", "pollution"},
    };

    /**
     * For every kind the test walks menu tile, lesson list, lesson 2's cards, practice test, game
     * and search in turn, all on one menu screen. Menu tile 4 is not in the table; it opens the
     * irregular verbs, which have their own test.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void eachKindListsLessonsWhoseCardsTestsAndGameUseTheirWordsAndFindsAWord() {
        ShadowChoreographer.setPaused(true); // frames wait for the clock: the game's fish swims for ever
        VocabularyMenuActivity menu = openMenu();
        for (Object[] kind : KINDS) {
            Class<? extends Activity> cardsType = (Class<? extends Activity>) kind[2];
            click(row(menu, (int) kind[0]));
            Activity lessons = next(menu, (Class<? extends Activity>) kind[1]);
            // For example, "4 5" gives counts[0] "4" and counts[1] "5", so row 0 must read "Total
            // 4 words" and row 1 "Total 5 words".
            String[] counts = ((String) kind[3]).split(" ");
            for (int i = 0; i < counts.length; i++) {
                assertEquals("Total " + counts[i] + " words",
                        ((TextView) row(lessons, i).findViewById(R.id.tvTotal)).getText().toString());
            }

            // Adapter position 1 is lesson 2, whose first word the table gives.
            click(row(lessons, 1));
            Activity cards = next(lessons, cardsType);
            assertEquals(kind[4], shownWord(cards));
            // Opening the card also speaks its word, so the text shown and the text heard must
            // agree.
            assertEquals(kind[4], spoken());

            if (cards.findViewById(R.id.btnRight1).isEnabled()) { // slang's chooser is off
                List<String> words = new ArrayList<>();
                // Gathers lesson 2's English words by index, 4 for most kinds and 5 for IELTS; the
                // test's first question and the game's first button must each be one of them.
                for (int i = 0; i < Integer.parseInt(counts[1]); i++) {
                    words.add(((VocabularyBaseActivity) cards).getVocabulary(i).getVocaEn());
                }
                click(cards.findViewById(R.id.btnRight1));
                // Choosing the practice test in the chooser dialog opens the test screen, whose
                // question must be a word of this lesson.
                click(ShadowDialog.getLatestDialog().findViewById(R.id.btnRememberVi));
                assertTrue(words.contains(text(next(cards, VocabularyTestActivity.class), R.id.tvQuestion)));
                click(cards.findViewById(R.id.btnRight1));
                click(ShadowDialog.getLatestDialog().findViewById(R.id.btnGameMini));
                RunTimeGame game = next(cards, RunTimeGame.class);
                // Starting the game shows its first question; the first answer button's text must
                // be a word of this lesson.
                click(game.findViewById(R.id.imgStartGame));
                assertTrue(words.contains(text(game, R.id.btnOne)));
            }

            FloatingSearchView search = lessons.findViewById(R.id.floating_search_view);
            // The search view gives suggestions only while it has focus, so focus is set before
            // the text; idling lets the suggestion list fill.
            search.setSearchFocused(true);
            search.setSearchText((String) kind[5]);
            idle();
            // Tapping the first suggestion opens the card screen at the found word; for example,
            // "bank" finds "break the bank".
            click(row(search.findViewById(R.id.suggestions_list), 0));
            Activity found = next(lessons, cardsType);
            assertEquals(kind[6], shownWord(found));
            assertEquals(kind[6], spoken()); // the card shown is the one heard
        }
    }

    static String text(Activity activity, int id) {
        // Searching the whole window rather than the content view also finds views outside the
        // layout, such as the snackbar's text.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        View found = view.findViewById(id);
        // Gives null when no view has the id, so a caller can test for absence; a view that is not
        // a TextView would throw a ClassCastException.
        return found == null ? null : ((TextView) found).getText().toString();
    }

    /** Opens practice test {@code number} on GMAT lesson 1, as its card screen's chooser does. */
    static VocabularyTestActivity test(int number) {
        return test(number, 8);
    }

    /** Practice test {@code number} on lesson 1 of the table, as its card screen's chooser opens it. */
    static VocabularyTestActivity test(int number, int table) {
        // The screen reads test_number and the table as ints but the lesson name and number as
        // strings, so the types here must match those reads.
        Bundle extras = new Bundle();
        extras.putInt("test_number", number);
        extras.putString("lesson_name", "1");
        extras.putString("lesson_number", "1");
        extras.putInt("VOCA_LESSON_TABLE", table);
        Intent intent = new Intent().putExtras(extras);
        VocabularyTestActivity test = Robolectric.buildActivity(VocabularyTestActivity.class, intent).setup().get();
        idle();
        return test;
    }

    /** Each word of the test's lesson to its meaning, and each meaning to its word. */
    static Map<String, String> key(VocabularyTestActivity test) {
        // Holding both directions in one map lets the same lookup answer a question that shows a
        // word and one that shows a meaning. If a word equals another word's meaning, the later
        // put wins.
        Map<String, String> key = new HashMap<>();
        for (VocaVocabularyBase word : test.getListVocabulary()) {
            key.put(word.getVocaEn(), word.getVocaVi());
            key.put(word.getVocaVi(), word.getVocaEn());
        }
        return key;
    }

    static void tapButton(Activity test, String answer) {
        // The four answer buttons are tried in order, and the first whose text equals the answer
        // is tapped.
        for (int id : new int[]{R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour}) {
            if (text(test, id).equals(answer)) {
                click(test.findViewById(id));
                return;
            }
        }
        // Reached only when no button shows the answer, so the test fails and names it.
        throw new AssertionError("no answer " + answer);
    }

    static void assertResult(String title) {
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());
        // Every question was answered right, so the score must show all four correct and none
        // wrong or skipped.
        assertEquals("Correct: 4\nIncorrect: 0\nUnattempted: 0", ((TextView) result.findViewById(R.id.tvScore)).getText().toString());
    }

    @Test
    public void theFivePracticeTestsRunToTheirResult() {
        for (int remember = 0; remember < 2; remember++) {
            VocabularyTestActivity test = test(remember);
            Map<String, String> key = key(test);
            for (int i = 0; i < 4; i++) {
                // The key turns the question shown into the answer to tap.
                tapButton(test, key.get(text(test, R.id.tvQuestion)));
                wait(1000);
            }
            assertResult("Remember Test Result");
        }

        VocabularyTestActivity test = test(2);
        Map<String, String> key = key(test);
        for (int i = 0; i < 4; i++) {
            String word = key.get(text(test, R.id.tvQuestion));
            for (int id : new int[]{R.id.btnSpeakOne, R.id.btnSpeakTwo, R.id.btnSpeakThree, R.id.btnSpeakFour}) {
                click(test.findViewById(id));
                // Each speak button says its option aloud; the loop stops at the one whose sound
                // is the expected word, so that one was tapped last before submitting.
                if (word.equals(spoken())) {
                    break;
                }
            }
            click(test.findViewById(R.id.fabSubmitTest));
            wait(1000);
        }
        assertResult("Listening Test Result");

        test = test(3);
        key = key(test);
        for (int i = 0; i < 4; i++) {
            // Half a second lets the question's word be spoken before spoken() reads it.
            wait(500);
            tapButton(test, key.get(spoken()));
            wait(1000);
        }
        assertResult("Listening Test Result");

        test = test(4, 7); // proverbs, up to 31 letters and spaces
        key = key(test);
        for (int i = 0; i < 4; i++) {
            GridLayout keys = test.findViewById(R.id.layoutKeyboard);
            // Each character of the answer is typed by tapping the first key that is shown,
            // enabled and labelled with it; a character with no such key is passed over.
            for (char letter : key.get(text(test, R.id.tvQuestion)).toCharArray()) {
                for (int k = 0; k < keys.getChildCount(); k++) {
                    Button button = (Button) keys.getChildAt(k);
                    if (button.isShown() && button.isEnabled() && button.getText().toString().equals(String.valueOf(letter))) {
                        click(button);
                        break;
                    }
                }
            }
            // Three seconds lets the typed answer be checked and the next question appear.
            wait(3000);
        }
        // After the fourth answer the question counter shows the completion text instead of a
        // number.
        assertEquals(test.getString(R.string.complete_practice), text(test, R.id.tvNumberQuestion));
    }

    @Test
    public void theCardChecksThePronunciationAndTeachesTheWordWithItsMeaning() {
        // Lesson number and name go in as strings, as the lesson list sends them.
        Intent intent = new Intent().putExtra("lesson_number", "1").putExtra("lesson_name", "Animals");
        IdomsVocabularyActivity cards = Robolectric.buildActivity(IdomsVocabularyActivity.class, intent).setup().get();
        idle();
        // Page 0's fragment, found by the pager's fragment tag, holds the first card.
        View card = cards.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPagerFlashCard + ":0").getView();
        assertEquals("1/4", text(card, R.id.tvQuestionNumber));
        assertEquals("tell a secret", text(card, R.id.tvMeaning));

        // Two recognition rounds: the first hears the card's phrase in different case, the second
        // hears a wrong phrase; only the second's snackbar is checked.
        for (String heard : new String[]{"Let the cat out of the bag", "let the dog out"}) {
            click(card.findViewById(R.id.btnOpenVoice));
            // The microphone button starts speech recognition for a result; receiveResult then
            // hands the heard text back to the card as RESULT_OK with the EXTRA_RESULTS list.
            Intent recognizer = shadowOf(cards).getNextStartedActivityForResult().intent;
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
            ArrayList<String> results = new ArrayList<>();
            results.add(heard);
            shadowOf(cards).receiveResult(recognizer, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
            idle();
        }
        assertEquals("Result : let the dog out", text(cards, R.id.snackbar_text));

        click(cards.findViewById(R.id.btnSubmitAll));
        // Submitting opens a dialog that asks the first card's meaning.
        assertEquals("tell a secret", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvQuestion));
    }

    @Test
    public void irregularVerbsFilterAsYouTypeAndARowExpands() throws InterruptedException {
        // Built straight from the menu screen, without the start screen.
        VocabularyMenuActivity menu = Robolectric.buildActivity(VocabularyMenuActivity.class).setup().get();
        idle();
        click(row(menu, 4));
        IVerbActivity verbs = next(menu, IVerbActivity.class);
        RecyclerView list = verbs.findViewById(R.id.recyclerView);
        // With no filter, all 6 verbs are listed.
        assertEquals(6, list.getAdapter().getItemCount());

        FloatingSearchView search = verbs.findViewById(R.id.floating_search_view);
        search.setSearchFocused(true);
        search.setSearchText("br");
        // Polls up to 500 times at 10 ms, about five seconds, until the filter leaves the two
        // verbs starting "br"; the sleep gives the filter thread time, and idling delivers its
        // result.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != 2; i++) {
            Thread.sleep(10); // the filter runs on its own thread
            idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        View verb = row(list, 0);
        TextView base = verb.findViewById(R.id.textViewBase);
        assertEquals("break", base.getText().toString());
        // Exactly one colour span over the first two characters marks the typed "br" in "break".
        assertEquals(1, ((Spanned) base.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);

        click(verb);
        // A tap on the row opens its expanded part, showing the verb's other forms such as the
        // gerund.
        assertEquals(View.VISIBLE, verb.findViewById(R.id.lyt_expand).getVisibility());
        assertEquals("breaking", text(verb, R.id.textViewGerund));
    }
}

