package com.valberix.mobile.android.v3modules.v3talentsearchjob.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentPickJobNoTypeActivityTest {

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
    public void theInternshipSearchListsTheOpenPostsWithNoWorkTypeFilterLeft() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentPickJobNoTypeActivity.class)
                .putExtra("natureWork", "03").putExtra("title", "实习").putExtra("workNature", "实习");
        TalentPickJobNoTypeActivity search = Robolectric.buildActivity(TalentPickJobNoTypeActivity.class, intent).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) search.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> TalentAccount.rows(list, "postName").size() == 3);

        assertEquals("[UI Design Intern, Android Developer, Warehouse Supervisor]", TalentAccount.rows(list, "postName").toString());
        assertEquals("", search.getParamString("workNature"));
    }
}
