/*
 * Checks the recruiter's custom find-talent tab, hosted in a bare activity. Setup makes two
 * talents with the same desired post but different work types, then logs in a recruiter and binds
 * post 900101. The test expects the bound post's name and both talents to be shown. It then swaps
 * the binding to post 900102 by feeding the tab a picker result. Finally the full-time entry must
 * open the talent search filtered to work type 01, where only Han Meimei appears.
 */
package com.valberix.mobile.android.v3modules.v3hrfindtalent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v3modules.v3hrsearchtalent.activity.HrPickTalentNoTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrfindTalentForCustomFragmentTest {

    private StubServer server;

    @Before
    public void aRecruiterAndATalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.talent(server, "13900000153", "userName", "Li Ping");
        // Each intention is posted right after its talent is made, so it lands on that talent. Li
        // Ping gets work type 03 and Han Meimei gets 01.
        ModuleData.post("/mobile/mod200/resume/editExpectInfo.do", intention("03"));
        HrSide.talent(server, "13900000151", "userName", "Han Meimei");
        ModuleData.post("/mobile/mod200/resume/editExpectInfo.do", intention("01"));
        // The recruiter logs in last, so the bind call below and the tab both run as this account.
        HrSide.login(server, "13900000152", "1");
        ModuleData.post("/mobile/mod200/custom/bindPost.do", ModuleData.params().add("postId", "900101"));
    }

    /** The job intention as the talent's intention form sends it, with the given work type. */
    private static UrlParamsBuilder intention(String jobNature) {
        // Only jobNature differs between the two talents' intentions; every other field is the
        // same.
        return ModuleData.params().add("postCatgCode", "120101").add("postCatg", "仓库主管").add("post", "仓库主管")
                .add("jobNature", jobNature).add("expectCity", "3101").add("expectSalary", "06");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theBoundPostAndTheTalentsDesiredPostsAreShownAnotherChosenOneIsBoundAndFullTimeOpensTheTalentSearch() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HrfindTalentForCustomFragment tab = new HrfindTalentForCustomFragment();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = (ListView) activity.findViewById(R.id.lv_wrap_list);
        TextView post = (TextView) activity.findViewById(R.id.fl_for_post_intention).findViewById(R.id.tv_post_name);
        // Both the talent list and the bound post's name load asynchronously, so one wait covers
        // both.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && "Warehouse Supervisor".contentEquals(post.getText()));
        assertEquals("Han Meimei", DataUtils.getString(list.getAdapter().getItem(0), "userName"));
        TextView desired = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_post_info);
        // The post info text begins with the desired post name followed by two spaces, and the
        // text itself serves as the failure message.
        assertTrue(desired.getText().toString(), desired.getText().toString().startsWith("仓库主管  "));
        assertEquals("Warehouse Supervisor", post.getText().toString());

        // Delivers what the post picker returns: request 111 with result 101 carries the newly
        // chosen post, which the tab then binds on the server.
        tab.onActivityResult(111, 101, new Intent().putExtra("postId", "900102").putExtra("postName", "Android Developer"));
        TestServer.waitFor(() -> "Android Developer".contentEquals(post.getText()));
        assertEquals("Android Developer", post.getText().toString());
        // The binding is checked on the recruiter's own user record, found by its mobile number.
        assertEquals("900102", server.records("user").stream()
                .filter(u -> "13900000152".equals(u.get("mobile"))).findFirst().get().get("postId"));

        activity.findViewById(R.id.ll_quanzhi).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrPickTalentNoTypeActivity.class.getName(), search.getComponent().getClassName());
        // Full time maps to work type 01, which is why only Han Meimei, whose intention is 01, is
        // expected below.
        assertEquals("01", search.getStringExtra("natureWork"));
        assertEquals("全职", search.getStringExtra("title"));
        HrPickTalentNoTypeActivity fullTime = Robolectric.buildActivity(HrPickTalentNoTypeActivity.class, search).setup().get();
        PullToRefreshListView talents = (PullToRefreshListView) fullTime.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(talents, "userName").isEmpty());
        assertEquals("[Han Meimei]", TalentAccount.rows(talents, "userName").toString());
    }
}
