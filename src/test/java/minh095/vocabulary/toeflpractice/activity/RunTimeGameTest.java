/*
 * Robolectric tests of the mini game that drive its animations by hand: with the Choreographer
 * paused, runTo pushes a view's current Animation to a chosen time. The first test plays one round
 * answered correctly and one left to run out, checking the score, the snackbar text and the best
 * score kept in the "high_score" preferences. The second checks that the game opened from lesson
 * 2's cards asks lesson 2's words.
 */
package minh095.vocabulary.toeflpractice.activity;

import static minh095.vocabulary.toeflpractice.activity.voca.VocaCardsTest.idle;
import static minh095.vocabulary.toeflpractice.activity.voca.VocaCardsTest.start;
import static minh095.vocabulary.toeflpractice.activity.voca.VocaCardsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.voca.VocaFlashCardActivity;
import minh095.vocabulary.toeflpractice.activity.voca.VocaPracticeTestTest;
import minh095.vocabulary.toeflpractice.model.ModelVocaDbNew;
import minh095.vocabulary.toeflpractice.model.ModelVocaVocabulary;
import minh095.vocabulary.toeflpractice.util.Constants;

/** The "save the fish" game: answer before the water runs out. */
@RunWith(RobolectricTestRunner.class)
public class RunTimeGameTest {

    @Before
    public void setUp() {
        // The fish swims without end, so no frame comes by itself: the test moves the water on.
        ShadowChoreographer.setPaused(true);
        // Each sound reports 500 ms, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Moves the view's animation to the given time after its start (the first move starts it). */
    private static void runTo(View view, long millis) {
        Animation animation = view.getAnimation();
        Transformation transformation = new Transformation();
        // The first call, at the current time, starts an animation that has not started yet and so
        // fixes getStartTime. The second call moves it to that start plus millis, and a millis
        // beyond the duration ends it and fires its end.
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
        animation.getTransformation(animation.getStartTime() + millis, transformation);
        idle(0);
    }

    private static String snackbar(RunTimeGame game) {
        // Reads the text of the snackbar the game keeps in snackBarScore.
        return ((TextView) game.snackBarScore.getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void gameRunsAndKeepsItsBestScore() {
        // The intent comes through the mini-game button for the lesson "Office" of the new
        // vocabulary table.
        Intent intent = VocaPracticeTestTest.choose(R.id.btnGameMini, VocaPracticeTestTest.lesson(Constants.VOCA_TABLE_NEWDB, "Office"));
        RunTimeGame game = start(RunTimeGame.class, intent);
        Button start = game.findViewById(R.id.imgStartGame);
        // 60 s is taken as past the end of the intro animations, so the start button is left
        // visible.
        runTo(game.findViewById(R.id.imgWater), 60_000);
        runTo(start, 60_000);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        View water = game.findViewById(R.id.layoutContainWater);
        // One second in, the water is still running, so an answer counts.
        runTo(water, 1000);
        // The correct button is the one whose text is the English word that the question's text
        // maps to in the database.
        String word = ModelVocaDbNew.getVocabularyFromQuestion(text(game, R.id.tvQuestion)).getVocaEn();
        Button one = game.findViewById(R.id.btnOne);
        (one.getText().toString().equals(word) ? one : game.findViewById(R.id.btnTwo)).performClick();
        assertEquals("1", text(game, R.id.tvScore));
        // Each call moves whichever animation is on the view at that point.
        runTo(water, 60_000); // the water goes back up and starts again
        runTo(water, 60_000); // and runs out
        // The round scored 1 against a best of 0, so the message reports a new best.
        assertTrue(snackbar(game), snackbar(game).endsWith("New Best Score : 1"));
        assertEquals(1, game.getSharedPreferences("high_score", 0).getInt("high_score", 0));

        start.performClick();
        // Left to run out unanswered, the round scores 0 and the best stays 1.
        runTo(water, 60_000);
        assertTrue(snackbar(game), snackbar(game).endsWith("Score : 0\t-\tBest : 1"));
        assertEquals(1, game.getSharedPreferences("high_score", 0).getInt("high_score", 0));
    }

    @Test
    public void cardsOfALessonSendTheGameThatLessonsWords() {
        Intent cards = new Intent(RuntimeEnvironment.getApplication(), VocaFlashCardActivity.class)
                .putExtra(Constants.LESSON_NUMBER, 2).putExtra(Constants.LESSON_NAME, "Nature");
        VocaFlashCardActivity activity = start(VocaFlashCardActivity.class, cards);
        activity.findViewById(R.id.btnSubmitAll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGameMini).performClick();

        // The intent the cards screen started is replayed to build the game.
        RunTimeGame game = start(RunTimeGame.class, shadowOf(activity).getNextStartedActivity());
        game.findViewById(R.id.imgStartGame).performClick();
        // The question's word must belong to lesson 2, the lesson the cards were opened for.
        assertEquals(2, ModelVocaVocabulary.getVocabularyFromQuestion(text(game, R.id.tvQuestion)).getLessonNumber());
    }
}
