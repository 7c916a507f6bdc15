/*
 * Tests the host's live screen: tapping a seeker's chat line opens a talent card showing the
 * seeker's resume. The seeker's base info and job wish are first written through the app's APIs. A
 * recruiter then logs in, creates a trailer that starts ten minutes later, and opens the live
 * screen. The chat line is passed to the private handler by reflection because no real chat room
 * runs. The card's text is read, the card is dismissed, and the live screen is closed before the
 * assertions.
 */
package com.valberix.mobile.android.ui.pager.livepush;

import android.Manifest;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.MessageExtBean;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.widget.dialog.info.TalentInfoDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import app.mine.api.MineService;
import app.net.resume.ResumeApiCalls;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveCActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /** The host taps a seeker's chat line: the seeker's card names his education, work years and the city and salary he wants. */
    @Test
    public void aSeekersCardNamesHisEducationWorkYearsAndWishes() {
        // The seeker's id is kept so the chat line below can name him.
        String seeker = ScreenSession.login(server, "13919000071", "0").getUserId();
        Map<String, String> info = new HashMap<>(); // the base info editor's name, education and start of work
        info.put("userName", "Gao Yan");
        info.put("education", "06");
        // Eight years back puts him in the "5-10 years" range the card must show.
        info.put("stratTime", LocalDate.now().minusYears(8).toString());
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(info, c));
        Map<String, String> wish = new HashMap<>(); // the job intention form (PostIntentActivity)
        for (String[] f : new String[][]{{"userJobStatus", "1"}, {"jobNature", "01"}, {"post", "Clerk"}, {"postCatgCode", "1201"},
                {"cityName", "Beijing"}, {"city", "110100"}, {"salary", "05"}}) {
            wish.put(f[0], f[1]);
        }
        ScreenSession.<HttpResult>call(c -> ResumeApiCalls.updateResumeExcept(wish, c));
        ScreenSession.login(server, "13919000072", "1");
        // 600 000 ms is ten minutes, so the trailer has not started yet when the host opens it.
        String id = ScreenSession.trailer(server, "Winter fair", System.currentTimeMillis() + 600_000L);
        // Granted before start, so the live screen finds the camera and audio permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LiveCActivity.start(id, "", "");
        LiveCActivity live = ScreenSession.next(LiveCActivity.class);

        MessageExtBean line = new MessageExtBean(); // the seeker's chat line, as the chat room hands it to the list
        line.setUserId(seeker);
        line.setYxUserId(seeker);
        line.setMemberType(MemberType.GUEST);
        // The handler is private, so it is called by name through reflection; renaming it breaks
        // this test only at runtime.
        ReflectionHelpers.callInstanceMethod(live, "openTalentCard", ReflectionHelpers.ClassParameter.from(MessageExtBean.class, line));
        TalentInfoDialog talent = ReflectionHelpers.getField(live, "talentDialog"); // not the latest dialog: the live's loading may come after
        ScreenSession.waitFor(() -> talent.getDialog() != null && Ui.texts(talent.getDialog().getWindow().getDecorView()).contains("Gao Yan"));
        String card = Ui.texts(talent.getDialog().getWindow().getDecorView());
        // The card is dismissed and the live screen closed before the assertions, so a failing
        // assertion does not leave them open.
        talent.dismiss();
        live.findViewById(R.id.btn_close).performClick();
        ScreenSession.waitFor(live::isFinishing);

        // The stored codes must come back as readable names: education and work years on one line,
        // then the wished city and salary.
        assertTrue(card, card.contains("Bachelor | 5-10 years\n"));
        assertTrue(card, card.contains("期望工作地点：Beijing\n"));
        assertTrue(card, card.contains("期望薪资：6K-8K\n"));
    }
}
