/*
 * Exercises translation, meaning lookup, language download and the update check against the local
 * server the test run starts. Their answers arrive on the main looper, so each wait goes through
 * waitFor(), which idles that looper until a condition holds or ten seconds pass. start() builds
 * the start screen, checks and dismisses the update notice, and hands back the screen. The card
 * test runs the download test first so that its Vietnamese word list is stored.
 */
package minh095.vocabulary.toeflpractice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.pedant.SweetAlert.SweetAlertDialog;
import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.activity.vocabularies.GMatVocabularyActivity;
import minh095.vocabulary.toeflpractice.activity.vocabularies.IdomsVocabularyActivity;
import minh095.vocabulary.toeflpractice.activity.voca.VocaNewFlashCardActivity;
import minh095.vocabulary.toeflpractice.model.ModelTranslate;
import minh095.vocabulary.toeflpractice.ui_update.AppActivity;

/**
 * Translation, meaning lookup, language download and the update check, answered by the stand-in
 * server that the test run starts (StandInServerListener).
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    /** loopj delivers on the main looper once its request ends: idle until it has. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // The ten-second limit bounds each wait; the sleep gives the request threads time between
        // idles.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition still false at the deadline fails the
        // test.
        assertTrue("no answer from the stand-in server", done.call());
    }

    private static AppActivity start() throws Exception {
        final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // the update check announces the new app that the server's config names
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("We just released great Sample Practice app!",
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // Dismissed so the notice is gone before the test goes on.
        ShadowDialog.getLatestDialog().dismiss();
        return activity;
    }

    @Test
    public void choosingALanguageDownloadsItsWordList() throws Exception {
        AppActivity activity = start();
        Spinner spinner = (Spinner) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_lang).getActionView();
        spinner.setSelection(1); // vi|Tiếng Việt|VN
        shadowOf(Looper.getMainLooper()).idle();

        // The progress dialog is captured right after the choice, since its title changes when the
        // download ends.
        final SweetAlertDialog progress = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "Process completed!".equals(progress.getTitleText()));
        // The stored word list is awaited on its own until "House" has a Vietnamese entry.
        waitFor(() -> ModelTranslate.getTranslateText("House", "vi") != null);
        assertEquals("ngôi nhà", ModelTranslate.getTranslateText("House", "vi"));
        assertEquals("vi", AppUtils.getTargetLanguage(activity));

        // the server has no list for Deutsch: the request fails, the dialog says so, nothing is
        // stored for it, and the next update check downloads it again
        spinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        final SweetAlertDialog failed = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> "Download failed!".equals(failed.getTitleText()));
        assertNull(ModelTranslate.getTranslateText("House", "de"));
        // languageVersion stays 0, yet the target language still changes to de.
        assertEquals(0, AppUtils.getAppSettings(activity).getInt("languageVersion", 0));
        assertEquals("de", AppUtils.getTargetLanguage(activity));
    }

    @Test
    public void cardsShowTheDownloadedTranslationAndTheTranslateButtonTranslatesTheCard() throws Exception {
        // Reuses the download test so the Vietnamese list is stored, then sets vi again, because
        // that test ends with de chosen.
        choosingALanguageDownloadsItsWordList();
        AppUtils.setTargetLanguage(RuntimeEnvironment.getApplication(), "vi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VocaNewFlashCardActivity.class)
                .putExtra(Constants.LESSON_NUMBER, 1).putExtra(Constants.LESSON_NAME, "Campus Life")
                .putExtra(Constants.VOCA_LESSON_TABLE, Constants.VOCA_TABLE_DEFAULT);
        final VocaNewFlashCardActivity card = Robolectric.buildActivity(VocaNewFlashCardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The word's translation comes from the stored list, so it is shown once the screen has
        // idled.
        assertEquals("bài giảng", ((TextView) card.findViewById(R.id.tvVocabularyTranslate)).getText().toString());

        card.findViewById(R.id.btnTranslate).performClick();
        final TextView meaning = card.findViewById(R.id.tvMeaningTranslate);
        // The meaning's translation comes back from the server, so the test waits for the field to
        // fill.
        waitFor(() -> meaning.getText().length() > 0);
        assertEquals("một cuộc nói chuyện được đưa ra đến sinh viên", meaning.getText().toString());

        // a stored translation is shown at once, and the texts after it are still translated
        final View indicator = card.findViewById(R.id.indicatorTranslate);
        // Waiting until the indicator hides means the first round of translation has ended before
        // a new text is stored.
        waitFor(() -> indicator.getVisibility() == View.GONE);
        ModelTranslate.addTranslateText("a talk given to students", "bài nói", "vi");
        final TextView example = card.findViewById(R.id.tvExampleTranslate);
        example.setText("");
        card.findViewById(R.id.btnTranslate).performClick();
        // The stored translation is shown at once, checked with no wait.
        assertEquals("bài nói", meaning.getText().toString());
        // The cleared example must fill again from the server while the meaning came from storage.
        waitFor(() -> example.getText().length() > 0 && indicator.getVisibility() == View.GONE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void mixCardsSpellTheWordWithItsMeaningAndExample() throws Exception {
        AppUtils.setTargetLanguage(RuntimeEnvironment.getApplication(), "vi");
        // Each row gives the card screen, lesson name, word, meaning and example.
        Object[][] cards = {
                {IdomsVocabularyActivity.class, "Animals", "let the cat out of the bag", "to tell a secret by mistake",
                        "Please do not let the cat out of the bag before her birthday."},
                {GMatVocabularyActivity.class, "1", "abate", "to become less strong",
                        "We waited for the wind to abate before we sailed."}};
        for (Object[] card : cards) {
            Intent intent = new Intent().putExtra("lesson_number", "1").putExtra("lesson_name", (String) card[1]);
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) card[0], intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The left button opens the spelling dialog; its question fills in later, so the test
            // waits until it shows the examples.
            activity.findViewById(R.id.btnLeft1).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            final TextView question = dialog.findViewById(R.id.tvQuestion);
            waitFor(() -> question.getText().toString().contains("Examples"));
            String shown = question.getText().toString();
            assertTrue(shown, shown.contains((String) card[3]));
            assertTrue(shown, shown.contains((String) card[4]));
            // a key for each letter and space of the word
            ViewGroup keys = dialog.findViewById(R.id.layoutKeyboard);
            int shownKeys = 0;
            // Only visible keys are counted, one for each letter and space of the word: "abate"
            // needs 5, and "let the cat out of the bag" needs 26, 20 letters and 6 spaces.
            for (int k = 0; k < keys.getChildCount(); k++) {
                shownKeys += keys.getChildAt(k).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(((String) card[2]).length(), shownKeys);
        }
    }
}
