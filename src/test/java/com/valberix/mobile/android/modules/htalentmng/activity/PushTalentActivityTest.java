/*
 * Robolectric test for pushing a talent's resume to a member of the recruiter's circle. Setup
 * registers a recruiter on a fresh StubServer and posts directly to the circle endpoints to create
 * one circle holding one member, so the screen's expandable list has one group with one child. The
 * test ticks that child, presses the top-right button and reads the "talentPush" record that the
 * stub stored.
 */
package com.valberix.mobile.android.modules.htalentmng.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTalentActivityTest {

    private StubServer server;

    @Before
    public void recruiterWithACircle() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000006", "1");
        // ModuleData.record turns the saveCircle response into the stored circle, and the member
        // post then links to it through that circle's id.
        Map<String, Object> circle = ModuleData.record(ModuleData.post("/mobile/mod106/circle/saveCircle.do",
                ModuleData.params().add("circleName", "Warehouse")));
        ModuleData.post("/mobile/mod106/circle/saveMember.do", ModuleData.params().add("circleId", circle.get("id"))
                .add("memberName", "Li Lei").add("memberAct", "13900000007").add("memberPsd", "pass123"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pushesTheTalentToTheCheckedCircleMember() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), PushTalentActivity.class)
                .putExtra("resumeId", "600001").putExtra("chanceId", "600002");
        // Resume id 600001 from the extras is expected back in the push record.
        PushTalentActivity activity = Robolectric.buildActivity(PushTalentActivity.class, intent).setup().get();
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandable_list);
        // The circle list fills in after setup() returns, so the test waits until the adapter
        // reports the one group created in setup before reading rows.
        TestServer.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);

        ExpandableListAdapter circles = list.getExpandableListAdapter();
        ((CheckBox) circles.getChildView(0, 0, true, null, list).findViewById(R.id.children_cb)).setChecked(true);
        activity.findViewById(R.id.right_text_btn).performClick();
        // Waits for the stub to store the push rather than for the activity to finish.
        TestServer.waitFor(() -> !server.records("talentPush").isEmpty());

        Map<String, Object> push = server.records("talentPush").get(0);
        assertEquals("Li Lei", push.get("memberNames"));
        assertEquals("600001", push.get("resumeId"));
    }
}
