/*
 * Checks the company info edit screen against a stub server. One test chooses an industry through
 * the three-step industry picker and saves it. The other saves an edit for a company made at first
 * login that already has a video. Launches only record intents, which the tests build themselves,
 * and the picker's result is carried back by hand with receiveResult. entp reads the stored
 * company record with id 900001, so the assertions check what the server saved rather than what
 * the screen shows.
 */
package com.valberix.mobile.android.ui.pager.ediCompanyinfo;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import api.upload.UploadRequest;

import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.bean.uploadDown.UploadVideoBean;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.Industry.IndustryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EdiCpyInfoActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Taps the text itself (the industry columns listen on their texts). */
    private static void tap(Activity a, String text) {
        // findViewsWithText matches by containment and ignores case, so the stream below keeps
        // only a view whose text is exactly the label.
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The cast assumes every match is a TextView; get throws when no exact match is on screen.
        found.stream().filter(v -> text.contentEquals(((TextView) v).getText())).findFirst().get().performClick();
        // Idling 100 ms of main-looper time lets the next column fill before the following tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aRecruiterPicksHisCompanysIndustryInThreeStepsAndSavesIt() throws Exception {
        ScreenSession.login(server, "13900000800", "1");
        EdiCpyInfoActivity.start("1");
        EdiCpyInfoActivity edit = Robolectric.buildActivity(EdiCpyInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Ui.waitForText(edit, "Harbor Logistics Co., Ltd.");

        edit.findViewById(R.id.industry_field).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        IndustryActivity industry = Robolectric.buildActivity(IndustryActivity.class, pick.intent).setup().get();
        tap(industry, "Internet");
        tap(industry, "E-commerce");
        tap(industry, "Online retail");
        // Hands the picker's own result code and data back to the edit screen, as the system would
        // when the picker finishes.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        Ui.click(edit, edit.getString(R.string.save));
        // Polls the stored record until the chosen industry's code appears in territory.
        TestServer.waitFor(() -> "100101".equals(entp().get("territory")));

        assertEquals("100101", entp().get("territory"));
        // The city is checked too, so the save must keep the company's city alongside the new
        // industry.
        assertEquals("310100", entp().get("entpCity"));
    }

    @Test
    public void aRecruiterWhoMadeHisCompanyAtFirstLoginAndUploadedItsVideoEditsIt() throws Exception {
        ScreenSession.login(server, "13900000870", "1");
        ScreenSession.company("Tide Freight");
        // 企业认证 -> 公司视频 (CpyAptitudeActivity): the video and its cover frame, fileType 2
        ScreenSession.<UploadVideoBean>call(c -> UploadRequest.uploadVideo(RequestBody.create(MediaType.parse("application/octet-stream"),
                new byte[]{1, 2, 3}), RequestBody.create(MediaType.parse("image/*"), new byte[]{4, 5}), "2", c));
        EdiCpyInfoActivity.start("1");
        EdiCpyInfoActivity edit = Robolectric.buildActivity(EdiCpyInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        // waitForText returns the screen's text, so the assertion confirms the edit screen loaded
        // this company.
        assertTrue(Ui.waitForText(edit, "Tide Freight").contains("Tide Freight"));
        // Sets the short name directly on the cell instead of typing it.
        edit.<MartianEdiCell>findViewById(R.id.entp_simple_name).setTvRightContentItem("Tide");
        Ui.click(edit, edit.getString(R.string.save));
        // Finishing is taken as the sign that the save succeeded.
        TestServer.waitFor(edit::isFinishing);
        assertTrue(edit.isFinishing());
    }

    private static Map<String, Object> entp() {
        // get throws if no company with that id is stored.
        return server.records("entp").stream().filter(e -> "900001".equals(e.get("id"))).findFirst().get();
    }
}
