/*
 * Drives the live-trailer form end to end against a StubServer. openForm reaches the form from the
 * home screen's tab the way a user would, and each test then acts on the dialog or the fields it
 * shows. Whether the form lets a recruiter publish depends on the server's order records. For that
 * reason the second test first confirms an order through OrderApiCalls and marks it paid on the
 * server before opening the form. The @After hook clears ScreenSession after every test, while the
 * server lives for the whole class.
 */
package com.valberix.mobile.android.ui.pager.Trailercreat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.bean.order.BresumePayBean;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.resumeOrder.BResumePayChoiceActivity;

import net.norrevo.callback.ResponseCallback;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import app.net.order.OrderApiCalls;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReleaseLiveTrailerActivityTest {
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

    /** Opens the trailer form from the job-fair tab's button, as a recruiter does. */
    private static ReleaseLiveTrailerActivity openForm() throws Exception {
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.push_trailer).performClick();
        // The home screen starts the form for a result, so its intent is taken from the for-result
        // queue; the plain started-activity queue would not hold it.
        Intent form = shadowOf(home).getNextStartedActivityForResult().intent;
        ReleaseLiveTrailerActivity trailer = Robolectric.buildActivity(ReleaseLiveTrailerActivity.class, form).setup().get();
        // The tips dialog's title showing up means the form has loaded and opened the dialog that
        // both tests go on to read or confirm.
        Ui.waitForText(trailer, trailer.getString(R.string.dialog_tips_title));
        return trailer;
    }

    private static void confirmDialog() {
        // view_dialog_right is the confirming button of the most recent dialog; if no dialog was
        // shown, getLatestDialog gives null and this throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_right).performClick();
    }

    @Test
    public void aRecruiterWithoutAPaidOrderIsSentToPay() throws Exception {
        ScreenSession.login(server, "13900000601", "1");
        ReleaseLiveTrailerActivity trailer = openForm();
        // Without a paid order the tips dialog carries the pay_live_can_send message, and
        // confirming it leads to the payment choice screen instead of the form.
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(trailer.getString(R.string.pay_live_can_send)));
        confirmDialog();
        assertEquals(BResumePayChoiceActivity.class.getName(), shadowOf(trailer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecruiterWithAPaidOrderPublishesATrailer() throws Exception {
        ScreenSession.login(server, "13900000602", "1");
        // A one-element array lets the anonymous callback, which may only capture effectively
        // final locals, hand the order back to the test.
        BresumePayBean[] order = new BresumePayBean[1];
        // onError does nothing, so a failed call leaves order[0] null and the wait below never
        // sees its condition met.
        OrderApiCalls.confirmOrder("900201", new ResponseCallback<BresumePayBean>() {
            @Override
            public void onNext(BresumePayBean result) {
                order[0] = result;
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        TestServer.waitFor(() -> order[0] != null);
        // Marking the confirmed order paid on the server is what lets this recruiter submit the
        // form instead of being sent to pay.
        server.markPaid(order[0].getId());

        ReleaseLiveTrailerActivity trailer = openForm();
        // The permissions are granted before the cover button is clicked, and the test expects
        // that click to start the picker for a result straight away.
        shadowOf(trailer.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        trailer.upload_cover_img.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(trailer).getNextStartedActivityForResult();
        File cover = File.createTempFile("cover", ".png");
        // The three bytes are only file content; the form gets the file's path through the
        // "picker_result" string list in the result intent.
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(cover.getPath());
        shadowOf(trailer).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        // The cover is handled asynchronously, and have_cover turning visible is the sign that the
        // form has taken the picked image.
        TestServer.waitFor(() -> trailer.have_cover.getVisibility() == android.view.View.VISIBLE);
        trailer.live_title.setTvRightContentItem("Autumn live");
        // 86400000 ms is one day, so the trailer starts a day from now and ends 3600000 ms, one
        // hour, later; both keys hold epoch milliseconds as strings.
        long start = System.currentTimeMillis() + 86400000L;
        trailer.start_time.setKey(String.valueOf(start));
        trailer.end_time.setKey(String.valueOf(start + 3600000L));

        // Submitting raises a confirming dialog; once it is confirmed the form sends the trailer
        // and then finishes itself, which is what the wait below watches for.
        clickText(trailer, trailer.getString(R.string.submit));
        confirmDialog();
        TestServer.waitFor(trailer::isFinishing);
        // The last "preview" record is taken to be the one this submission just created.
        Map<String, Object> created = server.records("preview").get(server.records("preview").size() - 1);
        assertEquals("Autumn live", created.get("liveTitle"));
        assertEquals(String.valueOf(start), created.get("startTime"));
    }

    /**
     * Clicks the first view whose text contains the given string, matched without regard to case;
     * if nothing matches, found.get(0) throws IndexOutOfBoundsException.
     */
    private static void clickText(Activity a, String text) {
        ArrayList<android.view.View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
