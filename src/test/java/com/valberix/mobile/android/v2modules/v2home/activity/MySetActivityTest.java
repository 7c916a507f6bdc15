/*
 * Checks the settings screen and the pages it leads to: row titles and read-outs, cache clearing,
 * the update mark, the rating, feedback, about and account pages, logging out, and switching role
 * to job seeking or recruiting. Before each test a seeded stub server starts and a talent with a
 * resume logs in. The settings helper opens the screen and waits for its layout. tap clicks a
 * row's inner layout and returns the intent that started. rowText reads a row's right-hand text.
 * Started activities are never run on their own; tests inspect the captured intent or build the
 * next activity from it.
 */
package com.valberix.mobile.android.v2modules.v2home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.system.activity.AboutOwerActivity;
import com.valberix.mobile.android.modules.system.activity.FeedBackActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2common.activity.AcountManagerActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.AlterPasswordActivity;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2login.activity.HrApplyForCertificationFirActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2talhome.activity.TalentNoLoginHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest {
    /**
     * Stub backend started from the seed file before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // The phone number given here is the one the account page test expects to see.
        TalentAccount.loggedInWithResume(server, "13800000306");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static MySetActivity settings() throws Exception {
        // Opens with an int extra "data" of 1. The logout row is then awaited as the point at
        // which the layout is ready for lookups.
        Intent intent = new Intent(BaseApplication.getInstance(), MySetActivity.class).putExtra("data", 1);
        MySetActivity settings = Robolectric.buildActivity(MySetActivity.class, intent).setup().get();
        TestServer.waitFor(() -> settings.findViewById(R.id.rl_loginout_layout) != null);
        return settings;
    }

    /** Taps the settings row and answers the page it opens. */
    private static Intent tap(MySetActivity settings, int row) throws Exception {
        // Every row is an included layout sharing inner ids, so the row id is resolved first and
        // rl_item_layout is looked up inside it.
        settings.findViewById(row).findViewById(R.id.rl_item_layout).performClick();
        return TalentAccount.nextStarted(settings);
    }

    private static String rowText(MySetActivity settings, int row) {
        // Reads the first right-hand text of the given row, such as the cache size or the version.
        return ((TextView) settings.findViewById(row).findViewById(R.id.tv_item_r1)).getText().toString();
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsWhatIsLeft() throws Exception {
        // A 4096-byte file in the app's cache directory gives clearing something to delete and
        // gives the cache row a nonzero size to show beforehand.
        File cached = new File(BaseApplication.getInstance().getCacheDir(), "thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        MySetActivity settings = settings();
        // Captured before the click so the row's text can be compared once clearing has run.
        String before = rowText(settings, R.id.it_clear_cache);
        // Clicked directly rather than through tap, because clearing is not expected to start an
        // activity that nextStarted could return.
        settings.findViewById(R.id.it_clear_cache).findViewById(R.id.rl_item_layout).performClick();

        assertFalse(cached.exists());
        assertFalse(before.equals(rowText(settings, R.id.it_clear_cache)));
        // The update row still reads the version string after the cache is cleared.
        assertEquals("3.5.0", rowText(settings, R.id.it_check_update));
    }

    @Test
    public void theUpdateRowMarksNoNewVersionWhileNoneIsKnown() throws Exception {
        MySetActivity settings = settings();
        TextView mark = (TextView) settings.findViewById(R.id.it_check_update).findViewById(R.id.tv_item_r2);
        // Index 0 of getCompoundDrawables is the left drawable, and null means no new-version
        // mark. The same check after the tap shows that tapping update with no known version adds
        // none.
        assertNull(mark.getCompoundDrawables()[0]);
        settings.findViewById(R.id.it_check_update).findViewById(R.id.rl_item_layout).performClick();
        assertNull(mark.getCompoundDrawables()[0]);
    }

    @Test
    public void theRowsShowWhatTheyOpenAndTheCacheAndVersionTheyRead() throws Exception {
        MySetActivity settings = settings();
        int[] rows = {R.id.it_switch_role, R.id.it_account_manager, R.id.it_clear_cache, R.id.it_check_update, R.id.it_grade,
                R.id.it_suggest_feedback, R.id.it_about_ower};
        String[] titles = {"人才版", "账户管理", "清除缓存", "检查更新", "应用评分", "意见反馈", "关于我们"};
        // rows and titles are paired by index, so both arrays must keep the same length and order.
        // A row id that is not found makes findViewById return null and the test fail with an
        // exception.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(titles[i], ((TextView) settings.findViewById(rows[i]).findViewById(R.id.tv_item_title)).getText().toString());
        }
        assertEquals(View.VISIBLE, settings.findViewById(R.id.it_clear_cache).findViewById(R.id.tv_item_r1).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.it_check_update).findViewById(R.id.tv_item_r1).getVisibility());
    }

    @Test
    public void theRowsOpenFeedbackAboutAndTheStoresRatingPage() throws Exception {
        MySetActivity settings = settings();
        // The feedback intent must carry the row's title as its "title" extra.
        Intent feedback = tap(settings, R.id.it_suggest_feedback);
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("意见反馈", feedback.getStringExtra("title"));
        Intent about = tap(settings, R.id.it_about_ower);
        assertEquals(AboutOwerActivity.class.getName(), about.getComponent().getClassName());
        // The about page is built from the captured intent so its header text can be checked.
        AboutOwerActivity page = Robolectric.buildActivity(AboutOwerActivity.class, about).setup().get();
        assertEquals("关于星途网", ((TextView) page.findViewById(R.id.tv_common_title)).getText().toString());
        Intent rate = tap(settings, R.id.it_grade);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating is a plain ACTION_VIEW on a market: URI built from the package name, so only the
        // intent is checked and no store app is involved.
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());
    }

    @Test
    public void theAccountPageShowsThePhoneAndLeadsToThePasswordChange() throws Exception {
        Intent account = tap(settings(), R.id.it_account_manager);
        assertEquals(AcountManagerActivity.class.getName(), account.getComponent().getClassName());
        AcountManagerActivity page = Robolectric.buildActivity(AcountManagerActivity.class, account).setup().get();
        // The account page fills its rows after it opens, so the test waits for the password row
        // before reading.
        TestServer.waitFor(() -> page.findViewById(R.id.st_qlter_password) != null);
        // The phone row's text must be the number the talent logged in with during setup.
        assertEquals("13800000306", ((TextView) page.findViewById(R.id.st_phone_number).findViewById(R.id.tv_sel_text)).getText().toString());
        page.findViewById(R.id.st_qlter_password).findViewById(R.id.rl_sel_layout).performClick();
        assertEquals(AlterPasswordActivity.class.getName(), TalentAccount.nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void aTalentWithAResumeSwitchingToJobSeekingOpensHisHome() throws Exception {
        // Logs in again by phone before building the role page, which is created without an
        // intent.
        TalentAccount.login("13800000306");
        SwitchUserRoleActivity role = Robolectric.buildActivity(SwitchUserRoleActivity.class).setup().get();
        TestServer.waitFor(() -> role.findViewById(R.id.btn_findjob) != null);
        role.findViewById(R.id.btn_findjob).performClick();
        // A talent with a resume is taken straight to the logged-in talent home.
        assertEquals(TalentLoginedHomeActivity.class.getName(), TalentAccount.nextStarted(role).getComponent().getClassName());
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensTheGuestHome() throws Exception {
        MySetActivity settings = settings();
        settings.findViewById(R.id.rl_loginout_layout).performClick();

        // Logging out leaves BaseApplication with no user and starts the guest home.
        assertNull(BaseApplication.getUserInfo());
        assertEquals(TalentNoLoginHomeActivity.class.getName(), TalentAccount.nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void switchingToRecruiterLeadsToTheCertificationUntilTheCompanyIsCertified() throws Exception {
        SwitchUserRoleActivity role = Robolectric.buildActivity(SwitchUserRoleActivity.class).setup().get();
        TestServer.waitFor(() -> role.findViewById(R.id.btn_findtalent) != null);
        role.findViewById(R.id.btn_findtalent).performClick();

        Intent next = TalentAccount.nextStarted(role);
        assertEquals(HrApplyForCertificationFirActivity.class.getName(), next.getComponent().getClassName());
        // The certification page is told, through a "from" extra of "switch", that it was reached
        // by switching role.
        assertEquals("switch", next.getStringExtra("from"));

        // Creates a company for the current user through the module endpoints. The next post then
        // writes the status fields set by the backend's approval.
        ModuleData.post("/mobile/mod106/entp/initEntp.do", ModuleData.params().add("entName", "Harbor"));
        // The backend's approval of the licence and video, as its reviewers leave it.
        ModuleData.post("/mobile/mod106/entp/saveEntp.do", ModuleData.params().add("authProcessStatus", "2").add("entpAuthStatus", "1"));
        // A new login and a new role page follow, so the second switch starts after the company
        // records have changed.
        TalentAccount.login("13800000306");
        SwitchUserRoleActivity again = Robolectric.buildActivity(SwitchUserRoleActivity.class).setup().get();
        TestServer.waitFor(() -> again.findViewById(R.id.btn_findtalent) != null);
        again.findViewById(R.id.btn_findtalent).performClick();
        // Once those statuses are saved, the same button leads to the recruiter home instead of
        // certification.
        assertEquals(HrLoginedHomeActivity.class.getName(), TalentAccount.nextStarted(again).getComponent().getClassName());
    }
}
