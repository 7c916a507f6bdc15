package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import com.valberix.mobile.android.ui.pager.Ui2Session;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FindJobFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void destroy() {
        Ui2Session.destroy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theFindJobTabListsJobsAndCompanies() throws Exception {
        Ui2Session.login(server, "13900000401", "0");
        HomeActivity home = Ui2Session.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Ui.waitForText(home, "UI Design Intern");
        assertTrue(shown, shown.contains("Bright Pixel"));
    }
}
