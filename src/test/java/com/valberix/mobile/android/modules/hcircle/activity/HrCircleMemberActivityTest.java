/*
 * Checks that adding a member from a recruiter's circle screen saves it on the stub server under
 * the circle's id and shows it in the member list. The recruiter is registered against a fresh
 * StubServer before the test, and the server is stopped after it. The circle screen opens the add
 * form for a result; the test builds that form from the captured intent, fills and saves it, then
 * hands the form's result back to the circle screen so it reloads its list.
 */
package com.valberix.mobile.android.modules.hcircle.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.widget.swipe.SwipePullListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrCircleMemberActivityTest {

    private StubServer server;

    @Before
    public void registerRecruiter() throws Exception {
        // Started with no seed path, so the only data is what this test creates.
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000004", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void addsAnAccountToTheCircleAndListsIt() throws Exception {
        Intent open = new Intent(BaseApplication.getInstance(), HrCircleMemberActivity.class)
                .putExtra("circleId", "700001").putExtra("circleName", "Warehouse").putExtra("totalPleNumber", "0");
        HrCircleMemberActivity circle = Robolectric.buildActivity(HrCircleMemberActivity.class, open).setup().get();
        // Final so the lambdas below can read it while waiting.
        final ListView members = ((SwipePullListView) circle.findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView();
        // The add button is used only after the first load has set the adapter.
        TestServer.waitFor(() -> members.getAdapter() != null);

        circle.findViewById(R.id.icon_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(circle).getNextStartedActivityForResult();
        // Built from the captured intent, so the form gets the circle's extras just as the circle
        // screen passed them.
        HrAddCircleMemberActivity form = Robolectric.buildActivity(HrAddCircleMemberActivity.class, add.intent).setup().get();
        ((ValidEditText) form.findViewById(R.id.et_member_name)).setText("Li Lei");
        ((ValidEditText) form.findViewById(R.id.et_login_number)).setText("13900000005");
        ((ValidEditText) form.findViewById(R.id.et_member_password)).setText("pass123");
        form.findViewById(R.id.icon_save).performClick();
        // Separately built activities do not pass results to each other, so the form's result code
        // and intent are delivered to the circle screen by hand.
        shadowOf(circle).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Waits for a second row, as the added member is read from position 1.
        TestServer.waitFor(() -> members.getAdapter().getCount() > 1);

        // The saved record holds the login number as memberAct and the circle id from the opening
        // intent.
        assertEquals("13900000005", server.records("circleMember").get(0).get("memberAct"));
        assertEquals("700001", server.records("circleMember").get(0).get("circleId"));
        TextView row = (TextView) members.getAdapter().getView(1, null, members).findViewById(android.R.id.text1);
        assertEquals("Li Lei", row.getText().toString());
    }
}
