/*
 * Robolectric test of a screen that uploads certificate pictures and lists them with an add tile.
 * A seeker logs in against the shared stub server, the screen is built, and two picture results
 * are fed directly into its onActivityResult. After each result the test waits for the list to get
 * a new adapter and enough children, then checks that the add label appears exactly once. The
 * server starts once for the class and stops after it, and ScreenSession.destroy runs after every
 * test.
 */
package com.valberix.mobile.android.ui.pager.onlinehonorBook;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HonorBookActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    @Test
    public void eachReloadAfterAnUploadShowsOneAddTile() throws Exception {
        ScreenSession.login(server, "13900002401", "0");
        // Counted before the screen opens, so the final check measures only this test's two
        // uploads, whatever earlier tests stored.
        int uploads = server.records("upload").size();
        HonorBookActivity screen = ScreenSession.build(HonorBookActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycle_book);
        // The loop detects each reload by comparing adapters, so the first adapter must exist
        // before the first result is fed in.
        ScreenSession.waitFor(() -> list.getAdapter() != null);
        File picture = File.createTempFile("cert", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        for (int upload = 1; upload <= 2; upload++) {
            RecyclerView.Adapter before = list.getAdapter();
            screen.onActivityResult(36865, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra("picker_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
            // A reload installs a new adapter object, so the change of identity, not of item
            // count, shows that this upload's reload has happened.
            ScreenSession.waitFor(() -> list.getAdapter() != before);
            int certificates = upload;
            // The counter is copied into an effectively final local so the lambda can read it;
            // with n certificates plus the add tile, more than n children means the new
            // certificate is laid out.
            ScreenSession.waitFor(() -> list.getChildCount() > certificates);

            String shown = Ui.texts(list);
            // split with limit -1 keeps trailing empty pieces, so pieces minus one equals the
            // number of occurrences even when the label ends the text: one occurrence at the very
            // end gives two pieces, so a count of 1. The shown text is the failure message.
            assertEquals(shown, 1, shown.split("\\+ 添加证书", -1).length - 1);
        }
        assertEquals(uploads + 2, server.records("upload").size());
    }
}
