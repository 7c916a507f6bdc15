/*
 * Robolectric test that HomeActivity routes each user type to its own screen: an account
 * registered with type "0" must be sent to TalentMainActivity and one with type "1" to
 * HrMainActivity. Both logins run in one test on the same StubServer, each with its own phone.
 * Each HomeActivity is built only after its login, so it routes the user who is logged in at that
 * moment.
 */
package com.valberix.mobile.android.modules.start.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sendsEachRoleToItsOwnMainScreen() throws Exception {
        login("13800000051", "0");
        HomeActivity talent = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // getNextStartedActivity returns the intent that HomeActivity started during setup().
        assertEquals(TalentMainActivity.class.getName(), shadowOf(talent).getNextStartedActivity().getComponent().getClassName());

        login("13800000052", "1");
        HomeActivity hr = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(HrMainActivity.class.getName(), shadowOf(hr).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Registers the phone with the given type on the running stub, then logs it in so the next
     * HomeActivity sees it.
     */
    private void login(String phone, String userType) {
        TalentAccount.register(server, phone, userType);
        TalentAccount.login(phone);
    }
}
