/*
 * Robolectric test of the licence-photo step of company setup. Setup creates a company through
 * initEntp.do and keeps the stored record so that its id can be passed in and compared later. The
 * test registers MediaScanner, opens the photo dialog, picks the camera entry, writes a JPEG where
 * the camera intent asks and returns RESULT_OK. The activity then uploads the file, which enables
 * the next button, and pressing it must start HRUserThreeStepActivity with the same entpId.
 */
package com.valberix.mobile.android.modules.start.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HRUserTwoStepActivityTest {

    private StubServer server;
    /**
     * The company record from setup; its "id" must appear both in the upload record and in the
     * next step's extra.
     */
    private Map<String, Object> entp;

    @Before
    public void recruiterWithACompany() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000017", "1");
        TalentAccount.login("13800000017");
        entp = ModuleData.record(ModuleData.post("/mobile/mod106/entp/initEntp.do", ModuleData.params().add("entName", "Harbor")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void uploadsTheTakenLicencePhotoAndGoesOnToTheVideoStep() throws Exception {
        // MediaScanner is registered under MediaStore.AUTHORITY before the activity is built, so
        // that starting the camera reaches it.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        HRUserTwoStepActivity activity = Robolectric.buildActivity(HRUserTwoStepActivity.class,
                new Intent(BaseApplication.getInstance(), HRUserTwoStepActivity.class).putExtra("entpId", (String) entp.get("id"))).setup().get();
        // No licence has been uploaded yet, so the next button must be disabled.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        activity.findViewById(R.id.ll_click).performClick();
        ArrayList<View> items = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects the views whose text contains "拍照", and the first of them
        // is clicked as the camera entry; get(0) throws if the dialog has no such item.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "拍照", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();

        // The camera writes its picture where the app asked and answers OK without data.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The EXTRA_OUTPUT address is a file uri, so getPath() gives the file-system path to write
        // to.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            // A 300 by 200 bitmap saved as JPEG at quality 90 gives the activity a real image file
            // to read and upload.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null data intent makes the activity load the picture from the file it named, not from
        // the result.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The next button turning enabled is the sign that the upload finished.
        TestServer.waitFor(() -> activity.findViewById(R.id.btn_next).isEnabled());

        Map<String, Object> licence = server.records("upload").get(0);
        assertEquals(entp.get("id"), licence.get("entpId"));
        activity.findViewById(R.id.btn_next).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HRUserThreeStepActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(entp.get("id"), next.intent.getStringExtra("entpId"));
    }

    /** The media scanner that the start of a camera intent asks for the output file's address (targetSdk < 30). */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
