/*
 * Drives the essay section under Robolectric the way a user would, starting on the app's start
 * screen and following the intent each tap starts into the next activity. Activities are built one
 * at a time by open, which runs their full setup and drains the loopers so that lists filled off
 * the main thread have their rows before anything reads them. The texts and row helpers lay the
 * RecyclerView out so its rows exist as child views, then find a row by the text it shows. The
 * three tests cover the kinds menu, a kind's filtered essay list, hearts on rows and pages, paging
 * between sibling essays, the favourites view and pro topics with their samples.
 */
package minh095.vocabulary.toeflpractice.activity.essay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.ModelEssaysFull;
import minh095.vocabulary.toeflpractice.model.ModelEssaysPro;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;

/**
 * The essay section as a user goes through it from the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EssayTest {

    private static void idle() {
        // The list filters run on their own thread and hand the rows back to the main one.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        // The main looper is drained once more after the loop because a looper idled later in the
        // loop can post work back to the main one after the main one was already drained.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent is accepted, which is how the start screen is opened; setup takes the
        // activity through create, start and resume before it is returned.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The texts of one view id in each row of the list. */
    private static List<String> texts(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Zero specs are UNSPECIFIED, so the list sizes itself freely; the fixed 1000 by 5000
        // layout then creates child views only for the rows that fit, so texts reports laid-out
        // rows rather than the adapter's count.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each laid-out row must hold a TextView with this id, otherwise the cast or the call
            // on a null view fails the test.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(Activity activity, int id, String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Duplicate texts resolve to the first row; a text that is not shown gives -1, for which
        // getChildAt returns null, and the caller then fails on findViewById.
        int i = texts(activity, id).indexOf(text);
        return list.getChildAt(i);
    }

    private static Intent click(Activity activity, View view) {
        view.performClick();
        idle();
        // The intent is taken off the shadow's queue, so it can be read only once; a click that
        // starts nothing returns null, which the heart assertion relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A view of the pager's page at a position (FragmentPagerAdapter tags its pages so). */
    private static View page(EssayFlashCardActivity essay, int position, int id) {
        // The fragment for the position must already exist, as the current page or one the pager
        // keeps beside it; otherwise findFragmentByTag returns null and getView throws.
        return essay.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position)
                .getView().findViewById(id);
    }

    private static boolean fullHeart(View heart) {
        // A FILL paint style counts as a liked heart and any other style as not liked; the casts
        // assume the heart is an ImageView holding a ShapeDrawable.
        return ((ShapeDrawable) ((ImageView) heart).getDrawable()).getPaint().getStyle() == Paint.Style.FILL;
    }

    private EssayMenuActivity openEssaysFromStart() {
        AppActivity app = open(AppActivity.class, null);
        View tile = row(app, R.id.title, "Essays");
        // The Essays tile is found by its title and tapped on its lyt_parent, and the intent that
        // tap starts opens the essay menu.
        return open(EssayMenuActivity.class, click(app, tile.findViewById(R.id.lyt_parent)));
    }

    @Test
    public void kindListsItsEssaysFilteredByATypedWordAndAnEssayPagesToItsSiblings() {
        EssayMenuActivity menu = openEssaysFromStart();
        List<String> kinds = new ArrayList<>();
        kinds.add("Preference");
        kinds.add("Agree or Disagree");
        // The two constant rows follow the two sample kinds, so a change to their labels needs no
        // change here.
        kinds.add(EssayMenuActivity.PRO_TOPICS);
        kinds.add(EssayMenuActivity.FAVORITES);
        assertEquals(kinds, texts(menu, R.id.title));

        // Tapping a kind replaces the menu's rows with that kind's essays in the same activity,
        // which is why the same RecyclerView is then read by tvTitle.
        click(menu, row(menu, R.id.title, "Agree or Disagree").findViewById(R.id.lyt_parent));
        assertEquals(3, texts(menu, R.id.tvTitle).size());
        ((EditText) menu.findViewById(R.id.etSearch)).setText("TEAM");
        idle();
        List<String> titles = texts(menu, R.id.tvTitle);
        assertEquals("[It is better to work in a team than alone]", titles.toString());

        ((EditText) menu.findViewById(R.id.etSearch)).setText("");
        idle();
        // The heart of a row saves the essay as liked and opens nothing.
        View heart = row(menu, R.id.tvTitle, "Students should work part-time while studying").findViewById(R.id.icBookmark);
        assertNull(click(menu, heart));
        // The true argument asks for liked essays only; one heart tap makes exactly one of the
        // kind's essays liked.
        assertEquals(1, ModelEssaysFull.getEssaysOfLesson("Agree or Disagree", true).size());
        // The row itself, not its heart, starts the flash card screen; the intent is kept so the
        // result can be delivered back to the menu later.
        Intent intent = click(menu, row(menu, R.id.tvTitle, "Television has done more harm than good"));
        EssayFlashCardActivity essay = open(EssayFlashCardActivity.class, intent);
        ViewPager pager = essay.findViewById(R.id.viewPager);
        // The pager starts at the tapped essay's place among its siblings, which is 1 here, and
        // its neighbours are reachable by paging.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Television has done more harm than good", ((TextView) page(essay, 1, R.id.tvTitle)).getText().toString());
        pager.setCurrentItem(2);
        idle();
        assertEquals("It is better to work in a team than alone", ((TextView) page(essay, 2, R.id.tvTitle)).getText().toString());

        // Back on the list, the heart set on the page shows.
        page(essay, 2, R.id.icBookmark).performClick();
        assertTrue(fullHeart(page(essay, 2, R.id.icBookmark)));
        // Returning a cancelled result is enough for the menu to redraw its rows, so the heart set
        // on the flash card page shows in the list.
        shadowOf(menu).receiveResult(intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(fullHeart(row(menu, R.id.tvTitle, "It is better to work in a team than alone").findViewById(R.id.icBookmark)));
        // Back on an essay list returns to the kinds in the same activity instead of finishing it.
        menu.onBackPressed();
        assertEquals(kinds, texts(menu, R.id.title));
    }

    @Test
    public void favouritesNarrowASampleTypeToItsLikedEssays() {
        EssayMenuActivity menu = openEssaysFromStart();
        click(menu, row(menu, R.id.title, "Agree or Disagree").findViewById(R.id.lyt_parent));
        String[] liked = {"Students should work part-time while studying", "It is better to work in a team than alone"};
        for (String title : liked) {
            // Both essays are hearted from the full list before the favourites action narrows it.
            click(menu, row(menu, R.id.tvTitle, title).findViewById(R.id.icBookmark));
        }
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        // The action handler is called directly with the toolbar's own menu item instead of
        // tapping the toolbar.
        menu.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_favorite));
        idle();
        assertEquals("[" + liked[0] + ", " + liked[1] + "]", texts(menu, R.id.tvTitle).toString());

        // un-hearted, it is gone when the list shows again
        click(menu, row(menu, R.id.tvTitle, liked[0]).findViewById(R.id.icBookmark));
        menu.onBackPressed();
        click(menu, row(menu, R.id.title, "Agree or Disagree").findViewById(R.id.lyt_parent));
        // The favourites filter is still on after going back and reopening the kind, so only the
        // essay that is still liked is listed.
        assertEquals("[" + liked[1] + "]", texts(menu, R.id.tvTitle).toString());
    }

    @Test
    public void proTopicExpandsToSamplesWhichOpenWithTheirWordsAndALikedOneIsAFavourite() {
        EssayMenuActivity menu = openEssaysFromStart();
        click(menu, row(menu, R.id.title, EssayMenuActivity.PRO_TOPICS).findViewById(R.id.lyt_parent));
        View topic = row(menu, R.id.tvNameTest, "Education");
        // A pro topic row shows its sample count as a label rather than listing its samples.
        assertEquals("Total 2 sample", ((TextView) topic.findViewById(R.id.tvLessonTest)).getText().toString());
        // Tapping lyt_content expands the row, filling lyt_expand with one TextView per sample,
        // numbered from 1.
        click(menu, topic.findViewById(R.id.lyt_content));
        ViewGroup samples = topic.findViewById(R.id.lyt_expand);
        assertEquals(2, samples.getChildCount());
        assertEquals("Sample 2: Are exams the best way to test students?",
                ((TextView) samples.getChildAt(1)).getText().toString());

        Intent intent = click(menu, samples.getChildAt(1));
        EssayProFlashCardActivity sample = open(EssayProFlashCardActivity.class, intent);
        // Surrounding whitespace is trimmed before the sample's content is compared.
        assertEquals("Exams measure memory more than skill.",
                ((TextView) sample.findViewById(R.id.tvContent)).getText().toString().trim());
        ViewGroup words = sample.findViewById(R.id.lytWords);
        // The sample's words are listed in lytWords, one TextView each, as the word, a colon and
        // its meaning.
        assertEquals("assess: to judge the quality of something", ((TextView) words.getChildAt(0)).getText().toString());
        assertEquals("memorize: to learn by heart", ((TextView) words.getChildAt(1)).getText().toString());

        sample.findViewById(R.id.icBookmark).performClick();
        // After the heart tap, getLiked returns 1 for the sample whose topic id is 1_2.
        assertEquals(1, ModelEssaysPro.getEssayHasTopicId("1_2").getLiked());
        menu.onBackPressed();
        click(menu, row(menu, R.id.title, EssayMenuActivity.FAVORITES).findViewById(R.id.lyt_parent));
        View favourite = row(menu, R.id.tvTitle, "Are exams the best way to test students?");
        // A liked pro sample also appears under Favourites, and tapping it passes its topic id in
        // the essay_id extra.
        assertEquals("1_2", click(menu, favourite).getStringExtra("essay_id"));
    }
}
