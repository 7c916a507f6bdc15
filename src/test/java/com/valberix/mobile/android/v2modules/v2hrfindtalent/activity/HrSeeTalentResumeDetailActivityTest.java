/*
 * Robolectric tests of the recruiter's view of one talent's resume, each run on a fresh stub
 * server seeded from the same file. The setup logs in a recruiter, saves a certified enterprise
 * and a post, and then registers a talent who applies to that post. It then logs back in as the
 * recruiter and keeps the application record. openResume opens the screen for that resume and
 * application and waits until the name and bottom bar show. The tests then check the contact
 * notice, moving the application to unfit, the permission gate on calling, and the forms the
 * interview and push buttons open.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.htalentmng.activity.PushTalentActivity;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrSeeTalentResumeDetailActivityTest {

    private StubServer server;
    /**
     * The application record created in setup; its id identifies the application to the screen and
     * to the interview form.
     */
    private Map<String, Object> chance;

    @Before
    public void aTalentAppliedToACertifiedRecruitersPost() throws Exception {
        // A new server is started before every test and stopped after it, so each test sees only
        // the records its own setup made.
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000071", "1");
        // The enterprise is saved with the certification and circle flags set to "1", which this
        // setup relies on for a certified recruiter.
        ModuleData.post("/mobile/mod200/entp/saveEntpInfo.do", ModuleData.params().add("entName", "Dock Nine")
                .add("entpCertPsSt", "1").add("hrPubCircleSt", "1"));
        String postId = (String) ModuleData.record(ModuleData.post("/mobile/mod200/post/savePost.do",
                ModuleData.params().add("postName", "Crane Operator"))).get("id");
        HrSide.talent(server, "13900000072", "userName", "Sun Hao");
        ModuleData.post("/mobile/mod200/recruit/deliverResume.do", ModuleData.params().add("postIds", postId));
        // The talent's registration and application switch the session, so the recruiter must log
        // in again before the screen opens.
        TalentAccount.login("13900000071");
        // On a fresh server the talent's application is the only recruit record, so the first one
        // is it.
        chance = server.records("recruit").get(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HrSeeTalentResumeDetailActivity openResume() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), HrSeeTalentResumeDetailActivity.class)
                .putExtra("resumeId", (String) server.records("resume").get(0).get("id"))
                .putExtra("chanceId", (String) chance.get("id")).putExtra("userName", "Sun Hao");
        HrSeeTalentResumeDetailActivity resume = Robolectric.buildActivity(HrSeeTalentResumeDetailActivity.class, intent).setup().get();
        Ui.waitForText(resume, "Sun Hao");
        // The bottom action bar showing marks that the resume and the application state have both
        // loaded.
        TestServer.waitFor(() -> resume.findViewById(R.id.ll_resume_bottom).getVisibility() == View.VISIBLE);
        // Checked on every opening, so each test starts from a resume whose audit access area is
        // visible.
        assertEquals(View.VISIBLE, resume.findViewById(R.id.fl_audit_access).getVisibility());
        return resume;
    }

    @Test
    public void aRecruiterWithTwoOpenPostsMayContactTheTalent() throws Exception {
        // A second post is saved before opening, so the recruiter has two open posts when the
        // screen loads.
        ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postName", "Tally Clerk"));
        HrSeeTalentResumeDetailActivity resume = openResume();

        assertEquals(View.GONE, resume.findViewById(R.id.tv_no_sure_text).getVisibility());
    }

    @Test
    public void markingTheResumeUnfitMovesTheApplicationToUnfit() throws Exception {
        HrSeeTalentResumeDetailActivity resume = openResume();
        resume.findViewById(R.id.ll_buheshi_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_pos).performClick();
        // The wait ends only when the stored flow status becomes "6", the status this test names
        // unfit.
        TestServer.waitFor(() -> "6".equals(server.records("recruit").get(0).get("recruitFlowStatus")));
    }

    @Test
    public void theTalentIsCalledOnlyOnceTheCallPermissionIsGranted() throws Exception {
        // Confirms an order for a price packet and marks it paid on the stub server before the
        // resume opens.
        ModuleData.post("/asite/orderedpro/confirmOrder.do", ModuleData.params().add("pricepacketId", "900202"));
        server.markPaid((String) server.records("order").get(0).get("id"));
        HrSeeTalentResumeDetailActivity resume = openResume();
        shadowOf(resume.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // With the call permission denied, confirming the call yields a permission request instead
        // of a dial.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Ui.confirmCall(resume, R.id.ll_call_layout).getAction());

        shadowOf(resume.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once granted, the same confirmation dials the talent's number from setup.
        assertEquals("tel:13900000072", Ui.confirmCall(resume, R.id.ll_call_layout).getDataString());
    }

    @Test
    public void theInterviewAndPushButtonsOpenTheirFormsForThisResume() throws Exception {
        HrSeeTalentResumeDetailActivity resume = openResume();
        resume.findViewById(R.id.ll_tongzhi_layout).performClick();
        Intent notice = shadowOf(resume).getNextStartedActivity();
        assertEquals(HrInterviewActivity.class.getName(), notice.getComponent().getClassName());
        // The interview form receives this application's id, so it acts on the application the
        // resume was opened for.
        assertEquals(chance.get("id"), notice.getStringExtra("chanceId"));
        resume.findViewById(R.id.ll_tuijian_layout).performClick();
        assertEquals(PushTalentActivity.class.getName(), shadowOf(resume).getNextStartedActivity().getComponent().getClassName());
    }
}
