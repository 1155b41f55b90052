/*
 * Checks the home screen's navigation under Robolectric: its three buttons, the popup menu's three
 * items, sharing, the exit prompt, and the rate dialog that appears on the fifth start. Each test
 * opens a fresh Home_page and idles the main looper so that posted work has finished. started()
 * takes the next started intent off the queue, so assertions must read intents in the order the
 * clicks produced them.
 */
package tordano.convert.videotoAudio.videoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.rate_lib.AppRater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    ActivityController<Home_page> controller;
    Home_page home;

    @Before
    public void openHome() {
        // The storage root is created first so the app can make its song and ringtone folders
        // under it, as the first test checks.
        new File("/storage/emulated/0").mkdirs();
        controller = Robolectric.buildActivity(Home_page.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        home = controller.get();
    }

    private String started() {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreensOnlineAndOffline() {
        String app = home.getString(R.string.app_name);
        assertTrue(new File("/storage/emulated/0/" + app).isDirectory());
        assertTrue(new File("/storage/emulated/0/" + app + "_ring").isDirectory());
        // The same clicks run online and then with no active network, showing that each button
        // opens its screen either way.
        for (boolean online : new boolean[] {true, false}) {
            if (!online) {
                shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }
            home.findViewById(R.id.btn_convert).performClick();
            assertEquals(MainActivity.class.getName(), started());
            home.findViewById(R.id.btn_ringtone).performClick();
            assertEquals(mp3_song_list.class.getName(), started());
            // The ringtone button also sets Const.GETMP3 to MAKE_RING, the mode in which a tap on
            // a song-list row opens the editor.
            assertEquals("MAKE_RING", Const.GETMP3);
            home.findViewById(R.id.btn_mysong).performClick();
            assertEquals(get_songs.class.getName(), started());
        }
    }

    /** Opens the popup menu and picks its item at this index. */
    private void pickMenuItem(int index) {
        home.findViewById(R.id.img_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            // The popup menu lives in its own window; any root whose top view isn't the activity's
            // decor view is taken as the menu, and its ListView receives the click.
            if (root.getRootView() != home.getWindow().getDecorView()) {
                ListView list = (ListView) AppTestSupport.find(root, view -> view instanceof ListView);
                list.performItemClick(null, index, 0);
                return;
            }
        }
        throw new AssertionError("no popup menu");
    }

    @Test
    public void menuOpensAboutPrivacyAndRate() {
        pickMenuItem(0);
        assertEquals(AboutActivity.class.getName(), started());
        pickMenuItem(1);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the scheme is checked, so the privacy page's address can change without breaking
        // the test.
        assertTrue(privacy.getDataString().startsWith("https://"));
        pickMenuItem(2);
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());
        // With checkActivities on, Robolectric fails any start that no activity can handle, so the
        // second rate pick must start nothing, and the app has to deal with the missing market app
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pickMenuItem(2);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareOpensAChooser() {
        home.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
    }

    private void answerExitPrompt(String answer) {
        home.onBackPressed();
        Intent prompt = shadowOf(home).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), prompt.getComponent().getClassName());
        // The prompt is an activity from the ad library; it is built from the intent Home started,
        // and its button is found by its visible text.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, prompt).setup().get();
        AppTestSupport.findByText(dialog.getWindow().getDecorView(), answer).performClick();
        assertTrue(dialog.isFinishing());
        // Home is paused and resumed as it would be when the prompt closes, so the answer can take
        // effect on return.
        controller.pause().resume();
    }

    @Test
    public void backAsksBeforeLeaving() {
        answerExitPrompt("No");
        assertFalse(home.isFinishing());
        answerExitPrompt("Yes");
        assertTrue(home.isFinishing());
    }

    @Test
    public void fifthStartShowsTheRateDialogWhoseButtonsStoreFlags() {
        // Setup counted the first start; these three cycles make starts two to four, and none of
        // them may show the dialog.
        for (int start = 2; start <= 4; start++) {
            controller.pause().resume();
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The fifth start must show it.
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SharedPreferences prefs = home.getSharedPreferences("apprater", 0);

        dialog.findViewById(R.id.dialog_never).performClick();
        assertTrue(prefs.getBoolean("never", false));
        assertFalse(dialog.isShowing());

        // The dialog is reopened directly for each remaining button, with the same stored editor,
        // so every button's flag can be checked.
        AppRater.showRateDialog(home, AppRater.editor, null, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_Remind_later).performClick();
        assertTrue(prefs.getBoolean("later", false));
        // Remind later also clears the never flag that was set just before.
        assertFalse(prefs.getBoolean("never", true));

        AppRater.showRateDialog(home, AppRater.editor, null, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        assertTrue(prefs.getBoolean("rate", false));
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }
}
