/*
 * Starts the app's start screen under Robolectric and checks its section tiles, the language
 * spinner chosen from the stored setting, the dark-mode menu item and the rate dialog. start()
 * keeps the controller so a test can recreate the same screen. clickMenu() calls the screen's menu
 * handler with the toolbar's menu item, then idles the main looper so work it posted has run.
 */
package minh095.vocabulary.toeflpractice.ui_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.adapter.LanguageArrayAdapter;
import minh095.vocabulary.toeflpractice.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Reassigned on each start(), so it always controls the screen built last.
     */
    private ActivityController<AppActivity> controller;

    private AppActivity start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void clickMenu(AppActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The handler is called directly with the item rather than by clicking a toolbar view.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startScreenShowsSectionTilesAndLanguageMenu() {
        AppActivity activity = start();
        RecyclerView tiles = activity.findViewById(R.id.recyclerView);
        // The start screen lists five section tiles.
        assertEquals(5, tiles.getAdapter().getItemCount());

        // The language spinner shows the stored target language.
        AppUtils.setTargetLanguage(activity, "fr");
        // The language is stored first and the screen is started again, so the spinner takes the
        // stored language when it is created.
        activity = start();
        Spinner spinner = (Spinner) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_lang).getActionView();
        assertEquals("Français", ((LanguageArrayAdapter.Language) spinner.getSelectedItem()).getName());
        assertEquals("fr", AppUtils.getTargetLanguage(activity));
    }

    @Test
    public void darkModeSwitchSavesItAndRecreatesTheScreen() {
        AppActivity activity = start();
        clickMenu(activity, R.id.action_dark_mode);
        assertTrue(AppUtils.isDarkMode(activity));
        // recreate() builds a new instance, which must read the saved setting into isDarkMode.
        assertTrue(controller.recreate().get().isDarkMode);
    }

    @Test
    public void rateOpensTheStoreAndRemembersIt() {
        AppActivity activity = start();
        clickMenu(activity, R.id.action_rate);
        // the start-up update notice may come in above it
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.findViewById(R.id.bt_rate) != null).findFirst().get();
        dialog.findViewById(R.id.bt_rate).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
        assertTrue(AppUtils.getAppSettings(activity).getBoolean("IsRate", false));
    }
}
