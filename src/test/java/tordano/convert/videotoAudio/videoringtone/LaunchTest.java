/*
 * Checks the launch path: the launcher intent resolves to the splash screen, and both Skip and
 * Back lead to Home. It also checks the ad library's URL validator.
 */
package tordano.convert.videotoAudio.videoringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.example.app_advertise.Intertial.constant.Utils;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensSplashWhoseSkipOpensHome() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Splash_sc_ad.class.getName(), launch.getComponent().getClassName());

        ActivityController<Splash_sc_ad> controller = Robolectric.buildActivity(Splash_sc_ad.class, launch).setup();
        controller.get().findViewById(R.id.btn_skip).performClick();
        // Idling the main looper lets any work posted by the skip click run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Home_page.class.getName(), next.getComponent().getClassName());

        // Coming back to the splash after it has opened Home makes the splash finish.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void backOfflineOpensHomeDirectly() {
        // With no active network, Back must start Home at once and finish the splash.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Splash_sc_ad splash = Robolectric.buildActivity(Splash_sc_ad.class).setup().get();
        splash.onBackPressed();
        assertEquals(Home_page.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void urlValidatorTakesWholeUrlsOfListedSchemesOnly() {
        assertTrue(Utils.urlValidator("https://example.com/a?b=c"));
        // A space anywhere makes the whole string fail, so the validator must match the entire URL
        // and not just a prefix.
        assertFalse(Utils.urlValidator("https://example.com/a trailing"));
        assertFalse(Utils.urlValidator(null));
    }
}
