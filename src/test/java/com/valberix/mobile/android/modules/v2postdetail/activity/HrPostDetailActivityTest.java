/*
 * Checks the post detail screen as seen by a job seeker: delivering a resume to the opened post,
 * sharing the post and opening its place on the map. Setup starts a stub server, registers and
 * logs in a talent and creates a resume through initResume.do with only a user name. Both tests
 * open post 900101 of company 900001 and wait for the bottom bar to show before tapping. The share
 * test reuses the SharePanel shadow from TalentResumeFragmentTest to read the share title and
 * link.
 */
package com.valberix.mobile.android.modules.v2postdetail.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.activity.MapLocationDisplayActivity;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragmentTest.SharePanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrPostDetailActivityTest {

    private StubServer server;

    @Before
    public void seekerWithAResume() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.register(server, "13800000015", "0");
        TalentAccount.login("13800000015");
        // Creates the resume through the server endpoint instead of the resume form, giving it
        // just a user name.
        ModuleData.post("/mobile/mod105/resume/initResume.do", ModuleData.params().add("userName", "Sun Li"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void deliversTheResumeToTheOpenedPost() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), HrPostDetailActivity.class)
                .putExtra("postId", "900101").putExtra("entpId", "900001");
        HrPostDetailActivity activity = Robolectric.buildActivity(HrPostDetailActivity.class, intent).setup().get();
        final View bar = activity.findViewById(R.id.ll_post_bottom);
        // Taps wait until the bottom bar is visible, which the test takes as the sign that the
        // post has loaded.
        TestServer.waitFor(() -> bar.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.deliver_resume).performClick();
        // Waits until the server holds a recruit record, since the delivery runs after the click
        // returns.
        TestServer.waitFor(() -> !server.records("recruit").isEmpty());

        Map<String, Object> chance = server.records("recruit").get(0);
        assertEquals("900101", chance.get("postId"));
        // Both ids match the intent extras, so the record belongs to the opened post and its
        // company.
        assertEquals("900001", chance.get("entpId"));
    }

    @Test
    @Config(shadows = SharePanel.class, instrumentedPackages = "cn.sharesdk.onekeyshare")
    public void sharesThePostAndShowsItsPlaceOnTheMap() throws Exception {
        // Clears the static field so a panel left from another test cannot satisfy the wait below.
        SharePanel.shown = null;
        HrPostDetailActivity activity = Robolectric.buildActivity(HrPostDetailActivity.class,
                new Intent(BaseApplication.getInstance(), HrPostDetailActivity.class).putExtra("postId", "900101").putExtra("entpId", "900001")).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_post_bottom).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.iv_share).performClick();
        TestServer.waitFor(() -> SharePanel.shown != null);
        // The link joins the server base URL, /share/post/ and the post id, giving
        // base/share/post/900101.
        assertEquals(server.baseUrl() + "/share/post/900101", SharePanel.shown.url);
        assertEquals("Warehouse Supervisor", SharePanel.shown.title);

        // The map tap starts MapLocationDisplayActivity; its place and positionlat extras are
        // checked as strings.
        activity.findViewById(R.id.id_baidu_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapLocationDisplayActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("88 Dock Road, Shanghai", map.getStringExtra("place"));
        assertEquals("31.23", map.getStringExtra("positionlat"));
    }
}
