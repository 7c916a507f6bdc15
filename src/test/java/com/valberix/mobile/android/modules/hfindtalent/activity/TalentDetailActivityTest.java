/*
 * Checks the talent detail screen against a stub backend seeded with one resume. The screen loads
 * that resume by id, shows its name and expected post, and guards the interview and call actions.
 * The interview button opens the notice form only when the recruiter's company carries the
 * approved review status; otherwise it shows a toast. Calling leads to a permission request until
 * CALL_PHONE is granted. open builds the screen from the same extras every time and returns only
 * once the name has arrived from the backend.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.htalentmng.activity.InterviewNotifyActivity;
import com.valberix.mobile.android.ui.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentDetailActivityTest {

    private StubServer server;

    @Before
    public void recruiterAndAResume() throws Exception {
        // The seed gives the backend one resume whose id matches the resumeId extra used by open;
        // its mobile is the number the call test expects to dial.
        Path seed = Files.createTempFile("talent", ".json");
        Files.write(seed, "{\"resume\":[{\"id\":\"820001\",\"userId\":\"820101\",\"userName\":\"Wang Fang\",\"expectPost\":\"Cook\",\"mobile\":\"13900000082\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(seed.toString());
        // Registers the recruiter without logging in; the tests that need a signed-in company log
        // in themselves.
        TalentAccount.register(server, "13800000013", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Opens the detail screen for the seeded resume with both action buttons visible, and returns
     * once the loaded name is shown.
     */
    private static TalentDetailActivity open() throws InterruptedException {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentDetailActivity.class).putExtra("resumeId", "820001")
                .putExtra("telentId", "820101").putExtra("name", "Wang Fang").putExtra("id_talent_op_mianshi", View.VISIBLE)
                .putExtra("id_talent_op_call", View.VISIBLE);
        TalentDetailActivity activity = Robolectric.buildActivity(TalentDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.talent_de_tv_name);
        // contentEquals compares against the CharSequence directly, so the wait works whatever
        // text type the view holds.
        TestServer.waitFor(() -> "Wang Fang".contentEquals(name.getText()));
        return activity;
    }

    @Test
    public void showsTheResumeAndHoldsTheInterviewUntilTheCompanyIsApproved() throws Exception {
        TalentDetailActivity activity = open();
        final TextView name = (TextView) activity.findViewById(R.id.talent_de_tv_name);

        assertEquals("Wang Fang", name.getText().toString());
        assertEquals("Cook", ((TextView) activity.findViewById(R.id.tv_cur_position)).getText().toString());
        activity.findViewById(R.id.bt_talent_op_mianshi).performClick();
        // A null next activity shows that the click was refused.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("亲，请先上传营业执照和企业视频，并且完成审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRecruiterOfAnApprovedCompanyMaySendTheInterviewNotice() throws Exception {
        // Logs in so the company posted next is made as this recruiter.
        TalentAccount.login("13800000013");
        // The backend's approval of the licence and video, as its reviewers leave it.
        ModuleData.post("/mobile/mod106/entp/initEntp.do", ModuleData.params().add("entName", "Harbor").add("authProcessStatus", "2"));
        TalentDetailActivity activity = open();
        activity.findViewById(R.id.bt_talent_op_mianshi).performClick();
        assertEquals(InterviewNotifyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Ui.confirmCall returns the intent the call button leads to: a permission request while
     * CALL_PHONE is denied, and a dial of the seeded mobile once it is granted.
     */
    @Test
    public void theTalentIsCalledOnlyOnceTheCallPermissionIsGranted() throws Exception {
        TalentAccount.login("13800000013");
        ModuleData.post("/mobile/mod106/entp/initEntp.do", ModuleData.params().add("entName", "Harbor").add("authProcessStatus", "2"));
        TalentDetailActivity activity = open();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Ui.confirmCall(activity, R.id.bt_talent_op_call).getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The tel URI carries the mobile from the seeded resume.
        assertEquals("tel:13900000082", Ui.confirmCall(activity, R.id.bt_talent_op_call).getDataString());
    }
}
