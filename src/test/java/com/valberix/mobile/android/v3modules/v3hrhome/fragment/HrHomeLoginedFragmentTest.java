/*
 * Hosts the recruiter's home tab in a bare FragmentActivity and checks that it shows the bound
 * post's name and lists the one talent created in setup. Setup runs on the seeded data, creates
 * the talent first and logs the recruiter in last, so the tab loads as the recruiter.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrHomeLoginedFragmentTest {

    private StubServer server;

    @Before
    public void aRecruiterWithABoundPostAndATalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.talent(server, "13900000141", "userName", "Han Meimei");
        HrSide.login(server, "13900000142", "1");
        // Binds post 900101 from the seed data; its name is the one expected on the tab.
        ModuleData.post("/mobile/mod200/custom/bindPost.do", ModuleData.params().add("postId", "900101"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theHomeTabShowsTheBoundPostAndListsTheRecommendedTalents() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before the view lookups below run.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HrHomeLoginedFragment()).commitNow();
        ListView list = (ListView) activity.findViewById(R.id.lv_wrap_list);
        TextView post = (TextView) activity.findViewById(R.id.tv_post_name);
        // The list and the post name both load asynchronously, so the wait covers both.
        TestServer.waitFor(() -> list.getAdapter() != null && "Warehouse Supervisor".contentEquals(post.getText()));

        assertEquals("Warehouse Supervisor", post.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Han Meimei", DataUtils.getString(list.getAdapter().getItem(0), "userName"));
    }
}
