package com.valberix.mobile.android.ui.pager.BpostMannger;

import com.valberix.mobile.android.ui.pager.Ui2Session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BpostManngerActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-ui1.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theRecruitersUnhandledTabListsTheApplication() throws Exception {
        Ui2Session.login(server, "13900000800", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_unprocessed).performClick();
        Intent inbox = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        BpostManngerActivity resumes = Robolectric.buildActivity(BpostManngerActivity.class, inbox).setup().get();
        assertEquals(1, ((ViewPager) resumes.findViewById(R.id.viewpager)).getCurrentItem());
        String shown = Ui.waitForText(resumes, "Zhao Min");
        assertTrue(shown, shown.contains("Warehouse Supervisor"));
    }
}
