package com.valberix.mobile.android.ui.pager.onlinehonorBook;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.Ui2Session;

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
        server = Ui2Session.server();
    }

    /**
     * The screen is built directly in this class, so it is destroyed after each test.
     */
    @After
    public void destroy() {
        Ui2Session.destroy();
    }

    @AfterClass
    public static void stop() {
        Ui2Session.stop(server);
    }

    @Test
    public void eachReloadAfterAnUploadShowsOneAddTile() throws Exception {
        Ui2Session.login(server, "13900002401", "0");
        // Uploads are counted from here, since the shared server may already hold some.
        int uploads = server.records("upload").size();
        HonorBookActivity screen = Ui2Session.build(HonorBookActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycle_book);
        Ui2Session.waitFor(() -> list.getAdapter() != null);
        File picture = File.createTempFile("cert", ".png");
        // These four bytes start the PNG signature, so the file reads as a PNG.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        for (int upload = 1; upload <= 2; upload++) {
            RecyclerView.Adapter before = list.getAdapter();
            // Feeds the picker's result straight in, as the picker would return it.
            screen.onActivityResult(36865, Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra("picker_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
            // Each upload reloads the list with a new adapter.
            Ui2Session.waitFor(() -> list.getAdapter() != before);
            int certificates = upload;
            // After n uploads there are more than n rows: n certificates and the add tile.
            Ui2Session.waitFor(() -> list.getChildCount() > certificates);

            String shown = Ui.texts(list);
            // The -1 limit keeps a trailing empty piece, so a tile at the very end is still
            // counted. Exactly one is expected.
            assertEquals(shown, 1, shown.split("\\+ 添加证书", -1).length - 1);
        }
        // Two uploads more than at the start, one per round.
        assertEquals(uploads + 2, server.records("upload").size());
    }
}
