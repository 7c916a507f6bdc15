/*
 * Drives the recruiter's circle and post screens end to end under Robolectric against a stub
 * backend. Each test starts with a recruiter who is logged in and owns an unapproved company, then
 * clicks through the real activities and fragments. Approval is simulated by posting review
 * statuses straight to the backend. Tests that need a refused request switch to the scripted
 * TestServer, queue its answers in the order the app will ask (save first, reload second), and
 * then restore the app.server property. The list helpers return null until a list has its adapter,
 * so waitFor can poll them until the screen has loaded.
 */
package com.valberix.mobile.android.modules.hcircle.fragment;

import static com.valberix.mobile.android.ui.Ui.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.widget.swipe.SwipePullListView;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleActivity;
import com.valberix.mobile.android.modules.hcircle.activity.HrCircleMemberActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpPostActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrPostAddActivity;
import com.valberix.mobile.android.modules.start.activity.HrMainActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrCircleFragmentTest {

    /**
     * A new server for each test: started in the setup and stopped in the teardown, so records
     * never carry over between tests.
     */
    private StubServer server;

    /**
     * Registers and logs in a recruiter and creates a company for them, so every test begins with
     * a company that has not been reviewed.
     */
    @Before
    public void recruiterWithACompany() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000034", "1");
        TalentAccount.login("13800000034");
        ModuleData.post("/mobile/mod106/entp/initEntp.do", ModuleData.params().add("entName", "Harbor"));
    }

    /** The backend's approval of the company video (authProcessStatus) and licence (entpAuthStatus), as its reviewers leave it. */
    private static void approve() {
        // authProcessStatus 2 together with entpAuthStatus 1 is the pair these tests treat as
        // approved; the posts test shows that authProcessStatus 1 on its own still blocks adding a
        // post.
        ModuleData.post("/mobile/mod106/entp/saveEntp.do", ModuleData.params().add("authProcessStatus", "2").add("entpAuthStatus", "1"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Approves the company first, then opens the circle tab, waits for its list, and fills in the
     * add form, which is started for a result.
     */
    @Test
    public void createsACircleOnceTheCompanyIsApprovedAndListsIt() throws Exception {
        approve();
        HrMainActivity activity = Robolectric.buildActivity(HrMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_circle_hr).performClick();
        // The list appears asynchronously after the tab switch, and list returns null until its
        // adapter is set.
        TestServer.waitFor(() -> list(activity) != null);
        activity.findViewById(R.id.icon_add).performClick();
        // peek leaves the intent queued, so the next line can still take it with get.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        // The form runs as its own activity built from the captured intent, because Robolectric
        // only records started activities and does not launch them.
        HrAddCircleActivity form = Robolectric.buildActivity(HrAddCircleActivity.class, add.intent).setup().get();
        ((ValidEditText) form.findViewById(R.id.et_circle_name)).setText("Warehouse");
        form.findViewById(R.id.icon_save).performClick();
        // Hands the form's result back to the host by hand; this is what triggers the save and the
        // reload of the list.
        shadowOf(activity).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The new circle is read at adapter position 1, so the wait is for a count above one.
        TestServer.waitFor(() -> list(activity).getAdapter().getCount() > 1);

        // Checks what the backend stored, not only what the screen shows.
        assertEquals("Warehouse", server.records("circle").get(0).get("circleName"));
        ListView circles = list(activity);
        assertEquals("Warehouse", ((TextView) circles.getAdapter().getView(1, null, circles).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void postsWaitForTheLicenceWhileTheVideoIsUnderReviewAndOpenOnceTheCompanyIsApproved() throws Exception {
        // The company video was sent: the backend holds it under review; the licence is not reviewed yet.
        ModuleData.post("/mobile/mod106/entp/saveEntp.do", ModuleData.params().add("authProcessStatus", "1"));
        // With the video under review and the licence not yet reviewed, tapping add starts no
        // screen and only shows the licence toast.
        assertNull(addPost());
        assertEquals("亲，请先上传营业执照，并且完成审核", ShadowToast.getTextOfLatestToast());

        approve();
        // After approval the same route through the company tab opens the post form.
        assertEquals(HrPostAddActivity.class.getName(), addPost().getComponent().getClassName());
    }

    /**
     * Hosts the copied list fragment inside the member activity and adds a circle through the
     * form. The server is scripted to refuse the save and to return a one-row reload, and the list
     * must show that reload even though the save was refused.
     */
    @Test
    public void theCopiedCircleListShowsItsReloadWhenTheServerRefusesANewCircle() throws Exception {
        HrCircleMemberActivity host = Robolectric.buildActivity(HrCircleMemberActivity.class,
                new Intent().putExtra("circleName", "Circles")).setup().get();
        CopyOfHrCircleListFragment circles = new CopyOfHrCircleListFragment();
        host.replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, circles);
        // Waits until the fragment's view exists and its list has an adapter.
        TestServer.waitFor(() -> copiedList(circles) != null);
        // The fresh backend has no circles, so a row seen later can only come from the scripted
        // reload.
        assertEquals(0, rows(copiedList(circles)));
        host.findViewById(R.id.icon_add).performClick();
        // The form intent is taken straight away, without the wait the first test uses.
        ShadowActivity.IntentForResult add = shadowOf(host).getNextStartedActivityForResult();
        HrAddCircleActivity form = Robolectric.buildActivity(HrAddCircleActivity.class, add.intent).setup().get();
        ((ValidEditText) form.findViewById(R.id.et_circle_name)).setText("Warehouse");
        form.findViewById(R.id.icon_save).performClick();

        // The server refuses the circle, and its reload lists one a colleague added meanwhile.
        TestServer.start();
        // The first queued answer goes to the save request, and its success false is the refusal.
        TestServer.answers.add("{\"success\":false,\"msg\":\"refused\"}");
        // The second queued answer is the reload: one circle with one member.
        TestServer.answers.add("{\"success\":true,\"content\":{\"listx\":[{\"circleId\":\"1\",\"circleName\":\"Docks\",\"totalPleNumber\":\"1\"}]}}");
        // Delivering the result starts the save, which is followed by the reload.
        shadowOf(host).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Waits with the serial-task variant until the reload's single row is shown.
        TestServer.waitForSerialTasks(() -> rows(copiedList(circles)) == 1);
        // Points app.server back at the stub server's base URL once the scripted answers are used
        // up.
        System.setProperty("app.server", server.baseUrl());

        // The first request the scripted server recorded must be the save, which confirms the
        // answers lined up with the calls they were meant for.
        assertEquals("/mobile/mod106/circle/saveCircle.do", TestServer.requests.get(0).path);
        assertEquals(1, rows(copiedList(circles)));
    }

    /** The copied circle list, once it has its adapter. */
    private static ListView copiedList(CopyOfHrCircleListFragment circles) {
        // Returns null before the fragment has created its view.
        if (circles.getView() == null) return null;
        ListView list = ((PullToRefreshListView) circles.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Returns null while the adapter is unset, which lets waitFor poll on this helper.
        return list.getAdapter() == null ? null : list;
    }

    /** From the company tab, the posts row, then add: the screen that opens, or null. */
    private static Intent addPost() throws Exception {
        // Builds a fresh main activity on each call, so every call walks the company tab from its
        // start.
        HrMainActivity activity = Robolectric.buildActivity(HrMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_post_hr).performClick();
        // Waits for the posts row to exist and for the loading dialog to close before clicking.
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_entp_post) != null && !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.ll_entp_post).performClick();
        // Builds the posts screen from the intent that the row click started.
        HrEntpPostActivity posts = Robolectric.buildActivity(HrEntpPostActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        posts.findViewById(R.id.icon_add).performClick();
        // Returns null when add shows a toast instead of starting a screen.
        return shadowOf(posts).getNextStartedActivity();
    }

    /**
     * The circle tab's list, or null until the view exists and its list has an adapter.
     */
    private static ListView list(HrMainActivity activity) {
        SwipePullListView view = (SwipePullListView) activity.findViewById(R.id.swipe_pull_refresh_list);
        return view == null || view.getRefreshableView().getAdapter() == null ? null : view.getRefreshableView();
    }
}
