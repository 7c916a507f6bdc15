/*
 * Robolectric tests that drive the job-posting form against a StubServer that is started once per
 * class, has its screens torn down after each test by destroy, and is stopped after the last test.
 * The form helper signs a recruiter in, opens the form, and fills the job name and category. The
 * answer helper clicks a cell, waits for the screen that the click starts for a result, and then
 * feeds a result back as that screen would. Each test then checks what saving did: it reads the
 * server's "post" records, opens the home list as a seeker, or confirms that nothing was stored
 * and the form stayed open.
 */
package com.valberix.mobile.android.ui.pager.releasePost;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.postpre.PostPreViewActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReleasePostActivityTest {
    /**
     * Shared by every test in the class, so records pile up across tests, and the tests that count
     * posts take the size before they act.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /** Answers the screen the click started for a result, as that screen would. */
    private static void answer(ReleasePostActivity form, int clicked, int resultCode, Intent data) {
        form.findViewById(clicked).performClick();
        // Uses peek so the started intent stays queued and the next line can still take it.
        ScreenSession.waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        // Delivers the result under the request code of the intent the click started, so the form
        // treats it as the reply to that particular cell.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, resultCode, data);
    }

    private static ReleasePostActivity form(String mobile) {
        // Every recruiter in these tests signs in with role code "1", and the seeker at the end
        // signs in with "0".
        ScreenSession.login(server, mobile, "1");
        ReleasePostActivity.start();
        ReleasePostActivity form = ScreenSession.next(ReleasePostActivity.class);
        ((MartianEdiCell) form.findViewById(R.id.post_name)).setTvRightContentItem("Forklift Driver");
        // Answers the category pick with result code 104, a display value and the key "1201",
        // which is how the post_type cell receives its choice.
        answer(form, R.id.post_type, 104, new Intent().putExtra("value", "Logistics").putExtra("key", "1201"));
        return form;
    }

    @Test
    public void aRecruiterEditsHisJobFromItsPreviewWhichShowsTheSalaryByNameAndKeepsItsCode() {
        ScreenSession.login(server, "13900001901", "1");
        String id = ScreenSession.post(server, "Forklift Driver");
        // The checks at the end read this same map after saving, so the test relies on the server
        // updating the record in place rather than replacing it.
        Map<String, Object> post = server.records("post").stream().filter(p -> id.equals(p.get("id"))).findFirst().get();
        PostPreViewActivity.start(id);
        PostPreViewActivity preview = ScreenSession.next(PostPreViewActivity.class);
        // Waiting until the preview shows the job name ensures that the edit button opens the form
        // with the loaded job in it.
        ScreenSession.waitFor(() -> "Forklift Driver".contentEquals(((TextView) preview.findViewById(R.id.tv_post_name)).getText()));
        preview.findViewById(R.id.edi_post).performClick();
        ReleasePostActivity form = ScreenSession.next(ReleasePostActivity.class);
        // The cell shows the salary label, while the assertion on postSalary expects the stored
        // code "05", so the form must map the label back to the code when it saves.
        assertEquals("6K-8K", ((MartianCell) form.findViewById(R.id.salary)).getTvRightItem());
        ((MartianEdiCell) form.findViewById(R.id.post_name)).setTvRightContentItem("Senior Forklift Driver");
        form.findViewById(R.id.btn_save).performClick();
        // The form finishing is the sign that the save request has come back.
        ScreenSession.waitFor(form::isFinishing);

        assertEquals("Senior Forklift Driver", post.get("postName"));
        // The workplace was never touched on the form, so it must come through the edit unchanged.
        assertEquals("7 Harbour Road", post.get("postWorkplace"));
        assertEquals("05", post.get("postSalary"));
    }

    @Test
    public void aSeekersHomeRowOfThePublishedJobShowsThePickedRequirementsByName() {
        ReleasePostActivity form = form("13900001903");
        ((MartianEdiCell) form.findViewById(R.id.post_name)).setTvRightContentItem("Crane Operator");
        // The highlights picker answers with result code 105 and a comma-terminated value.
        answer(form, R.id.post_highlights, 105, new Intent().putExtra("value", "Meals,"));
        // The location and phone-state permissions are granted before the work-location click,
        // ahead of the screen that the click starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        answer(form, R.id.work_locat, 100, new Intent().putExtra("address", "7 Harbour Road").putExtra("positionLat", "39.9")
                .putExtra("positionLng", "116.4"));
        String[] picked = new String[4];
        // Each pair holds a form cell and the button inside its popup that confirms the current
        // choice; the education picker confirms with btn_pick2 instead of tv_complete_btn.
        int[][] pickers = {{R.id.work_nature, R.id.tv_complete_btn}, {R.id.exp_need, R.id.tv_complete_btn}, {R.id.edubackground, R.id.btn_pick2},
            {R.id.salary, R.id.tv_complete_btn}};
        for (int i = 0; i < pickers.length; i++) {
            form.findViewById(pickers[i][0]).performClick();
            // Confirms without scrolling the picker, so each cell takes the popup's default
            // choice.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(pickers[i][1]).performClick();
            picked[i] = ((MartianCell) form.findViewById(pickers[i][0])).getTvRightItem();
            // A non-empty label keeps the later row check meaningful, because an empty label plus
            // "\n" would match any line break.
            assertFalse(picked[i].isEmpty());
        }
        form.findViewById(R.id.btn_save).performClick();
        ScreenSession.waitFor(form::isFinishing);

        ScreenSession.login(server, "13900001904", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ScreenSession.waitFor(() -> ScreenSession.find(home.getWindow().getDecorView(), "Crane Operator") != null);
        View row = ScreenSession.find(home.getWindow().getDecorView(), "Crane Operator");
        // Climbs from the matched text view up to the RecyclerView's direct child, so that the
        // whole row is searched rather than a single view.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        for (int i = 0; i < picked.length; i++) {
            // Ui.texts ends each text with "\n", so each picked label must appear as a whole
            // entry, and the row's texts are printed if the check fails.
            assertTrue(Ui.texts(row), Ui.texts(row).contains(picked[i] + "\n"));
        }
    }

    @Test
    public void aJobWithNoHighlightPickedIsPublished() {
        // The count is taken first, so the new record is expected at index posts.
        int posts = server.records("post").size();
        ReleasePostActivity form = form("13900001905");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        answer(form, R.id.work_locat, 100, new Intent().putExtra("address", "7 Harbour Road").putExtra("positionLat", "39.9")
                .putExtra("positionLng", "116.4"));
        form.findViewById(R.id.btn_save).performClick();
        ScreenSession.waitFor(form::isFinishing);

        assertEquals(posts + 1, server.records("post").size());
        assertEquals("Forklift Driver", server.records("post").get(posts).get("postName"));
    }

    @Test
    public void withoutALocationNothingIsPublished() {
        int posts = server.records("post").size();
        ReleasePostActivity form = form("13900001902");
        form.findViewById(R.id.btn_save).performClick();

        // The missing-address toast shows, no record is added, and the form stays open.
        assertEquals("请选择工作地址", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, server.records("post").size());
        assertTrue(!form.isFinishing());
    }
}
