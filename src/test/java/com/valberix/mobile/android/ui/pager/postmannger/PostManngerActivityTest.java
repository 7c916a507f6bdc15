/*
 * Checks that a recruiter can take a live post offline from the post management screen. After the
 * recruiter posts through ScreenSession, the screen's offline-inviting fragment lists the post. A
 * long press opens a dialog whose negative button sends the change, and the stub server's post
 * record must end with postStatus "0". firstRow finds the first job row inside that fragment's
 * list.
 */
package com.valberix.mobile.android.ui.pager.postmannger;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.postmannger.inviting.OfflineInvitingFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PostManngerActivityTest {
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
     * Searches the attached fragments for an OfflineInvitingFragment that has a view, and returns
     * the first child of its list that holds post_name1. It returns null until the fragment exists
     * and its list is bound, which the test polls for.
     */
    private static View firstRow(PostManngerActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OfflineInvitingFragment && f.getView() != null) {
                XRecycleview list = f.getView().findViewById(R.id.XRecycleview);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.post_name1) != null) return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void aRecruiterTakesHisRecruitingJobOffline() {
        String hr = ScreenSession.login(server, "13900001101", "1").getUserId();
        ScreenSession.post(server, "Night Driver");
        PostManngerActivity.launch();
        PostManngerActivity screen = ScreenSession.next(PostManngerActivity.class);
        ScreenSession.waitFor(() -> firstRow(screen) != null);
        // the row names the experience, education and work type the post form picked by their codes
        assertEquals("7 Harbour Road | 1-3 years | Bachelor | Full-time",
                ((TextView) firstRow(screen).findViewById(R.id.info1)).getText().toString());

        // The long press opens the dialog that ShadowDialog.getLatestDialog returns on the next
        // line.
        firstRow(screen).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // This login's post record is fetched once, and the wait re-reads postStatus from this map
        // each time.
        Map<String, Object> saved = server.records("post").stream().filter(r -> hr.equals(r.get("userId"))).findFirst().get();
        ScreenSession.waitFor(() -> "0".equals(saved.get("postStatus")));

        assertEquals("0", saved.get("postStatus"));
    }
}
