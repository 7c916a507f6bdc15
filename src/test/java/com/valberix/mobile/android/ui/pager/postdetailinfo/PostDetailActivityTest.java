/*
 * Robolectric tests of the job detail screen against the stub server. A seeker delivers a resume,
 * collects the job, reports it and shares it; a seeker without an online resume is stopped by a
 * dialog; the location row opens the map and a recommended job opens its own detail; and a freshly
 * published job shows its company's nature, scale and industry by name. Each test opens the screen
 * with PostDetailActivity.start and takes the instance from ScreenSession.next, then waits for the
 * detail data before touching views that the load rewrites. recordOf reads back what the server
 * stored for a user.
 */
package com.valberix.mobile.android.ui.pager.postdetailinfo;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.Map.MapActivity;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.report.ReportActivity;
import com.valberix.mobile.android.ui.pager.resumeMannger.ResumeManngerActivity1;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import app.mine.api.MineService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /**
     * Returns the first record of the entity whose userId matches, or null when there is none. The
     * no-resume test relies on that null.
     */
    private static Map<String, Object> recordOf(String entity, String userId) {
        for (Map<String, Object> r : server.records(entity)) {
            if (userId.equals(r.get("userId"))) return r;
        }
        return null;
    }

    @Test
    public void aSeekerDeliversCollectsReportsAndSharesTheJob() {
        String seeker = ScreenSession.login(server, "13900000501", "0").getUserId();
        // Saving base info first gives this seeker the online resume the delivery needs; the
        // no-resume test leaves this step out.
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(
                Collections.singletonMap("userName", "Li Lei"), c));
        PostDetailActivity.start("900101");
        PostDetailActivity detail = ScreenSession.next(PostDetailActivity.class);
        TextView deliver = detail.findViewById(R.id.btn_toudi);
        // the button's text is the layout's own until the post's details are in, and they set it again
        ScreenSession.waitFor(() -> ((TextView) detail.findViewById(R.id.zhi)).length() > 0);
        // Clicking before the text is set again could act on the layout's placeholder state, so
        // the click waits for the loaded label.
        ScreenSession.waitFor(() -> detail.getString(R.string.toudi_jianli).contentEquals(deliver.getText()));
        // The status text must not contain this marker, because the delivery below is expected to
        // go through.
        assertFalse(((TextView) detail.findViewById(R.id.zhi)).getText().toString().contains("关闭"));

        deliver.performClick();
        // The label changes only after the delivery, so this wait orders the delivery before the
        // collect click.
        ScreenSession.waitFor(() -> detail.getString(R.string.delivered).contentEquals(deliver.getText()));
        detail.findViewById(R.id.btn_isfollow).performClick();
        // The collect click changes no state that is waited on here, so the server's postCollect
        // record is polled instead.
        ScreenSession.waitFor(() -> recordOf("postCollect", seeker) != null);

        assertEquals("900101", recordOf("recruit", seeker).get("postId"));
        assertEquals(detail.getString(R.string.delivered), deliver.getText().toString());
        assertEquals("900101", recordOf("postCollect", seeker).get("postId"));
        detail.findViewById(R.id.btn_report).performClick();
        // Reporting starts another activity, and its component class name shows which screen was
        // asked for.
        assertEquals(ReportActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.btn_share).performClick();
        // The share popup appears after the click has been handled, so it is polled for before its
        // showing state is checked.
        ScreenSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aSeekerWithoutAnOnlineResumeIsAskedToCompleteItAndNothingIsDelivered() {
        String seeker = ScreenSession.login(server, "13900000503", "0").getUserId();
        PostDetailActivity.start("900101");
        PostDetailActivity detail = ScreenSession.next(PostDetailActivity.class);
        TextView deliver = detail.findViewById(R.id.btn_toudi);
        // The click waits for the loaded label, as in the first test, so it acts on the job's own
        // details.
        ScreenSession.waitFor(() -> detail.getString(R.string.toudi_jianli).contentEquals(deliver.getText()));

        deliver.performClick();
        // The refusal is a dialog, shown after the click has been handled, so both its presence
        // and its message text are polled.
        ScreenSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ScreenSession.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先完善在线简历") != null);

        // The label is unchanged and no recruit record exists, so nothing was delivered.
        assertEquals(detail.getString(R.string.toudi_jianli), deliver.getText().toString());
        assertEquals(null, recordOf("recruit", seeker));
        // The dialog's action button leads to the resume manager, identified by the next started
        // activity's class.
        ScreenSession.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去完善").performClick();
        assertEquals(ResumeManngerActivity1.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theJobIsSeenOnTheMapAndARecommendedJobOpensItsDetail() {
        ScreenSession.login(server, "13900000502", "0");
        PostDetailActivity.start("900102");
        PostDetailActivity detail = ScreenSession.next(PostDetailActivity.class);
        // the row is the layout's own; it opens the map once the job's details are bound to it
        ScreenSession.waitFor(() -> detail.findViewById(R.id.location_item) != null
                && detail.findViewById(R.id.location_item).hasOnClickListeners());
        // Location and phone-state permissions are granted before the click, so the row's handler
        // finds them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        detail.findViewById(R.id.location_item).performClick();
        MapActivity map = ScreenSession.next(MapActivity.class);
        // The map receives the job's latitude as a string extra, taken from the seeded job.
        assertEquals("30.2741", map.getIntent().getStringExtra("lat"));

        XRecycleview list = detail.findViewById(R.id.post_detail);
        // More than two items means the recommended jobs are bound below the job's own items.
        // Scrolling to the last item lays their rows out so that find can reach them.
        ScreenSession.waitFor(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ScreenSession.waitFor(() -> ScreenSession.find(list, "Warehouse Supervisor") != null);
        View row = ScreenSession.find(list, "Warehouse Supervisor");
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();

        // The recommended job opens another detail screen whose postid extra is that job's id.
        assertEquals("900101", ScreenSession.next(PostDetailActivity.class).getIntent().getStringExtra("postid"));
    }

    @Test
    public void aJobPublishedThroughThePostFormOpensForASeekerWithTheOtherOneRecommendedUnderItsSalarysName() {
        // A recruiter fills in company details and publishes two posts. Only the first id is kept,
        // so the second becomes the recommended job on the first one's page.
        ScreenSession.login(server, "13919000021", "1");
        ScreenSession.companyDetails("Quay Nine Freight");
        String id = ScreenSession.post(server, "Tally Clerk");
        ScreenSession.post(server, "Gate Clerk");
        ScreenSession.login(server, "13919000022", "0");
        PostDetailActivity.start(id);
        PostDetailActivity detail = ScreenSession.next(PostDetailActivity.class);
        TextView title = detail.findViewById(R.id.toolbar_title);
        // The toolbar title is set from the loaded post, so its text shows that the details of the
        // right job have arrived.
        ScreenSession.waitFor(() -> "Tally Clerk".contentEquals(title.getText()));
        XRecycleview list = detail.findViewById(R.id.post_detail);
        ScreenSession.waitFor(() -> list.getAdapter().getItemCount() > 2);
        String company = ((TextView) detail.findViewById(R.id.detail_company_info)).getText().toString();
        String industry = ((TextView) detail.findViewById(R.id.detail_entp_territory)).getText().toString();
        list.scrollToPosition(2); // the newest recommended job, below the job's own head
        ScreenSession.waitFor(() -> ScreenSession.find(list, "Gate Clerk") != null);
        View row = ScreenSession.find(list, "Gate Clerk");
        while (row.getParent() != list) row = (View) row.getParent();

        assertEquals("Tally Clerk", title.getText().toString());
        assertEquals(detail.getString(R.string.toudi_jianli), ((TextView) detail.findViewById(R.id.btn_toudi)).getText().toString());
        // The recommended row must show the salary range by name, followed by a line break, and
        // the row's text is the failure message.
        assertTrue(Ui.texts(row), Ui.texts(row).contains("6K-8K\n"));
        // The failure message is the whole company line.
        assertTrue(company, company.endsWith(" | Private | 20-99")); // the company's nature and scale by name
        // The industry cell shows the name, not a code.
        assertEquals("Warehousing", industry);
    }
}
