/*
 * Tests that open each practice from a lesson's cards through the chooser dialog and run it to the
 * end, checking answer colours, spoken words, the keyboard and the final score. choose starts the
 * cards screen for the given extras, opens the chooser, taps one button and returns the practice
 * screen's intent. answerFourFirstWrong serves both the remember and the listening test. It takes
 * a QuestionAnswer that maps the shown question to the right button text, answers the first
 * question wrong and the rest right, then expects a score of 3 correct and 1 incorrect. Every
 * sound is given a length of half a second before each test.
 */
package minh095.vocabulary.toeflpractice.activity.voca;

import static minh095.vocabulary.toeflpractice.activity.voca.VocaCardsTest.idle;
import static minh095.vocabulary.toeflpractice.activity.voca.VocaCardsTest.start;
import static minh095.vocabulary.toeflpractice.activity.voca.VocaCardsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelVocaDbNew;
import minh095.vocabulary.toeflpractice.model.ModelVocaNewVoice;
import minh095.vocabulary.toeflpractice.model.ModelVocaVocabulary;
import minh095.vocabulary.toeflpractice.model.pojo.VocaNewVoice;
import minh095.vocabulary.toeflpractice.util.Constants;

/** The practice tests chosen on the cards of a lesson, each run to its end. */
@RunWith(RobolectricTestRunner.class)
public class VocaPracticeTestTest {

    /**
     * The four answer buttons, searched in this order.
     */
    private static final int[] ANSWERS = {R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour};

    @Before
    public void soundsHaveHalfASecond() {
        // Every media source reports 500 ms of duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Opens the chooser on the cards that the extras name and starts the practice of the button. */
    public static Intent choose(int buttonId, Intent cards) {
        // Points any given intent at the card screen while keeping its extras.
        cards.setClass(RuntimeEnvironment.getApplication(), VocaNewFlashCardActivity.class);
        VocaNewFlashCardActivity activity = start(VocaNewFlashCardActivity.class, cards);
        activity.findViewById(R.id.btnSubmitAll).performClick();
        // The newest dialog is the chooser opened by btnSubmitAll.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        idle(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Intent lesson(int table, String name) {
        // The lesson's table and name, the extras the card screen reads to load its words.
        return new Intent().putExtra(Constants.VOCA_LESSON_TABLE, table).putExtra(Constants.LESSON_NAME, name);
    }

    private static int colour(View button) {
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
    }

    /** Answers four questions, the first one wrong, and checks the colours and the score. */
    private static void answerFourFirstWrong(VocaPracticeTestActivity test, QuestionAnswer answer) {
        int green = ContextCompat.getColor(test, R.color.colorQuestionTrue);
        int red = ContextCompat.getColor(test, R.color.colorQuestionFalse);
        // Each question shows its number out of 4 before it is answered.
        for (int q = 0; q < 4; q++) {
            assertEquals((q + 1) + "/4", text(test, R.id.tvCountTitle));
            String right = answer.of(text(test, R.id.tvQuestion));
            Button correct = null;
            Button wrong = null;
            // correct is the button whose text equals the right answer, and wrong is the last that
            // does not. If none matches, correct stays null and the colour check throws.
            for (int id : ANSWERS) {
                Button button = test.findViewById(id);
                if (button.getText().toString().equals(right)) {
                    correct = button;
                } else {
                    wrong = button;
                }
            }
            (q == 0 ? wrong : correct).performClick();
            assertEquals(green, colour(correct));
            if (q == 0) {
                assertEquals(red, colour(wrong));
            }
            // A second of clock time lets the screen move to the next question or, after the
            // fourth, show the result.
            idle(1000);
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Correct: 3\nIncorrect: 1\nUnattempted: 0",
                ((TextView) result.findViewById(R.id.tvScore)).getText().toString());
    }

    /**
     * Lambdas may ignore the question and read other state, as the listening test reads the last
     * spoken word.
     */
    interface QuestionAnswer {
        String of(String question);
    }

    @Test
    public void rememberTestColoursTheAnswersAndShowsTheScore() {
        Intent intent = choose(R.id.btnRememberVi, lesson(Constants.VOCA_TABLE_NEWDB, "Biology"));
        // The remember practice starts at test number 0.
        assertEquals(0, intent.getIntExtra(Constants.TEST_NUMBER, -1));
        VocaPracticeTestActivity test = start(VocaPracticeTestActivity.class, intent);
        assertEquals("Biology Remember 1", test.getTitle().toString());
        // The right answer is the getVocaVi value of the word named by the question.
        answerFourFirstWrong(test, word -> ModelVocaDbNew.getVocabularyFromQuestion(word).getVocaVi());
    }

    @Test
    public void listeningTestSpeaksTheWordAndShowsTheScore() {
        VocaPracticeTestActivity test = start(VocaPracticeTestActivity.class,
                choose(R.id.btnListenTestTwo, lesson(Constants.VOCA_TABLE_NEW_VOICE, "Music")));
        answerFourFirstWrong(test, ignored -> {
            // Half a second lets the sound of the question play and the word be spoken.
            idle(500);
            String heard = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
            // Finds the lesson word that was heard and returns its getVocaVi text; a word not in
            // the lesson fails the test.
            for (VocaNewVoice word : ModelVocaNewVoice.getVocabularyOfLesson("Music")) {
                if (word.getVocaEn().equals(heard)) {
                    return word.getVocaVi();
                }
            }
            throw new AssertionError("not a word of the lesson: " + heard);
        });
    }

    @Test
    public void listen1SpeaksTheAnswersOfTheMeaningShown() {
        VocaPracticeTestActivity test = start(VocaPracticeTestActivity.class,
                choose(R.id.btnListenTestOne, lesson(Constants.VOCA_TABLE_NEW_VOICE, "Music")));
        int[] speakers = {R.id.btnSpeakOne, R.id.btnSpeakTwo, R.id.btnSpeakThree, R.id.btnSpeakFour};
        for (int q = 0; q < 4; q++) {
            String meaning = text(test, R.id.tvQuestion);
            // Taps speakers until one speaks the word whose meaning is shown, leaving it as the
            // last tapped. The expected 4 of 4 shows the last tapped speaker is taken as the
            // answer.
            for (int id : speakers) {
                test.findViewById(id).performClick();
                String heard = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
                if (ModelVocaNewVoice.getVocabularyOfLesson("Music").stream()
                        .anyMatch(w -> w.getVocaEn().equals(heard) && w.getVocaVi().equals(meaning))) {
                    break;
                }
            }
            test.findViewById(R.id.fabSubmitTest).performClick();
            idle(1000);
        }
        assertEquals("Correct: 4\nIncorrect: 0\nUnattempted: 0",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvScore)).getText().toString());
    }

    @Test
    public void writeTestTakesTheLettersInOrderUntilTheLastWord() {
        // The default table with its name and number 2 selects the "Nature" lesson.
        Intent intent = choose(R.id.btnWriteTest, lesson(Constants.VOCA_TABLE_DEFAULT, "Nature")
                .putExtra(Constants.LESSON_NUMBER, 2));
        VocaPracticeTestActivity test = start(VocaPracticeTestActivity.class, intent);
        GridLayout keys = test.findViewById(R.id.layoutKeyboard);
        for (int q = 0; q < 4; q++) {
            String word = ModelVocaVocabulary.getVocabularyFromQuestion(text(test, R.id.tvQuestion)).getVocaEn();
            // Keys are counted only when visible, and their number must equal the word's length.
            int shownKeys = 0;
            for (int k = 0; k < keys.getChildCount(); k++) {
                shownKeys += keys.getChildAt(k).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(word.length(), shownKeys);
            for (int c = 0; c < word.length(); c++) {
                String letter = String.valueOf(word.charAt(c));
                if (c == 0) {
                    // A wrong first letter is tapped and leaves the result field empty.
                    key(keys, letter, false).performClick();
                    assertEquals("", text(test, R.id.edResultWrite));
                }
                Button key = key(keys, letter, true);
                key.performClick();
                // A used key is disabled, so a repeated letter is taken from another key.
                assertFalse(key.isEnabled());
            }
            assertEquals(word, text(test, R.id.edResultWrite));
            // Three seconds of clock time let the screen move on to the next word.
            idle(3000);
        }
        // After the fourth word the question line shows the completion text.
        assertEquals(test.getString(R.string.complete_practice), text(test, R.id.tvNumberQuestion));
    }

    /** A shown, unused key with (or without) the letter. */
    private static Button key(GridLayout keys, String letter, boolean with) {
        // Returns the first visible, enabled key whose text equals the letter when with is true,
        // or differs from it when with is false. It throws AssertionError when no such key is
        // left.
        for (int k = 0; k < keys.getChildCount(); k++) {
            Button key = (Button) keys.getChildAt(k);
            if (key.getVisibility() == View.VISIBLE && key.isEnabled() && key.getText().toString().equals(letter) == with) {
                return key;
            }
        }
        throw new AssertionError("no key " + (with ? "" : "other than ") + letter);
    }
}
