/*
 * Checks where the app's launcher screen sends a user, running under Robolectric against a
 * StubServer that is started once for the class from a seed file. The launch helper resolves the
 * launcher activity from the manifest, builds it with the intent Android would send, and returns
 * the class name of the activity it started next. Each test compares that name with the screen it
 * expects: ChoiceIDActivity for a new user, HomeActivity once a login has been made on the server.
 */
package com.valberix.mobile.android.ui.pager.SplashAd;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.valberix.mobile.android.ui.pager.ChoiceID.ChoiceIDActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    /**
     * Both tests share this server, which is started before the first test and stopped after the
     * last, so anything one test writes to it is still there for the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts the manifest's launcher as Android does and answers the screen it goes on to. */
    private static String launch() throws Exception {
        // The query is limited to the app's own package, so only its own launcher entries come
        // back; the assertion below then requires exactly one.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        // Setting the component makes the built activity receive the explicit intent a real launch
        // would carry.
        main.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name));
        Activity splash = Robolectric.buildActivity(Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class), main).setup().get();
        assertTrue(splash instanceof SplashAdActivity);
        // setup() runs create, start and resume, and the splash must already be finishing when it
        // returns, so its redirect has to happen inside that cycle.
        assertTrue(splash.isFinishing());
        // If the splash started nothing, getNextStartedActivity returns null and this line fails
        // with a NullPointerException.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aNewUserGoesOnToPickARole() throws Exception {
        assertEquals(ChoiceIDActivity.class.getName(), launch());
    }

    @Test
    public void aLoggedInUserGoesStraightHome() throws Exception {
        ScreenSession.login(server, "13900000101", "0");
        assertEquals(HomeActivity.class.getName(), launch());
    }
}
