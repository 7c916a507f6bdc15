/*
 * Robolectric tests of the applicant resume screen and the interview invite screen, against a
 * StubServer seeded from two JSON files and shared by all tests in the class. openFromInbox opens
 * the recruiter's inbox and waits for the row with the applicant's name. It taps that row and
 * builds the resume screen from the intent the inbox started for result. Tests switch users by
 * logging in again through ScreenSession and create posts and profile data through the API calls
 * the app's forms use. They then read either the stub server's records or the texts the screens
 * show.
 */
package com.valberix.mobile.android.ui.pager.bPreResume;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.BpostMannger.BpostManngerActivity;
import com.valberix.mobile.android.ui.pager.ReseasedPost.ReleasedPostActivity;
import com.valberix.mobile.android.ui.pager.hrInterview.InterViewTalentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Year;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.mine.api.MineService;
import app.net.post.PostApiCalls;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BPreResumeActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The resume of the applicant of that name, opened from the recruiter's inbox. */
    private static BPreResumeActivity openFromInbox(String name) throws Exception {
        // The inbox starts the resume screen for result, so its intent is taken from the inbox's
        // shadow rather than from the application's queue.
        BpostManngerActivity.start(1);
        BpostManngerActivity inbox = Robolectric.buildActivity(BpostManngerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Ui.waitForText(inbox, name);
        Ui.click(inbox, name);
        BPreResumeActivity resume = Robolectric.buildActivity(BPreResumeActivity.class,
                shadowOf(inbox).getNextStartedActivityForResult().intent).setup().get();
        Ui.waitForText(resume, name);
        return resume;
    }

    @Test
    public void aRecruiterInvitesAnApplicantFromHisResumeToThePostHePicks() throws Exception {
        ScreenSession.login(server, "13900000800", "1");
        // A second post of his company, published through the post form's fields; the applicant applied to 900101.
        String picked = ScreenSession.post(server, "Reach Truck Driver");
        // Opens the newly created post through the post API before any screen is loaded.
        ScreenSession.<HttpResult>call(c -> PostApiCalls.openPost(picked, c));
        BPreResumeActivity resume = openFromInbox("Zhao Min");

        resume.findViewById(R.id.interview).performClick();
        InterViewTalentActivity invite = Robolectric.buildActivity(InterViewTalentActivity.class,
                shadowOf(resume).getNextStartedActivityForResult().intent).setup().get();
        invite.findViewById(R.id.interview_post).performClick();
        // The post row starts the post list for result; the same IntentForResult is kept so the
        // list's result can be matched to this request below.
        ShadowActivity.IntentForResult pickPost = shadowOf(invite).getNextStartedActivityForResult();
        ReleasedPostActivity posts = Robolectric.buildActivity(ReleasedPostActivity.class, pickPost.intent).setup().get();
        Ui.waitForText(posts, "Reach Truck Driver");
        Ui.click(posts, "Reach Truck Driver");
        // Hands the post list's result code and intent back to the invite screen as if the list
        // had finished.
        shadowOf(invite).receiveResult(pickPost.intent, shadowOf(posts).getResultCode(), shadowOf(posts).getResultIntent());

        // Permissions are granted before the place row is tapped. The tap then starts an activity
        // for result, which receives result code 100 with an address and coordinates in place of a
        // real place picker.
        shadowOf(invite.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        invite.findViewById(R.id.interview_place).performClick();
        shadowOf(invite).receiveResult(shadowOf(invite).getNextStartedActivityForResult().intent, 100, new Intent()
                .putExtra("address", "88 Dock Road").putExtra("positionLat", "31.2").putExtra("positionLng", "121.5"));
        invite.findViewById(R.id.interview_time).performClick();
        // The time row opens a dialog; the first view in its window carrying that label is
        // clicked, accepting whatever time the dialog has set.
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        Ui.click(invite, invite.getString(R.string.send));
        // Sending is asynchronous, so the test waits until the stub holds more than one interview
        // record before reading them.
        TestServer.waitFor(() -> server.records("iview").size() > 1);

        Map<String, Object> sent = server.records("iview").stream().filter(i -> "900802".equals(i.get("userId"))).findFirst().get();
        // The invite must carry the post picked in the list, not the one the applicant applied to,
        // and the place from the returned picker result.
        assertEquals(picked, sent.get("postId"));
        assertEquals("88 Dock Road", sent.get("iviewPlace"));
    }

    @Test
    public void aResumeOpenedByItsIdsShowsTheApplicant() throws Exception {
        ScreenSession.login(server, "13900000800", "1");
        // Starts the resume screen from three ids alone, without going through the inbox.
        BPreResumeActivity.startByIds("900803", "900802", "900001");
        BPreResumeActivity resume = Robolectric.buildActivity(BPreResumeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        assertTrue(Ui.waitForText(resume, "Zhao Min").contains("Zhao Min"));
    }

    @Test
    public void theInviteScreenStartedWithIdsOffersThePostsOfThatCompany() throws Exception {
        ScreenSession.login(server, "13900000800", "1");
        InterViewTalentActivity.start("900807", "900806", "900001", "2");
        InterViewTalentActivity invite = Robolectric.buildActivity(InterViewTalentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        invite.findViewById(R.id.interview_post).performClick();
        // Tapping the post row starts the post list for result with an entpid extra equal to the
        // third id given to start.
        assertEquals("900001", shadowOf(invite).getNextStartedActivityForResult().intent.getStringExtra("entpid"));
    }

    @Test
    public void anApplicantWithoutAVideoShowsHisProfileWithTheAgeOfHisBirthYear() throws Exception {
        ScreenSession.login(server, "13919000011", "1");
        // A recruiter publishes a post. A seeker then logs in, saves base info through the call
        // the seeker's first-login form uses and calls markPostsPosted with the post id. Finally
        // the recruiter opens that seeker's resume from the inbox.
        String postId = ScreenSession.post(server, "Forklift Driver");
        ScreenSession.login(server, "13919000012", "0");
        Map<String, String> form = new HashMap<>(); // what the seeker's first-login form (CLogoPrefectBastInfoActivity) sends
        // birthYear is given as a full date, yet the age asserted below depends only on its year.
        for (String[] f : new String[][]{{"userName", "Wang Wei"}, {"userSex", "0"}, {"birthYear", "1995-01-01"}, {"education", "04"},
                {"stratTime", LocalDate.now().minusYears(8).toString()}, {"livingCity", "310100"}, {"schoolName", "Tongji University"}, {"proName", "Logistics"},
                {"userMobile", "13919000012"}, {"userEmail", "wang.wei@mail.test"}}) {
            form.put(f[0], f[1]);
        }
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(form, c));
        ScreenSession.<HttpResult>call(c -> PostApiCalls.markPostsPosted(postId, c));
        ScreenSession.login(server, "13919000011", "1");
        BPreResumeActivity resume = openFromInbox("Wang Wei");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays out the list with the profile header

        // The expected age is the current year minus 1995 with the suffix appended, so the
        // assertion does not go stale as years pass. The profile has no video, so the video row
        // must be hidden while the age shows.
        assertEquals((Year.now().getValue() - 1995) + "岁", ((TextView) resume.findViewById(R.id.tv_age)).getText().toString());
        assertTrue(resume.findViewById(R.id.tv_age).isShown());
        assertFalse(resume.findViewById(R.id.ll_video).isShown());
        assertEquals("5-10 years", ((TextView) resume.findViewById(R.id.tv_workyears)).getText().toString()); // at work for eight years
    }
}
