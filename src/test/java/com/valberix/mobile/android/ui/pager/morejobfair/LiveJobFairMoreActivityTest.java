/*
 * Tests the job fair list opened at tab index 0, against a stub server loaded with an extra seed
 * file. A recruiter creates trailers, and then a different account signs in to use the list. One
 * test toggles a trailer's reminder and counts that user's follow records. One checks that a
 * trailer whose preview state has been set to "2" is not listed. One clicks a live row and expects
 * the watch screen to start. Rows are found by their visible text through ScreenSession.find.
 */
package com.valberix.mobile.android.ui.pager.morejobfair;

import android.Manifest;
import android.view.View;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivecWatchActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.live.LiveService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveJobFairMoreActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        // This class alone loads seed-extra.json; no test here creates the live titled "Bright
        // Pixel hires live" that liveRow looks for.
        server = ScreenSession.server("stubs/server/data/seed-extra.json");
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /**
     * Counts the follow records the server holds for the user id; the reminder button is judged by
     * this count going from 0 to 1 and back to 0.
     */
    private static long follows(String seeker) {
        return server.records("follow").stream().filter(f -> seeker.equals(f.get("userId"))).count();
    }

    @Test
    public void remindMeOnATrailerFollowsItAndASecondTapCancels() {
        ScreenSession.login(server, "13900001401", "1");
        ScreenSession.<HttpResult<String>>call(c -> LiveService.createPreview(Collections.singletonMap("liveTitle", "Spring fair"), c));
        // The seeker is a different account from the recruiter that created the trailer, and the
        // list is opened for the seeker.
        String seeker = ScreenSession.login(server, "13900001402", "0").getUserId();
        LiveJobFairMoreActivity.launchAtIndex(0);
        LiveJobFairMoreActivity more = ScreenSession.next(LiveJobFairMoreActivity.class);
        XRecycleview list = more.findViewById(R.id.recycle_view);
        // findViewById returns the first add_warm view in the list, so the test acts on the first
        // trailer row that has been bound.
        ScreenSession.waitFor(() -> list.findViewById(R.id.add_warm) != null);
        View remind = list.findViewById(R.id.add_warm);

        remind.performClick();
        // The test waits for the success toast so the follow request has finished before the count
        // is read.
        ScreenSession.waitFor(() -> "加入提醒成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, follows(seeker));
        // A second tap on the same view removes the follow, taking the count back to 0.
        remind.performClick();
        ScreenSession.waitFor(() -> follows(seeker) == 0);

        assertEquals(0, follows(seeker));
    }

    @Test
    public void aTrailerItsReviewRejectedIsNotListed() {
        ScreenSession.login(server, "13900001404", "1");
        String rejected = ScreenSession.trailer(server, "Pier fair", System.currentTimeMillis() + 86_400_000L);
        // The stored preview's state is changed to "2" directly in the server's record map, before
        // the seeker loads the list.
        server.records("preview").stream().filter(p -> rejected.equals(p.get("id"))).findFirst().get().put("state", "2"); // the review
        ScreenSession.login(server, "13900001405", "0");
        LiveJobFairMoreActivity.launchAtIndex(0);
        LiveJobFairMoreActivity more = ScreenSession.next(LiveJobFairMoreActivity.class);
        // Waiting for the seeded live row shows the list has loaded, so the missing Pier fair row
        // is not just a list that is still empty.
        ScreenSession.waitFor(() -> liveRow(more) != null);

        assertNull(ScreenSession.find(more.findViewById(R.id.recycle_view), "Pier fair"));
    }

    /**
     * Finds the view that shows the live's title and walks up its parents to the view whose parent
     * is the XRecycleview, which is the whole row. It returns null if the title is not shown.
     */
    private static View liveRow(LiveJobFairMoreActivity more) {
        View row = ScreenSession.find(more.findViewById(R.id.recycle_view), "Bright Pixel hires live");
        while (row != null && !(row.getParent() instanceof XRecycleview)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void aLiveRowOpensItsWatchScreenForTheSignedInSeeker() {
        ScreenSession.login(server, "13900001403", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LiveJobFairMoreActivity.launchAtIndex(0);
        LiveJobFairMoreActivity more = ScreenSession.next(LiveJobFairMoreActivity.class);
        ScreenSession.waitFor(() -> liveRow(more) != null);
        liveRow(more).performClick();
        // The click starts the watch screen asynchronously, so the test waits until an intent has
        // been started before reading it.
        ScreenSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // getNextStartedActivity removes and returns the intent that the wait above only looked
        // at.
        assertEquals(LivecWatchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
