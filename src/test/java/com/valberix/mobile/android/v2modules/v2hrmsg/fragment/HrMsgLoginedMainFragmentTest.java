/*
 * Tests the unread count on the recruiting-assistant row of the recruiter's message tab. Before
 * each test a fresh server is seeded, a recruiter saves a post, a talent applies to it, and the
 * session returns to the recruiter. One test opens the list from the home tab, checks that viewing
 * it records a "msgSeen" entry, and then sees the count drop in a newly built home. The other test
 * sees the count refresh on the message screen when the list returns a result.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.activity.HrMsgActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.activity.HrQiuzhiMsgListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrMsgLoginedMainFragmentTest {

    private StubServer server;

    /**
     * Each test gets its own server, so the application and the count of 1 start out the same
     * every time.
     */
    @Before
    public void aTalentAppliedToTheRecruitersPost() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000081", "1");
        String postId = (String) ModuleData.record(ModuleData.post("/mobile/mod200/post/savePost.do",
                ModuleData.params().add("postName", "Tally Clerk"))).get("id");
        HrSide.talent(server, "13900000082", "userName", "Zhou Min");
        ModuleData.post("/mobile/mod200/recruit/deliverResume.do", ModuleData.params().add("postIds", postId));
        // The setup ends signed in as the recruiter.
        TalentAccount.login("13900000081");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theRecruitingAssistantCountsTheApplicationUntilItsListIsSeen() throws Exception {
        HrLoginedHomeActivity home = Robolectric.buildActivity(HrLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_3).performClick();
        // Runs the pending main-thread work so the message tab's views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final ViewGroup assistants = (ViewGroup) home.findViewById(R.id.ll_msg_clazz);
        // Child 1 is the recruiting-assistant row, whose texts are its label followed by the
        // count.
        TestServer.waitFor(() -> Ui.texts(assistants.getChildAt(1)).equals("招聘助手\n1\n"));
        assertEquals("招聘助手\n1\n", Ui.texts(assistants.getChildAt(1)));
        assistants.getChildAt(1).performClick();
        Intent list = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(HrQiuzhiMsgListActivity.class.getName(), list.getComponent().getClassName());
        // Waiting for the application text means the list has loaded, which should then record
        // that it was seen.
        Ui.waitForText(Robolectric.buildActivity(HrQiuzhiMsgListActivity.class, list).setup().get(), "New application");
        TestServer.waitFor(() -> !server.records("msgSeen").isEmpty());
        // Viewing the list stores a seen entry of mesType "4".
        assertEquals("4", server.records("msgSeen").get(0).get("mesType"));
        // A newly built home reads the count again, which should now be 0.
        HrLoginedHomeActivity again = Robolectric.buildActivity(HrLoginedHomeActivity.class).setup().get();
        again.findViewById(R.id.rb_option_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ViewGroup seen = (ViewGroup) again.findViewById(R.id.ll_msg_clazz);
        TestServer.waitFor(() -> Ui.texts(seen.getChildAt(1)).equals("招聘助手\n0\n"));
        assertEquals("招聘助手\n0\n", Ui.texts(seen.getChildAt(1)));
    }

    @Test
    public void comingBackFromTheListRefreshesTheCount() throws Exception {
        ScreenSession.login(server, "13900000081", "1"); // the IM login the message screen waits for
        HrMsgActivity home = Robolectric.buildActivity(HrMsgActivity.class).setup().get();
        Ui.waitForText(home, "招聘助手");
        final ViewGroup assistants = (ViewGroup) home.findViewById(R.id.ll_msg_clazz);
        TestServer.waitFor(() -> Ui.texts(assistants.getChildAt(1)).equals("招聘助手\n1\n"));
        assistants.getChildAt(1).performClick();
        Intent list = shadowOf(home).getNextStartedActivityForResult().intent;
        TestServer.waitFor(() -> !server.records("msgSeen").isEmpty());
        // A result with code 0 and no data is enough to trigger the refresh that brings the count
        // to 0.
        shadowOf(home).receiveResult(list, 0, null);
        TestServer.waitFor(() -> Ui.texts(assistants.getChildAt(1)).equals("招聘助手\n0\n"));
        assertEquals("招聘助手\n0\n", Ui.texts(assistants.getChildAt(1)));
    }
}
