package com.valberix.mobile.android.modules.hcircle.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.widget.swipe.SwipePullListView;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hcircle.activity.HrAddCircleActivity;
import com.valberix.mobile.android.modules.start.activity.HrMainActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrCircleFragmentTest {

    private StubServer server;

    @Before
    public void recruiterOfAnApprovedCompany() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000034", "1");
        TalentAccount.login("13800000034");
        // The backend's approval of the licence and video, as its reviewers leave it.
        ModuleData.post("/mobile/mod106/entp/initEntp.do", ModuleData.params().add("entName", "Harbor").add("authProcessStatus", "2"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void createsACircleOnceTheCompanyIsApprovedAndListsIt() throws Exception {
        HrMainActivity activity = Robolectric.buildActivity(HrMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_circle_hr).performClick();
        TestServer.waitFor(() -> list(activity) != null);
        activity.findViewById(R.id.icon_add).performClick();
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        HrAddCircleActivity form = Robolectric.buildActivity(HrAddCircleActivity.class, add.intent).setup().get();
        ((ValidEditText) form.findViewById(R.id.et_circle_name)).setText("Warehouse");
        form.findViewById(R.id.icon_save).performClick();
        shadowOf(activity).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestServer.waitFor(() -> list(activity).getAdapter().getCount() > 1);

        assertEquals("Warehouse", server.records("circle").get(0).get("circleName"));
        ListView circles = list(activity);
        assertEquals("Warehouse", ((TextView) circles.getAdapter().getView(1, null, circles).findViewById(android.R.id.text1)).getText().toString());
    }

    private static ListView list(HrMainActivity activity) {
        SwipePullListView view = (SwipePullListView) activity.findViewById(R.id.swipe_pull_refresh_list);
        return view == null || view.getRefreshableView().getAdapter() == null ? null : view.getRefreshableView();
    }
}
