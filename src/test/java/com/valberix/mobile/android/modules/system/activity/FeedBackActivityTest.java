/*
 * Robolectric test that the feedback screen shows the title passed in its "title" extra and sends
 * the typed text. After the send button is pressed, the test waits for the activity to finish. It
 * then expects exactly one "suggest" record on the stub, holding the typed text.
 */
package com.valberix.mobile.android.modules.system.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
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

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private StubServer server;

    @Before
    public void registerUser() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000002", "0");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sendsTheReportOfAPostUnderItsTitle() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), FeedBackActivity.class).putExtra("title", "举报职位");
        final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        // The screen title must be the exact string passed in the extra.
        assertEquals("举报职位", ((TextView) activity.findViewById(R.id.tv_v_resume_detail_title_content)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_feed_back)).setText("这个职位是假的");
        activity.findViewById(R.id.btn_send).performClick();
        TestServer.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        List<Map<String, Object>> suggestions = server.records("suggest");
        // Exactly one record means a single press sent the feedback only once.
        assertEquals(1, suggestions.size());
        assertEquals("这个职位是假的", suggestions.get(0).get("suggest"));
    }
}
