/*
 * Follows an interview invitation from the recruiter side to the talent's notice screen. Setup
 * logs in a talent with a resume and sends the resume to post 900101. It then switches to a second
 * account registered with type "1", posts an interview for that delivery, and logs the talent back
 * in. The test checks the counts on the message tab, the assistant's list entry, the Intent it
 * starts, and the fields the notice screen shows, each against what setup sent.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentInterviewNotificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentQiuzhiMsgListActivityTest {
    private StubServer server;

    @Before
    public void aRecruiterInvitesTheTalentToAnInterview() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000315");
        // Creates the recruit record whose id and userId the interview form reuses below.
        ModuleData.post("/mobile/mod200/recruit/deliverPosts.do", ModuleData.params().add("postIds", "900101"));
        TalentAccount.register(server, "13800000316", "1");
        // The interview is sent while this second account is logged in; the talent logs back in at
        // the end of setup.
        TalentAccount.login("13800000316");
        // Only one delivery exists at this point, so record 0 is the talent's.
        Map<String, Object> delivery = server.records("recruit").get(0);
        UrlParamsBuilder form = ModuleData.params(); // what the recruiter's interview form (HrInterviewFragment) sends
        // Name and value pairs added in order; chanceId and userId are taken from the delivery, so
        // the invitation refers to it.
        for (String[] f : new String[][]{{"chanceId", String.valueOf(delivery.get("id"))}, {"userId", String.valueOf(delivery.get("userId"))},
                {"postId", "900101"}, {"interviewYear", "2027"}, {"interviewMonth", "05"}, {"interviewDay", "20"}, {"interviewHour", "14"},
                {"iviewPlace", "88 Dock Road"}, {"iviewContacts", "Chen Jie"}, {"iviewPhone", "021-5550100"}, {"remarks", "Bring your ID."}}) {
            form.add(f[0], f[1]);
        }
        ModuleData.post("/mobile/mod200/recruit/sendInterview.do", form);
        // Switches back, so the home screen built in the test is the talent's.
        TalentAccount.login("13800000315");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theInvitationCountsAndListsUnderTheJobHuntingAssistantAndOpensTheNotice() throws Exception {
        TalentLoginedHomeActivity home = Robolectric.buildActivity(TalentLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_3).performClick();
        // Waits for the count 1 to show in the assistant row, which only appears once the server
        // has replied.
        TestServer.waitFor(() -> home.findViewById(R.id.ll_msg_clazz) != null
                && Ui.texts(((ViewGroup) home.findViewById(R.id.ll_msg_clazz)).getChildAt(1)).contains("1"));
        ViewGroup assistants = (ViewGroup) home.findViewById(R.id.ll_msg_clazz);
        // The row's texts joined with newlines: the job-hunting assistant shows one message and
        // the activity assistant shows none.
        assertEquals("求职助手\n1\n", Ui.texts(assistants.getChildAt(1)));
        assertEquals("活动助手\n0\n", Ui.texts(assistants.getChildAt(2)));
        assistants.getChildAt(1).performClick();

        // Built from the Intent the home started, so the list screen gets the same extras a real
        // launch would.
        TalentQiuzhiMsgListActivity assistant = Robolectric.buildActivity(TalentQiuzhiMsgListActivity.class, TalentAccount.nextStarted(home)).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) assistant.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(list, "mesTitle").isEmpty());
        assertEquals("[Interview invitation]", TalentAccount.rows(list, "mesTitle").toString());
        ((ListView) list.getRefreshableView()).performItemClick(null, 1, 1);
        Intent notice = TalentAccount.nextStarted(assistant);
        assertEquals(TalentInterviewNotificationActivity.class.getName(), notice.getComponent().getClassName());
        // The recruitId extra must equal the delivery's id, which ties the notice to that
        // delivery.
        assertEquals(server.records("recruit").get(0).get("id"), notice.getStringExtra("recruitId"));

        TalentInterviewNotificationActivity page = Robolectric.buildActivity(TalentInterviewNotificationActivity.class, notice).setup().get();
        // Waits on the address, since the fields are filled from the server's reply; once it is
        // set, the rest are checked.
        TestServer.waitFor(() -> page.findViewById(R.id.tv_interview_address) != null
                && "88 Dock Road".equals(((TextView) page.findViewById(R.id.tv_interview_address)).getText().toString()));
        assertEquals("Warehouse Supervisor", ((TextView) page.findViewById(R.id.tv_post_name)).getText().toString());
        assertEquals("Chen Jie", ((TextView) page.findViewById(R.id.tv_interview_contact)).getText().toString());
        assertEquals("021-5550100", ((TextView) page.findViewById(R.id.tv_interview_phone)).getText().toString());
        assertEquals("Bring your ID.", ((TextView) page.findViewById(R.id.tv_interview_desc)).getText().toString());
        // The time is assembled from the separate year, month, day and hour fields sent in setup,
        // with ":00" for the minutes.
        assertEquals("2027-05-20 14:00", ((TextView) page.findViewById(R.id.tv_interview_time)).getText().toString());
    }
}
