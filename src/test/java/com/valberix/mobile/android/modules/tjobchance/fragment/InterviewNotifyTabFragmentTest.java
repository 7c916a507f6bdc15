/*
 * Tests the talent's interview-invitation tab inside TalentMainActivity. The @Before registers a
 * talent (type "0") and a recruiter (type "1"), saves a resume as the talent, switches to the
 * recruiter to send an interview for seeded post 900101, and logs back in as the talent, so the
 * talent's tab holds that invitation. Tests reach the tab by tapping the job-chance button and
 * then the second pager tab, and they poll through the list helpers, which return null until the
 * fragment's view and list adapter exist. The delete test switches to TestServer for two queued
 * answers and then points the app back at the stub server.
 */
package com.valberix.mobile.android.modules.tjobchance.fragment;

import static com.valberix.mobile.android.ui.Ui.hint;
import static com.valberix.mobile.android.ui.Ui.rows;
import static com.valberix.mobile.android.ui.Ui.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.activity.TalentMainActivity;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;
import com.valberix.mobile.android.modules.tjobchance.activity.InterViewNotifyTabPostDetailActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InterviewNotifyTabFragmentTest {

    private StubServer server;

    @Before
    public void talentInvitedToAnInterview() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        String talent = TalentAccount.register(server, "13800000070", "0").getId();
        TalentAccount.register(server, "13800000033", "1");
        TalentAccount.login("13800000070");
        // The resume is saved while the talent is logged in, so it belongs to that account.
        new TalentUserOneStepBpo(BaseApplication.getInstance()).saveResumeData("Zhang", "Fudan", "Clerk", "04", "06");
        TalentAccount.login("13800000033");
        ModuleData.post("/mobile/mod106/recruit/sendInterview.do", ModuleData.params().add("postId", "900101")
                .add("userId", talent).add("iviewTime", "2016-06-01 10:00").add("iviewPlace", "88 Dock Road"));
        // The tab loads the logged-in user's invitations, so the talent must be logged in last.
        TalentAccount.login("13800000070");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theInterviewTabListsTheInvitationAndOpensItsPost() throws Exception {
        TalentMainActivity activity = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_job_chance).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_viewpager_tab2) != null);
        activity.findViewById(R.id.ll_viewpager_tab2).performClick();
        // A count above 1 is the first sign the invitation is bound, and the click below at
        // position 1 likewise treats position 0 as something other than the invitation.
        TestServer.waitFor(() -> list(activity) != null && list(activity).getAdapter().getCount() > 1);

        ListView invitations = list(activity);
        invitations.performItemClick(null, 1, 1);
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterViewNotifyTabPostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("900101", post.getStringExtra("postId"));
        // The post name comes from the seed data for post 900101.
        assertEquals("Warehouse Supervisor", post.getStringExtra("postName"));
        assertEquals("88 Dock Road", post.getStringExtra("iviewPlace"));
        assertEquals("2016-06-01 10:00", post.getStringExtra("iviewTime"));
    }

    @Test
    public void aRefusedDeleteStillShowsTheReloadedList() throws Exception {
        TalentMainActivity activity = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_job_chance).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_viewpager_tab2) != null);
        activity.findViewById(R.id.ll_viewpager_tab2).performClick();
        // The next tab (who viewed me) loads beside it: its list is bound once its load has answered.
        TestServer.waitFor(() -> list(activity) != null && rows(list(activity)) == 1
                && list(activity, BeViewedTabFragment.class) != null);
        assertEquals(1, rows(list(activity)));

        // The invitation was withdrawn meanwhile: the server refuses the delete, and the reload holds no rows.
        TestServer.start();
        // Answers are consumed in order: the first refuses the delete, and the second is the
        // reloaded list with no rows.
        TestServer.answers.add("{\"success\":false,\"msg\":\"not found\"}");
        TestServer.answers.add("{\"success\":true,\"content\":{\"listx\":[]}}");
        ((InterviewNotifyTabFragment) find(activity.getSupportFragmentManager(), InterviewNotifyTabFragment.class)).onItemDelete(0);
        TestServer.waitForSerialTasks(() -> "删除失败!".equals(hint()));
        // Points app.server back at the stub server now that both canned answers have been used.
        System.setProperty("app.server", server.baseUrl());

        // The first recorded request is the delete, and the reload follows it.
        assertEquals("/mobile/mod105/iview/delIview.do", TestServer.requests.get(0).path);
        assertEquals("删除失败!", hint());
        // Even though the delete failed, the list rebinds from the reload, now with zero rows.
        assertEquals(0, rows(list(activity)));
    }

    private static ListView list(TalentMainActivity activity) {
        return list(activity, InterviewNotifyTabFragment.class);
    }

    /** The list of the talent home's tab of that class, once it has its adapter. */
    static ListView list(TalentMainActivity activity, Class<? extends Fragment> type) {
        Fragment tab = find(activity.getSupportFragmentManager(), type);
        // Null while the tab is not added or its view is not yet created, so callers that poll
        // never touch a missing view.
        if (tab == null || tab.getView() == null) return null;
        // The ListView sits inside the pull-to-refresh wrapper, and getRefreshableView returns
        // that inner list.
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView();
        // Returning null until an adapter is set lets callers call getAdapter on any non-null
        // result.
        return list.getAdapter() == null ? null : list;
    }
}
