/*
 * Robolectric tests of the company certification screen, the licence screen it opens and the
 * company video screen, against a StubServer seeded from two JSON files. aptitude starts the
 * certification screen and waits until its content is shown. licence taps that screen's licence
 * row and builds the screen the row starts. The upload test then reopens both screens to check
 * that the stub's upload record feeds the licence status and the url passed to the licence screen.
 */
package com.valberix.mobile.android.ui.pager.companyAptitude;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.media.video.VideoRecorderActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CpyAptitudeActivity1Test {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The certification screen, loaded. */
    private static CpyAptitudeActivity1 aptitude() throws Exception {
        CpyAptitudeActivity1.start();
        CpyAptitudeActivity1 aptitude = Robolectric.buildActivity(CpyAptitudeActivity1.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Callers read this screen's views, so the helper waits until the content layout is shown.
        TestServer.waitFor(() -> aptitude.findViewById(R.id.layout_content).isShown());
        return aptitude;
    }

    /** The licence screen that the certification screen's licence row opens. */
    private static MyCpyCardActivity licence(CpyAptitudeActivity1 aptitude) {
        aptitude.findViewById(R.id.layout_card).performClick();
        return Robolectric.buildActivity(MyCpyCardActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aRecruiterUploadsHisCompanysLicenceWhichIsThenUnderReview() throws Exception {
        String hr = ScreenSession.login(server, "13919000041", "1").getUserId();
        ScreenSession.company("Pier Four Storage");
        MyCpyCardActivity card = licence(aptitude());
        // The licence screen starts with an empty url extra, since nothing has been uploaded for
        // this company yet.
        assertEquals("", card.getIntent().getStringExtra("url"));

        // No image yet: a tap on save does nothing.
        View save = card.findViewById(R.id.tv_save);
        // Raw down and up events go through the view's enabled and clickable checks, unlike
        // performClick, which calls the listener directly. A save that is not yet enabled
        // therefore has no effect, and the screen keeps running.
        long t = SystemClock.uptimeMillis();
        save.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        save.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs pending main-looper tasks so any reaction to the tap has happened before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(card.isFinishing());

        shadowOf(card.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.image_card).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(card).getNextStartedActivityForResult();
        // Writes a small temporary file and returns its path in the picker_result list with
        // RESULT_OK, as the picker screen would.
        File licence = File.createTempFile("licence", ".png");
        Files.write(licence.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(licence.getPath());
        shadowOf(card).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        card.findViewById(R.id.tv_save).performClick();
        // The test waits for the licence screen to finish before reading the upload records.
        TestServer.waitFor(card::isFinishing);

        // Picks this user's upload record with the fileType the test filters on; get() fails the
        // test if there is none.
        Map<String, Object> upload = server.records("upload").stream().filter(u -> "7".equals(u.get("fileType")) && hr.equals(u.get("userId"))).findFirst().get();
        // Reopening loads fresh data, so the status text and the url handed to the licence screen
        // reflect the upload.
        CpyAptitudeActivity1 again = aptitude();
        assertEquals("审核中", ((TextView) again.findViewById(R.id.tv_card_status)).getText().toString());
        assertEquals(upload.get("url"), licence(again).getIntent().getStringExtra("url"));
    }

    @Test
    public void theLicenceScreenStartedWithAnUploadedImageShowsItAndLetsItBeSaved() throws Exception {
        ScreenSession.login(server, "13900000800", "1");
        // Started with an image url, the licence screen must show the image and keep save
        // clickable.
        MyCpyCardActivity.start("http://127.0.0.1/licence.png", "1");
        MyCpyCardActivity card = Robolectric.buildActivity(MyCpyCardActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        assertTrue(card.findViewById(R.id.image_info).isShown());
        assertTrue(card.findViewById(R.id.tv_save).isClickable());
    }

    @Test
    public void aFirstTapOnTheVideoRowThatIsGrantedInTheDialogOpensTheRecorder() throws Exception {
        ScreenSession.login(server, "13900000800", "1");
        CpyAptitudeActivity1 aptitude = aptitude();
        // The video row asks for four permissions through RxPermissions. The test grants them and
        // delivers the answer itself by calling the request fragment's result method with request
        // code 1 and every result 0, which is PackageManager.PERMISSION_GRANTED.
        aptitude.findViewById(R.id.layout_video).performClick();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(aptitude.getApplication()).grantPermissions(asked);
        ((RxPermissions.RequestFragment) aptitude.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(1, asked, new int[]{0, 0, 0, 0});
        // With every permission granted, the row starts the video recorder for result.
        assertEquals(new ComponentName(aptitude, VideoRecorderActivity.class),
                shadowOf(aptitude).getNextStartedActivityForResult().intent.getComponent());
    }

    @Test
    public void theCompanyVideoScreenOfACompanyWithoutLicenceOffersToSendOne() throws Exception {
        ScreenSession.login(server, "13919000042", "1");
        ScreenSession.company("Quay Six Freight");
        CpyAptitudeActivity.launch();
        CpyAptitudeActivity video = Robolectric.buildActivity(CpyAptitudeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Waits until the latest dialog is dismissed before checking the screen. This company has
        // no licence, so the send-photo view must show and the state text must stay empty.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertTrue(video.findViewById(R.id.tv_photo_card).isShown());
        assertEquals("", ((TextView) video.findViewById(R.id.tv_company_state)).getText().toString());
    }
}
