/*
 * Checks the choice of main account after a merge. A seeker signs in, and the merge screen is
 * opened for that phone. Going on from it opens the main-account choice. Keeping the third-party
 * account as main must start the basic-profile form.
 */
package com.valberix.mobile.android.ui.pager.SetMainAccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.mergeAccount.MergeAccountActivity;
import com.valberix.mobile.android.ui.pager.prefectBaseInfo.CLogoPrefectBastInfoActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SetMainAccountActivityTest {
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
    public void keepingTheThirdPartyAccountAsMainGoesOnToTheProfileCheck() throws Exception {
        // Signing in creates the account for 13900000903 that the merge screen is opened for.
        ScreenSession.login(server, "13900000903", "0");
        Application app = RuntimeEnvironment.getApplication();
        // start only records the intent; the merge screen is built from it on the next line.
        MergeAccountActivity.start("13900000903");
        MergeAccountActivity merge = Robolectric.buildActivity(MergeAccountActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Going on to merge starts SetMainAccountActivity, built from the intent taken next.
        merge.findViewById(R.id.btn_goto_merge_account).performClick();
        SetMainAccountActivity choice = Robolectric.buildActivity(SetMainAccountActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        choice.findViewById(R.id.btn_third_account_main).performClick();
        // The choice waits on the backend; peek leaves the intent in place for the assertion below
        // to take.
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        // The screen started after the choice must be CLogoPrefectBastInfoActivity.
        assertEquals(CLogoPrefectBastInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
