/*
 * Checks the recruiter's list of unhandled applications. unhandled() signs in the recruiter and
 * opens the home screen's third tab. It then clicks the unprocessed entry and builds the list
 * screen from the intent that click started. The second test first acts as a seeker through the
 * app's own service calls: it saves base info and a job wish, then calls markPostsPosted on post
 * 900101. After that it opens the recruiter's list and checks how the row formats the seeker's
 * fields. The expected labels come from the app's bundled constants asset, not from fixed text.
 */
package com.valberix.mobile.android.ui.pager.BpostMannger;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import com.alibaba.fastjson.JSON;
import com.talnodor.martian.utils.FileUtils;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.constant.BaseConstantBean;
import com.valberix.mobile.android.bean.constant.CommonMainBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import app.mine.api.MineService;
import app.net.post.PostApiCalls;
import app.net.resume.ResumeApiCalls;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BpostManngerActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Every call signs the recruiter in again and builds a fresh home screen, so it also replaces
     * any session the test set up before.
     */
    private static BpostManngerActivity unhandled() {
        ScreenSession.login(server, "13900000800", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(2);
        // Runs the main looper, so the selected tab's content is in place before ll_unprocessed is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_unprocessed).performClick();
        Intent inbox = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        return Robolectric.buildActivity(BpostManngerActivity.class, inbox).setup().get();
    }

    @Test
    public void theRecruitersUnhandledTabListsTheApplication() throws Exception {
        BpostManngerActivity resumes = unhandled();
        // The list opens on page index 1 of its pager, the unhandled page.
        assertEquals(1, ((ViewPager) resumes.findViewById(R.id.viewpager)).getCurrentItem());
        // The returned text is checked for the post title and also serves as the failure message.
        String shown = Ui.waitForText(resumes, "Zhao Min");
        assertTrue(shown, shown.contains("Warehouse Supervisor"));
    }

    @Test
    public void theApplicationsRowShowsTheNamesOfTheSeekersPicks() throws Exception {
        // Parses common_en.json from the app's assets, the same key and label lists the screen
        // uses, so expected labels follow the keys sent below.
        CommonMainBean base = JSON.parseObject(FileUtils.readAssetFile("common_en.json", RuntimeEnvironment.getApplication()), CommonMainBean.class);
        // Uses education entry 1, salary entry 1 and work-experience entry 3; each key is sent in
        // the forms and each value is expected in the row.
        BaseConstantBean education = base.getHrEducation().get(1), salary = base.getSalaryRange().get(1), years = base.getTalWorkExp().get(3);
        ScreenSession.login(server, "13900001911", "0");
        Map<String, String> info = new HashMap<>();
        // The start date is eight years back, which the row is expected to show as the label of
        // work-experience entry 3.
        for (String[] f : new String[][]{{"userName", "Qian Yu"}, {"userSex", "0"}, {"birthYear", "1998"}, {"education", education.getKey()},
                {"stratTime", LocalDate.now().minusYears(8).toString()}, {"livingCity", "110100"}, {"schoolName", "Nankai University"}, {"proName", "Physics"},
                {"userMobile", "13900001911"}, {"userEmail", "qian@mail.example"}}) {
            info.put(f[0], f[1]);
        }
        // Saves the seeker's base info through the app's own service, with the field names that
        // service sends.
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(info, c));
        Map<String, String> wish = new HashMap<>();
        for (String[] f : new String[][]{{"userJobStatus", "1"}, {"jobNature", "01"}, {"post", "Clerk"}, {"postCatgCode", "1201"},
                {"cityName", "Beijing"}, {"city", "110100"}, {"salary", salary.getKey()}}) {
            wish.put(f[0], f[1]);
        }
        ScreenSession.<HttpResult>call(c -> ResumeApiCalls.updateResumeExcept(wish, c));
        // The call on post 900101 is what puts the seeker into the list that unhandled() opens
        // next.
        ScreenSession.<HttpResult>call(c -> PostApiCalls.markPostsPosted("900101", c));

        // unhandled() signs in as the recruiter, replacing the seeker's session.
        String shown = Ui.waitForText(unhandled(), "Qian Yu");
        // The row reads "city | education | years" followed by a line break; for example "Beijing
        // | <education label> | <years label>\n".
        assertTrue(shown, shown.contains("Beijing | " + education.getValue() + " | " + years.getValue() + "\n"));
        assertTrue(shown, shown.contains("Nankai University | Physics"));
        assertTrue(shown, shown.contains(salary.getValue()));
    }
}
