/*
 * Builds HrMainActivity for a recruiter logged in on a fresh StubServer and clicks through the
 * menu in order. Each check uses getNextStartedActivity, which consumes the intent, so the
 * following check sees only the screen the next click started. The menu items are reached by
 * position inside left_ll_content rather than by id, so reordering that layout changes which
 * screen each index opens.
 */
package com.valberix.mobile.android.modules.start.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.login.activity.UserLoginActivity;
import com.valberix.mobile.android.modules.system.activity.FeedBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The sliding profile menu (LeftMenuFragment, as the recruiter's HrLeftMenuFragment) of the recruiter's main
 * screen: a recruiter without a job-seeker identity is sent to the job seeker's first step, feedback opens its
 * screen, and logging out forgets the user and opens the login.
 */
@RunWith(RobolectricTestRunner.class)
public class HrMainActivityTest {

    private StubServer server;

    @Before
    public void loggedInRecruiter() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000031", "1");
        TalentAccount.login("13800000031");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void menuItemsStartTheirScreens() {
        HrMainActivity activity = Robolectric.buildActivity(HrMainActivity.class).setup().get();
        // Runs the tasks pending on the main looper so the menu views are in place before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = (ViewGroup) activity.findViewById(R.id.left_ll_content);

        // Child 0 must start TalentUserOneStepActivity and pass "Hr" as its "target" extra.
        items.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalentUserOneStepActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hr", next.getStringExtra("target"));

        // Child 2 is the feedback entry; child 1 is not exercised here.
        items.getChildAt(2).performClick();
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Exit must both open the login screen and clear the stored user, which shows as
        // getUserInfo returning null.
        activity.findViewById(R.id.left_tv_exit).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(BaseApplication.getUserInfo());
    }
}
