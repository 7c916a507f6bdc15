/*
 * Covers both steps of company certification for a newly logged-in recruiter. The first test types
 * a company name and moves to the second step. There it takes a licence photo through the camera
 * dialog, writes a real JPEG where the camera intent asked, and hands back an OK result. After the
 * upload toast it moves on, and the HR home must open while the step finishes. The server must
 * then hold the company name and exactly one upload of fileType "7". The second test presses next
 * with no licence, which must show a toast and start nothing.
 */
package com.valberix.mobile.android.v2modules.v2login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.activity.HRUserTwoStepActivityTest;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrApplyForCertificationFirActivityTest {

    private StubServer server;

    @Before
    public void aNewRecruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000161", "1");
        // Registers a content provider under the media-store authority, so media-store calls from
        // the photo step reach a provider inside the test.
        Robolectric.setupContentProvider(HRUserTwoStepActivityTest.MediaScanner.class, MediaStore.AUTHORITY);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theCompanyThenItsLicencePhotoAreSavedAndTheHrHomeOpens() throws Exception {
        Intent open = new Intent(BaseApplication.getInstance(), HrApplyForCertificationFirActivity.class).putExtra("from", "switch");
        HrApplyForCertificationFirActivity first = Robolectric.buildActivity(HrApplyForCertificationFirActivity.class, open).setup().get();
        // The company row is a compound widget. Its title and its editable text are child views
        // found by id inside it.
        assertEquals("公司名称", ((TextView) first.findViewById(R.id.st_entp_name).findViewById(R.id.tv_sel_title)).getText().toString());
        EditText name = (EditText) first.findViewById(R.id.st_entp_name).findViewById(R.id.tv_sel_text);
        name.requestFocus();
        name.setText("Quay Four");
        first.findViewById(R.id.tv_bottom_next).performClick();
        // Moving to the second step waits on a server round trip, so the test polls with peek
        // before taking the intent.
        TestServer.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(HrApplyForCertificationSenActivity.class.getName(), next.getComponent().getClassName());

        HrApplyForCertificationSenActivity second = Robolectric.buildActivity(HrApplyForCertificationSenActivity.class, next).setup().get();
        second.findViewById(R.id.ll_entp_license_layout).performClick();
        List<View> items = new ArrayList<>();
        // The licence row opens a dialog. The 拍照 option is found by its text in the latest
        // dialog's view tree.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText((ArrayList<View>) items, "拍照", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        // The camera is started for a result, so the intent comes from the for-result queue.
        Intent camera = shadowOf(second).getNextStartedActivityForResult().intent;
        // the camera writes its picture where it was asked to
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            // A 90 by 60 bitmap is compressed as JPEG at quality 90 into the output file, so the
            // activity finds a readable image at the path it chose.
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, because the picture is already at the requested
        // output path.
        shadowOf(second).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload runs in the background, and next is pressed only after the 图片上传成功 toast.
        TestServer.waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        second.findViewById(R.id.tv_bottom_next).performClick();

        // Next must both start the HR home and finish the second step.
        assertEquals(HrLoginedHomeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
        Map<String, Object> entp = server.records("entp").get(server.records("entp").size() - 1);
        assertEquals("Quay Four", entp.get("entName"));
        List<Map<String, Object>> uploads = server.records("upload");
        assertEquals(1, uploads.size());
        // One upload record with fileType "7" shows the licence photo was sent once.
        assertEquals("7", uploads.get(0).get("fileType"));
    }

    @Test
    public void withoutALicenceTheSecondStepStays() {
        // Built without an intent and without any upload, so the licence check fails.
        HrApplyForCertificationSenActivity second = Robolectric.buildActivity(HrApplyForCertificationSenActivity.class).setup().get();
        second.findViewById(R.id.tv_bottom_next).performClick();

        // The toast must name the missing licence. No activity may start, and the step must not
        // finish.
        assertEquals("还没有上传企业执照", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(second.isFinishing());
    }
}
