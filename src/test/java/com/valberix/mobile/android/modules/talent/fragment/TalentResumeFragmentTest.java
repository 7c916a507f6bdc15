/*
 * Checks, on a Robolectric-built main screen, that the resume tab shows a resume saved before the
 * screen opens, and that sharing it hands the resume's share page and name to the share panel.
 * Each test starts a stub server from the seed data, registers and logs in one talent, and saves a
 * resume through the app's own business object; afterwards the server is stopped. The nested
 * SharePanel shadow replaces the share library's setters and show call, so the test can read what
 * the app handed over. Each UI check first waits until the loaded value appears.
 */
package com.valberix.mobile.android.modules.talent.fragment;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.activity.TalentMainActivity;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.sharesdk.onekeyshare.OnekeyShare;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentResumeFragmentTest {

    private StubServer server;

    @Before
    public void talentWithAResume() throws Exception {
        // A fresh server per test keeps records such as resume from carrying over between tests,
        // and stopServer stops it after each one.
        server = StubServer.start("stubs/server/data/seed.json");
        BaseApplication app = BaseApplication.getInstance();
        // Registration comes before login for the same number, and the resume is saved only after
        // the login.
        TalentAccount.register(server, "13800000065", "0");
        TalentAccount.login("13800000065");
        new TalentUserOneStepBpo(app).saveResumeData("Zhang", "Fudan", "Clerk", "04", "06");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theResumeTabShowsTheSavedResume() throws Exception {
        TalentMainActivity activity = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_my_resume).performClick();
        // Waits until the name field reads Zhang; asserting straight after the click could read
        // the field before the load fills it.
        TestServer.waitFor(() -> "Zhang".equals(text(activity, R.id.talent_de_tv_name)));

        assertEquals("Zhang", text(activity, R.id.talent_de_tv_name));
        assertEquals("Clerk", text(activity, R.id.tv_expect_position));
    }

    @Test
    @Config(shadows = SharePanel.class, instrumentedPackages = "cn.sharesdk.onekeyshare")
    public void sharingTheResumeHandsItsPageAndNameToTheSharePanel() throws Exception {
        // The static field is cleared first, so a value left from an earlier run cannot satisfy
        // the wait below.
        SharePanel.shown = null;
        TalentMainActivity activity = Robolectric.buildActivity(TalentMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_my_resume).performClick();
        TestServer.waitFor(() -> "Zhang".equals(text(activity, R.id.talent_de_tv_name)));
        activity.findViewById(R.id.icon_share).performClick();
        // Waits until the app has called show on the shadowed panel, which is what sets shown.
        TestServer.waitFor(() -> SharePanel.shown != null);

        // The resume id is read from the server record, so the expected link is the base URL plus
        // /share/resume/ plus that id; an id of 42 would give base/share/resume/42.
        String resumeId = (String) server.records("resume").get(0).get("id");
        assertEquals(server.baseUrl() + "/share/resume/" + resumeId, SharePanel.shown.url);
        assertEquals("Zhang", SharePanel.shown.title);
    }

    /** Keeps what the app hands to the share stand-in (OnekeyShare) when it shows it. */
    @Implements(value = OnekeyShare.class, isInAndroidSdk = false)
    public static class SharePanel {
        /**
         * Set by show to the instance that received the title and url; it is static because the
         * app creates the instance, not the test.
         */
        public static SharePanel shown;
        public String title, url;

        @Implementation
        protected void setTitle(String title) {
            this.title = title;
        }

        @Implementation
        protected void setUrl(String url) {
            this.url = url;
        }

        @Implementation
        protected void show(Context context) {
            shown = this;
        }
    }

    /**
     * Returns null instead of throwing when the view is not in the layout yet, so the waitFor
     * conditions can poll before the tab has built its views.
     */
    private static String text(TalentMainActivity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
