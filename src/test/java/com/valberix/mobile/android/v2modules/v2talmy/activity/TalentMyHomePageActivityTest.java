/*
 * Tests the talent's own homepage preview, with a logged-in talent whose resume is seeded. The
 * page shows the seeded name, and it keeps the wishes section visible when a personality label is
 * saved without a signature. Sharing hands a resume URL to the share panel. The share test runs
 * with the SharePanel shadow and reads the content it captures in a static field.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragmentTest.SharePanel;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentMyHomePageActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000311");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theTalentPreviewsHisHomepageAsOthersSeeIt() throws Exception {
        TalentMyHomePageActivity page = Robolectric.buildActivity(TalentMyHomePageActivity.class).setup().get();
        TestServer.waitFor(() -> page.findViewById(R.id.tv_user_name) != null
                && "Li Lei".equals(((TextView) page.findViewById(R.id.tv_user_name)).getText().toString()));
        assertEquals("Li Lei", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aLabelWithoutASignatureKeepsTheWishesSectionShown() throws Exception {
        // Saving only a label, with no signature, sets up the case where one is present and the
        // other is empty.
        ModuleData.post("/mobile/mod200/resume/editExpectInfo.do", ModuleData.params().add("personalityLabel", "Patient"));
        TalentMyHomePageActivity page = Robolectric.buildActivity(TalentMyHomePageActivity.class).setup().get();
        // the section is judged once the lists are bound, after the page's data
        TestServer.waitFor(() -> page.findViewById(R.id.id_gv_certificate) != null
                && ((AdapterView<?>) page.findViewById(R.id.id_gv_certificate)).getAdapter() != null);

        // The wishes section must stay visible when a label is set, even though there is no
        // signature.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_post_mttext).getVisibility());
    }

    @Test
    @Config(shadows = SharePanel.class, instrumentedPackages = "cn.sharesdk.onekeyshare")
    public void sharingTheHomepageHandsTheResumePageToTheSharePanel() throws Exception {
        // shown is static, so it is cleared first; a value left over from another test would end
        // the wait at once.
        SharePanel.shown = null;
        TalentMyHomePageActivity page = Robolectric.buildActivity(TalentMyHomePageActivity.class).setup().get();
        TestServer.waitFor(() -> page.findViewById(R.id.tv_user_name) != null
                && "Li Lei".equals(((TextView) page.findViewById(R.id.tv_user_name)).getText().toString()));
        page.findViewById(R.id.icon_share).performClick();
        // The share reaches the panel asynchronously, so the test waits for a captured value.
        TestServer.waitFor(() -> SharePanel.shown != null);

        // The first resume record belongs to the logged-in talent.
        String resumeId = (String) server.records("resume").get(0).get("id");
        // The expected link is the stub server's base URL, then the share path, then the resume
        // id.
        assertEquals(server.baseUrl() + "/share/resume/" + resumeId, SharePanel.shown.url);
    }
}
