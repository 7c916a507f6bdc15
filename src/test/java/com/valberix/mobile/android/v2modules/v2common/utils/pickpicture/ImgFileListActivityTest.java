/*
 * Drives a career-circle post through the picture picker under Robolectric. The post screen's
 * add-picture tap starts the folder list. Three pictures are then inserted into MediaStore, and
 * the folder list and picture grid are each built from the intent captured at the step before.
 * After one picture is picked and confirmed, each activity's result is handed back by hand to the
 * activity that started it. The test ends by checking what the post screen attached. A seeded stub
 * server and a logged-in talent are set up before the test and the server is stopped after it.
 */
package com.valberix.mobile.android.v2modules.v2common.utils.pickpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentDynamicPublishTopTicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImgFileListActivityTest {
    /**
     * Stub backend shared by setup, the test and teardown. A new one is started from the seed file
     * before each test.
     */
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // Logs in a talent who has a resume against this server, so the post screen opens with a
        // user.
        TalentAccount.loggedInWithResume(server, "13800000313");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Pictures saved to the device's gallery. */
    private static void gallery(String... paths) {
        // Each path is split at its last slash. "DCIM/a.jpg" gives RELATIVE_PATH "DCIM/", with the
        // slash kept by the +1, and DISPLAY_NAME "a.jpg". A path with no slash gives an empty
        // relative path, because lastIndexOf returns -1 and -1+1 is 0.
        for (String path : paths) {
            ContentValues picture = new ContentValues();
            picture.put(MediaStore.Images.Media.RELATIVE_PATH, path.substring(0, path.lastIndexOf('/') + 1));
            picture.put(MediaStore.Images.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
            picture.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The row goes into the external images table through the application's content
            // resolver. The folder list built later is expected to count these rows.
            BaseApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        }
    }

    @Test
    public void picturesPickedFromAGalleryFolderJoinTheCareerCirclePost() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentDynamicPublishTopTicActivity.class).putExtra("action", "发布动态");
        TalentDynamicPublishTopTicActivity publish = Robolectric.buildActivity(TalentDynamicPublishTopTicActivity.class, intent).setup().get();
        TestServer.waitFor(() -> publish.findViewById(R.id.tv_add_picture) != null);
        // The tap starts the folder list. Robolectric does not run started activities, so
        // nextStarted returns the captured intent for the test to launch itself.
        publish.findViewById(R.id.tv_add_picture).performClick();
        Intent toFolders = TalentAccount.nextStarted(publish);

        // Pictures are inserted after the post screen opens but before the folder list is built.
        // Two share "DCIM/" and one is in "Download/", so the folder counts differ at 2 and 1.
        gallery("DCIM/a.jpg", "DCIM/b.jpg", "Download/c.jpg");
        ImgFileListActivity folders = Robolectric.buildActivity(ImgFileListActivity.class, toFolders).setup().get();
        ListView list = (ListView) folders.findViewById(R.id.listView1);
        // Row 0 is built off-screen with getView. Its count text must show two, which picks out
        // the DCIM folder rather than the one-picture folder.
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_desc);
        assertEquals("2张", first.getText().toString());
        // Clicking position 0 opens that folder and starts the picture grid, captured the same
        // way.
        list.performItemClick(null, 0, 0);
        Intent toPictures = TalentAccount.nextStarted(folders);

        ImgsActivity pictures = Robolectric.buildActivity(ImgsActivity.class, toPictures).setup().get();
        GridView grid = (GridView) pictures.findViewById(R.id.gridView1);
        // The grid view at position 1 is built and clicked directly. The name check at the end
        // shows this is a.jpg in the grid's order.
        grid.getAdapter().getView(1, null, grid).performClick();
        // After a pick, the select button label must no longer carry a "(0)" count.
        assertFalse(((TextView) pictures.findViewById(R.id.button3)).getText().toString().contains("(0)"));
        pictures.findViewById(R.id.right_text_btn).performClick();
        // Results are passed back by hand in this order because the folder list sets its own
        // result only after it receives the grid's result. The next line then passes the folder
        // list's result to the post screen.
        shadowOf(folders).receiveResult(toPictures, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
        shadowOf(publish).receiveResult(toFolders, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());

        ViewGroup attached = (ViewGroup) publish.findViewById(R.id.ll_pictures);
        assertEquals(1, attached.getChildCount());
        // The pattern accepts "a", then any digits or dashes, then ".jpg", so a renamed copy such
        // as a-1.jpg still passes.
        assertTrue(((TextView) attached.getChildAt(0)).getText().toString().matches("a[-0-9]*\\.jpg"));
    }
}
