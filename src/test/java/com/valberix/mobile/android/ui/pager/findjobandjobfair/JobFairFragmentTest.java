/*
 * Drives the job fair tab, tab index 2 of the home screen, against a stub server with two seed
 * files. One test has a seeker watch a live fair and use its chat, post list, company card and
 * call screen. The others check that a new trailer stays off the tab's list and that an ended fair
 * opens its replay. dialogView and fairs read the screen through the fragment manager and fall
 * back to a blank view or an empty string, so waits can poll them before those parts exist. Home
 * screens are torn down after each test, while the server and its records persist for the class.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.AVChat.NewAVChatActivity;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivePlaybackActivity;
import com.valberix.mobile.android.ui.pager.live_c_watch.LivecWatchActivity;
import com.valberix.mobile.android.ui.pager.morejobfair.livelist.LiveListAdapter;

import com.valberix.mobile.android.ui.pager.ScreenSession;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import app.live.LiveService;
import app.mine.api.MineService;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobFairFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json", "stubs/server/data/seed-extra.json");
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** What the screen's dialog of the tag shows. */
    private static View dialogView(FragmentActivity screen, String tag) {
        // Either the fragment or its dialog may not exist yet while a wait polls; a blank View
        // then yields no text instead of an exception.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || dialog.getDialog() == null ? new View(screen) : dialog.getDialog().getWindow().getDecorView();
    }

    private static RecyclerView lives(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only the first JobFairFragment found is used.
            if (f instanceof JobFairFragment) return f.getView().findViewById(R.id.recycle_view);
        }
        return null;
    }

    /** The titles of the tab's fairs. */
    private static String fairs(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The adapter is read by reflection from the fragment field named adapter.
            LiveListAdapter fairs = f instanceof JobFairFragment ? ReflectionHelpers.getField(f, "adapter") : null;
            // A fragment whose adapter has no data yet is skipped, so the result stays empty until
            // the list arrives.
            if (fairs != null && fairs.getData() != null) {
                // The titles come back as a List's toString, such as [A, B], which callers search
                // with contains.
                return fairs.getData().stream().map(LiveListitem::getLiveTitle).collect(Collectors.toList()).toString();
            }
        }
        return "";
    }

    /** The seeker enters the live's IM chat room (where he is the one member online), writes in it, and opens the
     *  company's posts and card; the interview results the call screen reports are stored. */
    @Test
    public void aSeekerWatchesALiveFromTheJobFairTab() throws Exception {
        ScreenSession.login(server, "13900000402", "0");
        Map<String, String> named = new HashMap<>(); // the first-login form's "next" with the name and sex filled in
        named.put("flag", "isNextStup");
        named.put("userName", "Xu Ming");
        named.put("userSex", "0");
        // Sends the first-login form's fields so the seeker has the name that the chat line below
        // shows.
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(named, c));
        ScreenSession.login(server, "13900000402", "0");
        // Granted before the home screen is built, covering the camera, audio and storage
        // permissions the later screens may ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        Ui.waitForText(home, home.getString(R.string.living));
        // Adapter position 1 is the row whose live the next screen shows as Bright Pixel hires
        // live.
        lives(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        // peekNextStartedActivity leaves the intent queued for the next line to take.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent watch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LivecWatchActivity live = Robolectric.buildActivity(LivecWatchActivity.class, watch).setup().get();
        String shown = Ui.waitForText(live, "Bright Pixel hires live");
        assertTrue(shown, shown.contains("Wang Fang"));
        TextView online = live.findViewById(R.id.online_num);
        // The online count must reach 1, the seeker alone.
        ScreenSession.waitFor(() -> "1".equals(online.getText().toString()));
        assertEquals("1", online.getText().toString());

        assertTrue(ScreenSession.chat(live, "Is the Java post open?"));
        // The message appears prefixed with the seeker's name and a full-width colon.
        assertTrue(Ui.texts(live.getWindow().getDecorView()).contains("Xu Ming：Is the Java post open?"));

        live.findViewById(R.id.btn_post).performClick();
        // Each dialog is found by its fragment tag, postlist or companydetail, after its button is
        // clicked.
        ScreenSession.waitFor(() -> Ui.texts(dialogView(live, "postlist")).contains("Java developer"));
        assertTrue(Ui.texts(dialogView(live, "postlist")).contains("Java developer"));
        live.findViewById(R.id.btn_company_info).performClick();
        ScreenSession.waitFor(() -> Ui.texts(dialogView(live, "companydetail")).contains("12 Lake Street, Hangzhou"));
        assertTrue(Ui.texts(dialogView(live, "companydetail")).contains("12 Lake Street, Hangzhou"));

        // The call screen runs twice. The dialog that follows the refuse button is answered once
        // with the positive and once with the negative button, and the check below expects one
        // stored liveChance record per answer.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // The dialog seen before the call is kept so the wait can tell when a new one appears.
            Dialog before = ShadowDialog.getLatestDialog();
            // 900701 and 900802 reappear below as the liveId and watcherId of the stored records.
            NewAVChatActivity.launchOutgoingCall(RuntimeEnvironment.getApplication(), "900701", "900802", "900802", "Zhao Min",
                    AVChatType.VIDEO.getValue(), NewAVChatActivity.SOURCE_ACCOUNT);
            ScreenSession.next(NewAVChatActivity.class).findViewById(R.id.btn_creater_refuse_call).performClick();
            ScreenSession.waitFor(() -> ShadowDialog.getLatestDialog() != before);
            assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        }
        // Waits for both records; the states are sorted before comparing so the check does not
        // depend on which answer was stored first.
        ScreenSession.waitFor(() -> server.records("liveChance").size() == 2);
        assertEquals("[1, 2]", server.records("liveChance").stream().filter(c -> "900802".equals(c.get("watcherId"))
                && "900701".equals(c.get("liveId"))).map(c -> c.get("state")).sorted().collect(Collectors.toList()).toString());
    }

    /** A trailer just made by the trailer form is not on air (nor reviewed): its host has not started it. */
    @Test
    public void aNewTrailerIsNoLiveOfTheTab() throws Exception {
        ScreenSession.login(server, "13919000053", "1");
        // The trailer is set 600,000 ms, ten minutes, ahead.
        ScreenSession.trailer(server, "Quay night fair", System.currentTimeMillis() + 600_000L);
        ScreenSession.login(server, "13919000054", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(2);
        // Waiting on a seeded fair's title makes sure the list has loaded, so an empty list cannot
        // pass the absence check below.
        ScreenSession.waitFor(() -> fairs(home).contains("Bright Pixel hires live"));

        assertFalse(fairs(home).contains("Quay night fair"));
    }

    @Test
    public void anEndedFairOpensItsReplay() throws Exception {
        ScreenSession.login(server, "13919000051", "1");
        String id = ScreenSession.trailer(server, "Pier Four autumn fair", System.currentTimeMillis() + 600_000L);
        // Publishing and then closing the trailer makes it an ended fair.
        ScreenSession.<PushLiveBean>call(c -> LiveService.publishLive(id, c));
        ScreenSession.<HttpResult>call(c -> LiveService.closeLive(id, c));
        ScreenSession.login(server, "13919000052", "0");
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the section text the test expects on the tab before clicking a row.
        Ui.waitForText(home, "精彩回放");
        lives(home).findViewHolderForAdapterPosition(1).itemView.performClick(); // the newest fair: his

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlaybackActivity.class.getName(), opened.getComponent().getClassName());
        // The replay screen receives the whole list item as a serializable extra, and its title
        // must be the fair just closed.
        assertEquals("Pier Four autumn fair", ((LiveListitem) opened.getSerializableExtra("liveListitem")).getLiveTitle());
    }
}
