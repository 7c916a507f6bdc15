/*
 * Checks that a photo taken for the resume attachments is uploaded to the stub server under the
 * resume's id. Setup starts a fresh server, registers and logs in a talent and saves a resume. The
 * test loads the resume detail, opens the attachment screen with it, and writes image.jpg to
 * external storage. It then calls the fragment's onActivityResult with TAKE_PICTURE and RESULT_OK,
 * since no real camera runs, and waits for the upload record.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.model.bpo.TalentUserOneStepBpo;
import com.valberix.mobile.android.modules.talent.model.bpo.ResumeDetailBpo;
import com.valberix.mobile.android.modules.tmyresume.activity.ResumeAccessoryActivity;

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
public class ResumeAccessoryFragmentTest {

    private StubServer server;

    @Before
    public void talentWithAResume() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        BaseApplication app = BaseApplication.getInstance();
        TalentAccount.register(server, "13800000066", "0");
        TalentAccount.login("13800000066");
        new TalentUserOneStepBpo(app).saveResumeData("Zhang", "Fudan", "Clerk", "04", "06");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void uploadsATakenPhotoAsAnAttachmentOfTheResume() throws Exception {
        ParamMap resume = new ParamMap();
        resume.putAll(new ResumeDetailBpo(BaseApplication.getInstance()).loadResumeDetail(null, "true"));
        // The resume map supplies the resumeId that the upload is later checked for.
        Intent intent = new Intent(BaseApplication.getInstance(), ResumeAccessoryActivity.class)
                .putExtra("resumeMap", resume).putExtra("id_icon_add", "id_icon_add");
        ResumeAccessoryActivity activity = Robolectric.buildActivity(ResumeAccessoryActivity.class, intent).setup().get();
        // The attachment fragment is taken from the common container; the cast fails if another
        // fragment sits there.
        ResumeAccessoryFragment attachments = (ResumeAccessoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);

        // A 300 by 300 bitmap compressed as JPEG at quality 90 gives a real image file, and
        // try-with-resources closes the stream before the fragment is told about the picture.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "image.jpg"))) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no intent data, so the only picture available is the file written
        // above.
        attachments.onActivityResult(ResumeAccessoryFragment.TAKE_PICTURE, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> !server.records("upload").isEmpty());

        assertEquals(1, server.records("upload").size());
        // The same resumeId ties the upload to the resume loaded at the start.
        assertEquals(resume.get("resumeId"), server.records("upload").get(0).get("resumeId"));
    }
}
