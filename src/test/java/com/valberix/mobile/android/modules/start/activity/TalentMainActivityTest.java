/*
 * Robolectric test of the job seeker's main screen, run against a StubServer seeded from
 * stubs/server/data/seed.json. It checks which fragment is in common_main_contianer when the
 * screen opens and again after a bottom-bar click. It also checks that the chosen tab id is saved
 * under the "position" preference. main() looks the fragment up by its container id, so it returns
 * whichever fragment was placed there last.
 */
package com.valberix.mobile.android.modules.start.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;
import com.valberix.mobile.android.modules.tfindjob.fragment.TalentFindJobPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalentMainActivityTest {

    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.register(server, "13800000053", "0");
        TalentAccount.login("13800000053");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void opensOnFindJobAndTheBottomBarSwitchesToTheResume() {
        TalentMainActivity activity = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        // Idling the main looper runs the pending work that places the first fragment, so main()
        // finds it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main(activity) instanceof TalentFindJobPageFragment);

        activity.findViewById(R.id.rb_my_resume).performClick();
        // The tab switch is also completed by idling the looper before the container is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main(activity) instanceof TalentResumeFragment);
        // The cast unboxes the stored value so that assertEquals compares ints; the default 0
        // would show that nothing was saved.
        assertEquals(R.id.rb_my_resume, (int) PreferenceUtils.get(activity, "position", 0));
    }

    private static Fragment main(TalentMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);
    }
}
