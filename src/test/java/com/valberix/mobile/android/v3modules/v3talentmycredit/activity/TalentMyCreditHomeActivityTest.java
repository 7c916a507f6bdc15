/*
 * Tests the credit home screen for a talent whose score the setup saves as 680 through the app's
 * own request. The first test checks that the score shows and that the skill button starts the
 * skill-proof screen. The second follows that screen through the photo picker and checks the
 * camera intent. It runs with Android's StrictMode app defaults switched on and a MediaStore
 * provider registered.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.activity.HRUserTwoStepActivityTest;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentMyCreditHomeActivityTest {

    private StubServer server;

    @Before
    public void aTalentWithACreditScore() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13900000261");
        // Saved before any screen is built, so the credit screen's first load reads 680.
        ModuleData.post("/mobile/mod200/user/saveTalentInfo.do", ModuleData.params().add("evalScore", "680"));
    }

    @After
    public void stopServer() {
        // The second test turns on StrictMode's app defaults; resetting to LAX keeps them out of
        // tests run later in the same VM.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        server.stop();
    }

    @Test
    public void theCreditFileShowsTheScoreAndOpensTheSkillProofs() throws Exception {
        TalentMyCreditHomeActivity credit = Robolectric.buildActivity(TalentMyCreditHomeActivity.class).setup().get();
        TextView score = (TextView) credit.findViewById(R.id.number_credit_id);
        TestServer.waitFor(() -> "680".contentEquals(score.getText()));
        assertEquals("680", score.getText().toString());

        credit.findViewById(R.id.credit_skill_id).performClick();
        assertEquals(TalentMyCreditDetailsSkillActivity.class.getName(),
                TalentAccount.nextStarted(credit).getComponent().getClassName());
    }

    @Test
    public void aCreditProofPhotoIsTakenFromTheSkillProofs() throws Exception {
        // Registers HRUserTwoStepActivityTest's MediaScanner under MediaStore's authority, so
        // MediaStore calls made by the photo code reach a provider.
        Robolectric.setupContentProvider(HRUserTwoStepActivityTest.MediaScanner.class, MediaStore.AUTHORITY);
        // What Android sets when it starts the app: file:// addresses handed out throw from target 24 on.
        StrictMode.initVmDefaults(BaseApplication.getInstance().getApplicationInfo());
        TalentMyCreditHomeActivity credit = Robolectric.buildActivity(TalentMyCreditHomeActivity.class).setup().get();
        credit.findViewById(R.id.credit_skill_id).performClick();
        // The skill screen is built from the intent the credit screen started, so it gets the same
        // extras.
        TalentMyCreditDetailsSkillActivity skill = Robolectric.buildActivity(TalentMyCreditDetailsSkillActivity.class,
                TalentAccount.nextStarted(credit)).setup().get();
        List<Fragment> fragments = skill.getSupportFragmentManager().getFragments();
        // The newest fragment's imgId0 field is set once its data has loaded, and only then is the
        // photo slot tapped.
        TestServer.waitFor(() -> ReflectionHelpers.getField(fragments.get(fragments.size() - 1), "imgId0") != null);
        skill.findViewById(R.id.relativeLayout1).performClick();
        // Taps the camera entry of the picker dialog that the slot opened.
        ScreenSession.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();

        Intent camera = shadowOf(skill).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output target must end in image.jpg; the StrictMode defaults set above are in force
        // while this intent is started.
        assertEquals("image.jpg", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
    }
}
