/*
 * Takes a freshly registered talent through adding a skill-proof photo and checks what reaches the
 * stub server. The test builds the skill activity and picks out its proof fragment. It fakes a
 * camera result by writing a JPEG to external storage and calling the fragment's onActivityResult.
 * It then asserts the fields of the recorded upload and that the fragment keeps the id the server
 * returned.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentMyCreditDetailsSkillActivityTest {

    private StubServer server;

    @Before
    public void registerTalent() throws Exception {
        // The stub server is started with no seed file. The account is registered anew and made
        // the current user, so the upload carries its id.
        server = StubServer.start(null);
        BaseApplication.setUser(TalentAccount.register(server, "13900000071", "0"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPhotoTakenForTheFirstSlotIsUploadedAsTheTalentsSkillProofAndListed() throws Exception {
        TalentMyCreditDetailsSkillActivity skill = Robolectric.buildActivity(TalentMyCreditDetailsSkillActivity.class).setup().get();
        List<Fragment> fragments = skill.getSupportFragmentManager().getFragments();
        // Takes the last fragment added to the manager as the proof fragment, so the test depends
        // on it being added after any others.
        Fragment proofs = fragments.get(fragments.size() - 1);
        // Reads imgId0 by reflection and waits until the fragment has set it. Clicking before that
        // would race with the fragment's own loading.
        TestServer.waitFor(() -> ReflectionHelpers.getField(proofs, "imgId0") != null);
        skill.findViewById(R.id.relativeLayout1).performClick();

        // This file stands for the camera's output and must exist before onActivityResult is
        // called with request code 0 and no data intent.
        File photo = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 bitmap compressed as JPEG at quality 90 is enough to give a readable image
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        proofs.onActivityResult(0, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> !server.records("upload").isEmpty());

        Map<String, Object> upload = server.records("upload").get(0);
        assertEquals("5", upload.get("creditCode"));
        assertEquals("16", upload.get("fileType"));
        assertEquals(BaseApplication.getCurrentUserId(), upload.get("userId"));
        // The fragment stores the returned id only after handling the upload's response, hence
        // this second wait before the assert.
        TestServer.waitFor(() -> upload.get("id").equals(ReflectionHelpers.getField(proofs, "imgId0")));
        assertEquals(upload.get("id"), ReflectionHelpers.getField(proofs, "imgId0"));
    }
}
