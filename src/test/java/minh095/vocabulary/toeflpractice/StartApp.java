package minh095.vocabulary.toeflpractice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The README's start command: does the host's part (Robolectric stands in for the device),
 * launching the manifest's launcher activity and printing what its screen shows. The stand-in
 * server for outside services runs on loopback (StandInServerListener, registered in pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Screen: " + cls.getName() + " \"" + toolbar.getTitle() + "\"");
        RecyclerView tiles = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println("  tile: " + ((TextView) tiles.getChildAt(i).findViewById(R.id.title)).getText());
        }
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  menu: " + menu.getItem(i).getTitle());
        }
        // the update check's answer from the stand-in server arrives on the main looper
        for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (ShadowDialog.getLatestDialog() instanceof SweetAlertDialog) {
            System.out.println("  dialog: " + ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        }
    }
}
