/*
 * Checks that delivering a resume from the post detail screen, after confirming the dialog,
 * records one application for the shown post on the stub server and shows the delivered button.
 * Setup starts the server from seed data, registers and logs in a talent and saves a resume. The
 * server is stopped after each test.
 */
package com.valberix.mobile.android.modules.tfindjob.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    private StubServer server;

    @Before
    public void talentWithAResume() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        BaseApplication app = BaseApplication.getInstance();
        TalentAccount.register(server, "13800000061", "0");
        TalentAccount.login("13800000061");
        new TalentUserOneStepBpo(app).saveResumeData("Zhang", "Fudan", "Clerk", "04", "06");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void deliversTheResumeToTheShownPostAfterConfirming() throws Exception {
        // The post id put here is the one expected back in the recruit record below.
        Intent intent = new Intent(BaseApplication.getInstance(), PostDetailActivity.class)
                .putExtra("postId", "900101").putExtra("postName", "Warehouse Supervisor");
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.bt_post_op_toudi).performClick();
        // The delivery button opens a confirm dialog, and the test taps its positive button to go
        // on with the delivery.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // The record appearing and the delivered button turning visible are awaited separately,
        // since they need not happen at the same moment.
        TestServer.waitFor(() -> !server.records("recruit").isEmpty());
        TestServer.waitFor(() -> activity.findViewById(R.id.bt_post_op_yitoudi).getVisibility() == View.VISIBLE);

        List<Map<String, Object>> applications = server.records("recruit");
        // Exactly one record shows that a single confirm produced a single delivery.
        assertEquals(1, applications.size());
        assertEquals("900101", applications.get(0).get("postId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_post_op_yitoudi).getVisibility());
    }
}
