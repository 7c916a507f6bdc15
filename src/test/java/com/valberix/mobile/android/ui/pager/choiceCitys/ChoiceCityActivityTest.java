/*
 * Checks that picking a city updates both the saved city preference and the seeker's home feed.
 * The home screen first loads its feed for a preset city and then starts ChoiceCityActivity for a
 * result. The test clicks a city, hands the picker's result back to the home screen by hand, and
 * waits for the old feed entry to go.
 */
package com.valberix.mobile.android.ui.pager.choiceCitys;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talnodor.martian.utils.PreferenceUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChoiceCityActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSeekerPicksACityAndHisFeedFollowsIt() throws Exception {
        ScreenSession.login(server, "13900000501", "0");
        // Set before the home screen is built, so its first feed load uses this city and the entry
        // waited for below comes from it; the value joins a name and a code with "_".
        PreferenceUtils.putString(R.string.key_city_name_code, "上海_310");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.waitForText(home, "Warehouse Supervisor");
        home.findViewById(R.id.fl_city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();

        ChoiceCityActivity cities = Robolectric.buildActivity(ChoiceCityActivity.class, pick.intent).setup().get();
        Ui.click(cities, "Beijing");
        // The picker stores the choice itself before finishing, so the preference already holds
        // the new city before the home screen gets any result.
        assertTrue(cities.isFinishing());
        assertEquals("Beijing_110", PreferenceUtils.getString(R.string.key_city_name_code));
        // Results are not delivered between separately built activities, so the picker's result
        // code and intent are passed to the home screen here.
        shadowOf(home).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // The feed reloads asynchronously, and the old city's entry disappearing shows that the
        // new list has replaced it.
        TestServer.waitFor(() -> !Ui.texts(home.getWindow().getDecorView()).contains("Warehouse Supervisor"));
        assertTrue(Ui.texts(home.getWindow().getDecorView()).contains("Beijing"));
    }
}
