package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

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
public class TalentDynamicPublishTopTicActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000308");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPublishedPostReachesTheCareerCircle() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentDynamicPublishTopTicActivity.class).putExtra("action", "发布动态");
        TalentDynamicPublishTopTicActivity publish = Robolectric.buildActivity(TalentDynamicPublishTopTicActivity.class, intent).setup().get();
        TestServer.waitFor(() -> publish.findViewById(R.id.et_content) != null);
        ((EditText) publish.findViewById(R.id.et_content)).setText("First week at the warehouse");
        publish.findViewById(R.id.right_text_btn).performClick();
        TestServer.waitFor(() -> !server.records("dynamic").isEmpty());

        Map<String, Object> post = server.records("dynamic").get(0);
        assertEquals("First week at the warehouse", post.get("dynamicContent"));
        assertEquals(BaseApplication.getUserInfo().getId(), post.get("userId"));
    }
}
