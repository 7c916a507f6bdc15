package com.valberix.mobile.android.v3modules.talentnpost.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TanlentNearbyPostActivityTest {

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
    public void theNearbyPostsAreListedAndOneOpensItsDetail() throws Exception {
        TanlentNearbyPostActivity nearby = Robolectric.buildActivity(TanlentNearbyPostActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) nearby.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> !TalentAccount.rows(list, "postName").isEmpty());

        int row = TalentAccount.rows(list, "postName").indexOf("Android Developer");
        ListView rows = (ListView) list.getRefreshableView();
        rows.performItemClick(rows.getAdapter().getView(row + 1, null, rows), row + 1, row + 1);
        Intent detail = TalentAccount.nextStarted(nearby);
        assertEquals(HrPostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("900102", detail.getStringExtra("postId"));
    }
}
