/*
 * Checks a job seeker starting and closing a face cast, where the invite code decides whether it
 * may start. Setup seeds the server from a temporary file that holds one issued code, then
 * registers and signs in the same account on both current user and session. The open helper builds
 * the screen with the map's position and city and fills the title and code. Cast records are read
 * back through onAir. The first test picks a reservation, starts, closes and confirms the dialog.
 * The second tries a code that was never issued and checks that nothing went on air.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonChoiceMyCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.fragment.TalentFaceCastFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentFaceCastActivityTest {

    private StubServer server;
    private ActivityController<TalentFaceCastActivity> controller;

    /** A job seeker on the stand-in, which knows one invite code: the one its operator issued in this seed; his
     *  sign-in on the current screens also signs him in to the IM service. */
    @Before
    public void registerTalent() throws Exception {
        // The file is removed when the JVM exits, and is the server's only seed.
        File issued = File.createTempFile("invite", ".json");
        issued.deleteOnExit();
        Files.write(issued.toPath(), "{\"inviteCode\": [{\"code\": \"K7Q2\"}]}".getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(issued.getPath());
        // The same phone and role are used for both sign-ins, so the current user and the session
        // user are one account.
        BaseApplication.setUser(TalentAccount.register(server, "13900000111", "0"));
        ScreenSession.login(server, "13900000111", "0");
    }

    @After
    public void stopServer() {
        // Both tests call open, which sets the controller, so this teardown never meets null.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** The screen as the map's start button opens it, with the map's position and city. */
    private TalentFaceCastActivity open(String title, String inviteCode) {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentFaceCastActivity.class)
                .putExtra("latitude", "31.23").putExtra("longitude", "121.47").putExtra("city", "Shanghai");
        controller = Robolectric.buildActivity(TalentFaceCastActivity.class, intent).setup();
        TalentFaceCastActivity cast = controller.get();
        ((EditText) cast.findViewById(R.id.et_telecast_title)).setText(title);
        ((EditText) cast.findViewById(R.id.et_invite_code)).setText(inviteCode);
        return cast;
    }

    private static TalentFaceCastFragment fragment(TalentFaceCastActivity cast) {
        // Assumes the cast fragment is the first fragment the activity has added.
        return (TalentFaceCastFragment) cast.getSupportFragmentManager().getFragments().get(0);
    }

    private List<Map<String, Object>> onAir() {
        // Cast records are kept under the server's preview records.
        return server.records("preview");
    }

    @Test
    public void anIssuedInviteCodeStartsThePickedReservationWhereTheMapStoodAndClosingItShowsItsFigures() throws Exception {
        // The title is left empty so that the title and cover can come from the picked
        // reservation.
        TalentFaceCastActivity cast = open("", "K7Q2");
        cast.findViewById(R.id.tv_my_ordercast).performClick();
        Intent pick = shadowOf(cast).getNextStartedActivityForResult().intent;
        assertEquals(CommonChoiceMyCastOrderActivity.class.getName(), pick.getComponent().getClassName());
        // Returns result code 100 with the reservation's title and cover, as the reservation
        // picker would.
        shadowOf(cast).receiveResult(pick, 100, new Intent().putExtra("castTitle", "Campus hires live").putExtra("castCover", "/files/1-cover.png"));
        cast.findViewById(R.id.start_telecast).performClick();
        // The start panel becomes visible only once the server has accepted the cast.
        TestServer.waitFor(() -> cast.findViewById(R.id.fl_start_include).getVisibility() == View.VISIBLE);

        Map<String, Object> live = onAir().get(0);
        assertEquals("Campus hires live", live.get("webcastTitle"));
        assertEquals("/files/1-cover.png", live.get("webcastCover"));
        // The location is latitude, a comma, then longitude: 31.23 and 121.47 give 31.23,121.47.
        assertEquals("31.23,121.47", live.get("location"));
        assertEquals("Shanghai", live.get("city"));
        // A liveState of 1 marks the cast as on air.
        assertEquals("1", live.get("liveState"));
        assertEquals(View.GONE, cast.findViewById(R.id.fl_info_include).getVisibility());
        assertEquals("Campus hires live", ((TextView) cast.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("赞 0", ((TextView) cast.findViewById(R.id.tv_watch_count)).getText().toString());

        cast.findViewById(R.id.btn_close_cast).performClick();
        // The same record map is polled, since closing updates that record in place: liveState
        // turns to 2 and castState to 6.
        TestServer.waitFor(() -> "2".equals(live.get("liveState")) && "6".equals(live.get("castState")));
        AlertDialog ended = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message is the cast title, a line break and the viewer count, which is 0 here.
        assertEquals("Campus hires live\n观看人数: 0", shadowOf(ended).getMessage().toString());
        ended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(cast::isFinishing);
    }

    @Test
    public void aCodeNobodyIssuedIsRefusedWithTheServersMessage() throws Exception {
        TalentFaceCastActivity cast = open("Campus hires live", "AAAA");
        // Starts through the fragment directly with the title, skipping the reservation pick.
        fragment(cast).startTelecast("Campus hires live");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the server's own refusal message.
        assertEquals("wrong invite code", ShadowToast.getTextOfLatestToast());
        assertTrue(onAir().isEmpty());
        // On refusal no cast record exists and the info panel stays in view.
        assertEquals(View.VISIBLE, cast.findViewById(R.id.fl_info_include).getVisibility());
    }
}
