/*
 * Drives the recruiter's own job fair screen against a stub server shared by the class. Trailers
 * (preview records) are created through LiveService or ScreenSession.trailer, and then the screen
 * is launched. The firstTrailer helper finds the first trailer row in the fragment whose state
 * argument is empty. One test deletes a trailer through a long click and its dialog, one goes on
 * air from an approved trailer and follows the LiveCActivity room until it closes, and one checks
 * the start time and state label a new trailer shows. Each test logs in with its own number, so
 * records can be told apart by user id.
 */
package com.valberix.mobile.android.ui.pager.mineJobFair;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.DateFormatUtils;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.livepush.LiveCActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.live.LiveService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineJobFairActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /**
     * Returns the first row that has a btn_state view in the jobfair_recycle list of the fragment
     * whose state argument is the empty string, or null while no such row is bound. Fragments
     * without a view are skipped, so only created pages are searched. It is polled inside waitFor
     * and then called again to get the row itself.
     */
    private static View firstTrailer(MineJobFairActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && "".equals(f.getArguments().getString("state"))) {
                XRecycleview list = f.getView().findViewById(R.id.jobfair_recycle);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // A child counts as a trailer row only if it holds btn_state; any other child
                    // of the list is passed over.
                    if (list.getChildAt(i).findViewById(R.id.btn_state) != null) return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void aRecruiterDeletesHisTrailerFromAllHisPreviews() {
        String hr = ScreenSession.login(server, "13900001701", "1").getUserId();
        ScreenSession.<HttpResult<String>>call(c -> LiveService.createPreview(Collections.singletonMap("liveTitle", "Autumn fair"), c));
        MineJobFairActivity.launch();
        MineJobFairActivity screen = ScreenSession.next(MineJobFairActivity.class);
        ScreenSession.waitFor(() -> firstTrailer(screen) != null);

        // The long click opens the confirmation dialog, and its negative button is the one that
        // deletes here, as the server check below requires.
        firstTrailer(screen).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Deletion is judged by the server holding no preview for this recruiter's user id, not by
        // the row leaving the list.
        ScreenSession.waitFor(() -> server.records("preview").stream().noneMatch(p -> hr.equals(p.get("userId"))));

        assertTrue(server.records("preview").stream().noneMatch(p -> hr.equals(p.get("userId"))));
    }

    /** The recruiter goes on air from his approved trailer: the stream is pushed (the cover goes), he is the one member
     *  of the live's chat room and writes in it, and closing ends the live. */
    @Test
    public void anApprovedTrailerDueWithinTheHourGoesOnAir() {
        ScreenSession.login(server, "13900001702", "1");
        ScreenSession.company("Winter Freight"); // names the recruiter Chen Jie
        // Logs in again after the company step; the chat line asserted below expects the name that
        // step sets.
        ScreenSession.login(server, "13900001702", "1");
        Map<String, String> trailer = new HashMap<>();
        trailer.put("liveTitle", "Winter fair");
        trailer.put("state", "1"); // approved, as the server's review marks it
        // The start is 600,000 ms (10 minutes) ahead and the end is 3,600,000 ms (one hour) ahead,
        // so the start falls within the hour that the test name requires.
        trailer.put("startTime", String.valueOf(System.currentTimeMillis() + 600_000L));
        trailer.put("endTime", String.valueOf(System.currentTimeMillis() + 3_600_000L));
        // getData carries the new preview's id. It is compared with the live screen's previewId
        // extra and is used to read the preview's liveState.
        String id = ScreenSession.<HttpResult<String>>call(c -> LiveService.createPreview(trailer, c)).getData();
        // The permissions are granted on the shadow application before the trailer is clicked,
        // since that click is what opens the live screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MineJobFairActivity.launch();
        MineJobFairActivity screen = ScreenSession.next(MineJobFairActivity.class);
        ScreenSession.waitFor(() -> firstTrailer(screen) != null);
        firstTrailer(screen).performClick();
        // The click starts the live screen asynchronously. peekNextStartedActivity only looks at
        // the started intent, unlike getNextStartedActivity, which removes it.
        ScreenSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        LiveCActivity live = ScreenSession.next(LiveCActivity.class);
        assertEquals(id, live.getIntent().getStringExtra("previewId"));
        // By the time the live screen is open, the server already holds liveState "1" for this
        // preview.
        assertEquals("1", liveState(id));
        TextView online = live.findViewById(R.id.online_num);
        // the room's count and the push address come in separately
        ScreenSession.waitFor(() -> "1".equals(online.getText().toString())
                && live.findViewById(R.id.loading_bg).getVisibility() == View.GONE);
        assertEquals("1", online.getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.loading_bg).getVisibility());

        // The message is shown as the sender's name, a full-width colon, and then the text.
        assertTrue(ScreenSession.chat(live, "Welcome to the winter fair"));
        assertTrue(Ui.texts(live.getWindow().getDecorView()).contains("Chen Jie：Welcome to the winter fair"));
        live.findViewById(R.id.btn_close).performClick();
        // Closing must both finish the screen and leave the preview at liveState "2" on the
        // server.
        ScreenSession.waitFor(live::isFinishing);
        assertTrue(live.isFinishing());
        assertEquals("2", liveState(id));
    }

    /**
     * Reads the liveState of the preview with this id straight from the stub server's records;
     * get() throws if no preview has that id.
     */
    private static String liveState(String id) {
        return (String) server.records("preview").stream().filter(p -> id.equals(p.get("id"))).findFirst().get().get("liveState");
    }

    @Test
    public void aTrailerShowsWhenItGoesOnAir() {
        ScreenSession.login(server, "13919000061", "1");
        // The start is 86,400,000 ms (one day) ahead.
        long start = System.currentTimeMillis() + 86_400_000L;
        ScreenSession.trailer(server, "Spring fair", start);
        MineJobFairActivity.launch();
        MineJobFairActivity screen = ScreenSession.next(MineJobFairActivity.class);
        ScreenSession.waitFor(() -> firstTrailer(screen) != null);

        // The row formats the start time with the same DateFormatUtils method, after the literal
        // prefix 开播时间：.
        assertEquals("开播时间：" + DateFormatUtils.formatDateTimeMinutes(start),
                ((TextView) firstTrailer(screen).findViewById(R.id.start_time)).getText().toString());
        // The state label for this trailer is expected to read 审核中.
        assertEquals("审核中", ((TextView) firstTrailer(screen).findViewById(R.id.btn_state)).getText().toString());
    }
}
