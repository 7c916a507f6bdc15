/*
 * Tests the home feed's city filtering for both user types through the stub server. Each test logs
 * in, sets the stored city preference when needed, builds HomeActivity, and waits until an
 * expected name appears in the screen's text. The recruiter tests first log in as a seeker to
 * write resume data through the app's API classes. They then switch to a recruiter account,
 * because the recruiter's feed lists seekers' resumes. Server records persist across tests in this
 * class, so each test uses its own phone numbers.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import net.norrevo.callback.ResponseCallback;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.mine.api.MineService;
import app.net.resume.ResumeApiCalls;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePagerFragmentsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSeekersHomeFeedShowsTheJobsOfHisCity() throws Exception {
        ScreenSession.login(server, "13900000301", "0");
        // The preference holds the city name and code joined by an underscore; the feed uses the
        // code 310 to pick the jobs.
        PreferenceUtils.putString(R.string.key_city_name_code, "上海_310");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        // `waitForText` returns the screen's collected text once the target appears, so the
        // assertions below run on a loaded feed.
        String shown = Ui.waitForText(home, "Warehouse Supervisor");
        assertTrue(shown, shown.contains("Warehouse Supervisor"));
        // The seed holds a job in another city; its absence shows the feed filtered by city rather
        // than listing everything.
        assertFalse(shown, shown.contains("Android Developer"));
    }

    @Test
    public void aRecruitersHomeListsTheTalentsOfHisCity() throws Exception {
        ScreenSession.login(server, "13900000302", "0");
        Map<String, String> resume = new HashMap<>();
        resume.put("userName", "Li Lei");
        resume.put("city", "310");
        // A one-element array, so the anonymous callback can set a flag that the lambda passed to
        // `waitFor` reads.
        boolean[] saved = new boolean[1];
        ResumeApiCalls.editResumeBaseInfo(resume, new ResponseCallback<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                saved[0] = true;
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        // Blocks until the save succeeds; onError does nothing, so a failed save never sets the
        // flag.
        TestServer.waitFor(() -> saved[0]);

        // The same test switches to a recruiter; the resume saved above stays on the server for
        // this login.
        ScreenSession.login(server, "13900000303", "1");
        PreferenceUtils.putString(R.string.key_city_name_code, "上海_310");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        String shown = Ui.waitForText(home, "Li Lei");
        assertTrue(shown, shown.contains("Li Lei"));
    }

    @Test
    public void aRecruitersHomeInBeijingListsTheTalentsWantingToWorkInItsCity() throws Exception {
        ScreenSession.login(server, "13900000304", "0");
        Map<String, String> info = new HashMap<>(); // the base info editor's name, education and start of work
        info.put("userName", "Zhou Ning");
        info.put("education", "06");
        // A start date eight years back puts the seeker in the "5-10 years" range asserted at the
        // end.
        info.put("stratTime", java.time.LocalDate.now().minusYears(8).toString());
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(info, c));
        Map<String, String> wish = new HashMap<>();
        for (String[] f : new String[][]{{"userJobStatus", "1"}, {"jobNature", "01"}, {"post", "Clerk"}, {"postCatgCode", "1201"},
                {"cityName", "Beijing"}, {"city", "110100"}, {"salary", "05"}}) {
            wish.put(f[0], f[1]);
        }
        // The job wish carries city 110100, which is the city the recruiter's feed must match in
        // this test.
        ScreenSession.<HttpResult>call(c -> ResumeApiCalls.updateResumeExcept(wish, c));

        ScreenSession.login(server, "13900000305", "1");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        String shown = Ui.waitForText(home, "Zhou Ning");
        assertTrue(shown, shown.contains("Zhou Ning"));
        // The newlines require education and work years to appear as consecutive texts of the row,
        // not just anywhere on the screen.
        assertTrue(shown, shown.contains("\nBachelor\n5-10 years\n")); // the row's education and work years by name
    }
}
