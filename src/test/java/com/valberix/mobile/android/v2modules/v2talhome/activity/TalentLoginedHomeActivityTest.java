/*
 * Runs four actions from the logged-in home screen against a stub server, checking what the server
 * recorded or which screen opened. The actions are signing in for the day from the header, opening
 * the job-hunting assistant from the messages tab, listing sent resumes from the me tab, and
 * sending a resume from the job tab. Each test builds its own home activity. Setup gives every
 * test a fresh server and a logged-in account with a resume.
 */
package com.valberix.mobile.android.v2modules.v2talhome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentQiuzhiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentMySendRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentLoginedHomeActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000305");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTalentSignsInForTheDayFromHisHomeHeader() throws Exception {
        TalentLoginedHomeActivity home = Robolectric.buildActivity(TalentLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.right_text_btn).performClick();
        // The dialog appearing is what the test takes as the sign-in being answered; the server
        // records are read only after that.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals(1, server.records("signin").size());
        // The record's userId must equal the id of the user the app holds, showing that the
        // sign-in was sent for this account.
        assertEquals(BaseApplication.getUserInfo().getId(), server.records("signin").get(0).get("userId"));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theMessagesTabOpensTheJobHuntingAssistantAndMarksItsMessagesSeen() throws Exception {
        TalentLoginedHomeActivity home = Robolectric.buildActivity(TalentLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_3).performClick();
        // Waits for the message tab's four category rows; child 1 is the row expected to start the
        // assistant screen.
        TestServer.waitFor(() -> home.findViewById(R.id.ll_msg_clazz) != null
                && ((ViewGroup) home.findViewById(R.id.ll_msg_clazz)).getChildCount() == 4);
        ((ViewGroup) home.findViewById(R.id.ll_msg_clazz)).getChildAt(1).performClick();

        assertEquals(TalentQiuzhiMsgListActivity.class.getName(), TalentAccount.nextStarted(home).getComponent().getClassName());
        // The seen record may arrive later than the started Intent, so it is waited for separately
        // before its mesType is checked.
        TestServer.waitFor(() -> !server.records("msgSeen").isEmpty());
        assertEquals("3", server.records("msgSeen").get(0).get("mesType"));
    }

    @Test
    public void theMeTabListsTheJobsTheTalentSentHisResumeTo() throws Exception {
        // A delivery to post 900101, made through the endpoint directly, so the me tab has one
        // sent record, which should show as Warehouse Supervisor.
        ModuleData.post("/mobile/mod200/recruit/deliverPosts.do", ModuleData.params().add("postIds", "900101"));
        TalentLoginedHomeActivity home = Robolectric.buildActivity(TalentLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_4).performClick();
        // Waits for the send-record row, which is not in the view tree until the tab switch is
        // done.
        TestServer.waitFor(() -> home.findViewById(R.id.ll_send_record) != null);
        home.findViewById(R.id.ll_send_record).performClick();
        Intent records = TalentAccount.nextStarted(home);
        assertEquals(TalentMySendRecordActivity.class.getName(), records.getComponent().getClassName());

        // Built from the started Intent, so the records screen receives whatever extras the home
        // put in it.
        TalentMySendRecordActivity sent = Robolectric.buildActivity(TalentMySendRecordActivity.class, records).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) sent.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(list, "postName").isEmpty());
        assertEquals("[Warehouse Supervisor]", TalentAccount.rows(list, "postName").toString());
    }

    @Test
    public void theFindJobTabSendsTheResumeToThePickedJob() throws Exception {
        TalentLoginedHomeActivity home = Robolectric.buildActivity(TalentLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_2).performClick();
        // Three post ids must be listed before a row is picked, so the adapter has rows to build
        // views from.
        TestServer.waitFor(() -> home.findViewById(R.id.pull_refresh_list) != null
                && TalentAccount.rows((PullToRefreshListView) home.findViewById(R.id.pull_refresh_list), "postId").size() == 3);
        ListView list = (ListView) ((PullToRefreshListView) home.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The first listed postId is kept to compare with the postId of the recruit record the
        // server stores.
        Object postId = TalentAccount.rows((PullToRefreshListView) home.findViewById(R.id.pull_refresh_list), "postId").get(0);
        // Order matters: the row's check view is clicked before rl_toudi, and afterwards exactly
        // one recruit record is expected.
        list.getAdapter().getView(1, null, list).findViewById(R.id.id_ceck).performClick();
        home.findViewById(R.id.rl_toudi).performClick();
        TestServer.waitFor(() -> !server.records("recruit").isEmpty());

        assertEquals(1, server.records("recruit").size());
        assertEquals(postId, server.records("recruit").get(0).get("postId"));
    }
}
