package com.valberix.mobile.android.v2modules.v2school.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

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

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolActivityDetailActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000310");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTalentRegistersForACampusActivity() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), SchoolActivityDetailActivity.class).putExtra("activityId", "700001");
        SchoolActivityDetailActivity detail = Robolectric.buildActivity(SchoolActivityDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> detail.findViewById(R.id.tv_action_option) != null
                && "我要报名".equals(((TextView) detail.findViewById(R.id.tv_action_option)).getText().toString()));
        detail.findViewById(R.id.tv_action_option).performClick();
        TestServer.waitFor(() -> "已报名".equals(((TextView) detail.findViewById(R.id.tv_action_option)).getText().toString()));

        assertEquals(1, server.records("activityRegist").size());
        Map<String, Object> regist = server.records("activityRegist").get(0);
        assertEquals("700001", regist.get("activityId"));
        assertEquals("已报名", ((TextView) detail.findViewById(R.id.tv_action_option)).getText().toString());
    }
}
