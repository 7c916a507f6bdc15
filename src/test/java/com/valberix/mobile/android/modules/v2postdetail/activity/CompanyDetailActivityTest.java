/*
 * Tests the company detail screen against a StubServer seeded from seed.json, using seeded company
 * 900001. The screen loads its data asynchronously, so each test waits with TestServer.waitFor
 * until the text views it reads are filled before asserting. The first test follows the company's
 * post list into HrPostDetailActivity, and the second checks that a refused praise changes neither
 * the shown count nor the server's records.
 */
package com.valberix.mobile.android.modules.v2postdetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheCompanysOpenPostsAndOpensOne() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), CompanyDetailActivity.class)
                .putExtra("entpId", "900001").putExtra("entpName", "Harbor Logistics");
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        final TextView count = (TextView) activity.findViewById(R.id.now_post);
        final TextView name = (TextView) activity.findViewById(R.id.tv_entp_name);
        // The company and its posts come in two loads.
        TestServer.waitFor(() -> count.getText().length() > 0 && name.getText().length() > 0);

        // The seeded company has one open post.
        assertEquals("1", count.getText().toString());
        assertEquals("Harbor Logistics Co., Ltd.", name.getText().toString());
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.ll_style_list);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrPostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("900101", post.getStringExtra("postId"));
        // Opening a post also finishes the company screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPraiseTheServerRefusesLeavesTheCountAsItWas() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), CompanyDetailActivity.class).putExtra("entpId", "900001");
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.tv_entp_name);
        final TextView praises = (TextView) activity.findViewById(R.id.tv_good_count);
        TestServer.waitFor(() -> name.getText().length() > 0);
        // The praise count as shown before the tap, kept for comparison.
        String shown = praises.getText().toString();

        // Nobody is logged in: the server takes no praise.
        activity.findViewById(R.id.iv_point_good).performClick();
        TestServer.waitFor(() -> !shown.equals(praises.getText().toString()));

        assertEquals(shown, praises.getText().toString());
        // An empty entpPraise record list shows the server stored no praise.
        assertTrue(server.records("entpPraise").isEmpty());
    }
}
