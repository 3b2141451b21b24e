package minh095.vocabulary.toeflpractice.activity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import minh095.vocabulary.toeflpractice.R;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final java.util.List<String> sounds = new java.util.ArrayList<>();

    @org.junit.Before
    public void sounds() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sounds.add(ds.toString());
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    @Test
    public void practiceTestRuns() {
        TestLessonActivity list = Robolectric.buildActivity(TestLessonActivity.class).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        System.out.println("rows " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        rv.getChildAt(0).findViewById(R.id.layoutLesson).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        System.out.println("started " + next);
        TestViewActivity test = Robolectric.buildActivity(TestViewActivity.class, next).setup().get();
        idle();
        System.out.println("timer " + ((TextView) test.findViewById(R.id.tvTimer)).getText());
        View page = test.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerQuestion + ":0").getView();
        System.out.println("q " + ((TextView) page.findViewById(R.id.tvQuestion)).getText());
        test.findViewById(R.id.btnHelp).performClick();
        idle();
        for (int id : new int[]{R.id.btnAnswerOne, R.id.btnAnswerTwo, R.id.btnAnswerThree, R.id.btnAnswerFour}) {
            Button b = page.findViewById(id);
            System.out.println(b.getText() + " vis " + b.getVisibility());
        }
        ((Button) page.findViewById(R.id.btnAnswerTwo)).performClick();
        idle();
        System.out.println("sounds " + sounds);
        test.onBackPressed();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + ((TextView) d.findViewById(R.id.tvScore)).getText());
        d.findViewById(R.id.btnQuit).performClick();
        idle();
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        System.out.println("score " + ((TextView) rv.getChildAt(0).findViewById(R.id.tvScore)).getText() + " " + ((TextView) rv.getChildAt(0).findViewById(R.id.tvLearnAt)).getText());
    }

    @Test
    public void practiceQuiz() {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), minh095.vocabulary.toeflpractice.activity.PracticeTestActivity.class).putExtra("lesson_number", 2);
        org.robolectric.android.controller.ActivityController<minh095.vocabulary.toeflpractice.activity.PracticeTestActivity> c = Robolectric.buildActivity(minh095.vocabulary.toeflpractice.activity.PracticeTestActivity.class, i).setup();
        minh095.vocabulary.toeflpractice.activity.PracticeTestActivity a = c.get();
        idle();
        for (int k = 0; k < 4; k++) {
            System.out.println(((TextView) a.findViewById(R.id.tvNumberQuestion)).getText() + " " + ((TextView) a.findViewById(R.id.tvQuestion)).getText());
            a.findViewById(R.id.btnAnswerOne).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        System.out.println(((TextView) a.findViewById(R.id.tvNumberQuestion)).getText());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d);
        RecyclerView rv = d.findViewById(R.id.rcvResultPractice);
        System.out.println("rows " + rv.getAdapter().getItemCount());
        c.pause();
        System.out.println("score " + minh095.vocabulary.toeflpractice.model.ModelLesson.getLessonOfNumber(2).getScore() + " " + minh095.vocabulary.toeflpractice.model.ModelLesson.getLessonOfNumber(2).getLearnAt());
    }
}
