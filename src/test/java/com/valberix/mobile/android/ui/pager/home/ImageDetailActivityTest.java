/*
 * Tests the full-screen image viewer's delete action end to end. The stub server is seeded from
 * two files, and a seeker logs in. The viewer is opened with the picture's path and id as extras,
 * and its delete button is pressed. The test then checks the result code and that the server no
 * longer holds the upload record.
 */
package com.valberix.mobile.android.ui.pager.home;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The second seed file adds the records this test needs, including the upload with id
        // 900810.
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aSeekerDeletesHerCertificatePicture() throws Exception {
        ScreenSession.login(server, "13900000801", "0");
        // The viewer reads its picture from the "path" extra and the record to delete from the
        // "id" extra.
        Intent view = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("path", "/files/900810-cert.png").putExtra("id", "900810");
        ImageDetailActivity image = Robolectric.buildActivity(ImageDetailActivity.class, view).setup().get();
        image.findViewById(R.id.image_delete).performClick();
        // The delete request is asynchronous; the activity finishing marks the point where the
        // server has answered.
        TestServer.waitFor(image::isFinishing);

        // The caller receives 1001 as the result code, not RESULT_OK.
        assertEquals(1001, shadowOf(image).getResultCode());
        // Checks the server's own records rather than the UI, which proves that the delete request
        // reached the server.
        assertTrue(server.records("upload").stream().noneMatch(u -> "900810".equals(u.get("id"))));
    }
}
