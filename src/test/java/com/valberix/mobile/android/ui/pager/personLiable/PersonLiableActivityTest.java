/*
 * Checks that the person-in-charge form, opened by a logged-in recruiter, saves the edited name to
 * the stub server's user record and finishes with that name in its result intent. The test waits
 * for the phone cell to be filled from the loaded profile before editing, so the edit lands after
 * the load.
 */
package com.valberix.mobile.android.ui.pager.personLiable;

import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonLiableActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    @Test
    public void thePersonInChargeIsSavedAndHandedBackToTheCompanyForm() {
        // The returned id is kept to pick this login's record out of the server's users after the
        // save.
        String hr = ScreenSession.login(server, "13900002001", "1").getUserId();
        PersonLiableActivity person = Robolectric.buildActivity(PersonLiableActivity.class).setup().get();
        MartianEdiCell phone = person.findViewById(R.id.mc_user_phone);
        ScreenSession.waitFor(() -> "13900002001".equals(phone.getTvRightItem()));
        ((MartianEdiCell) person.findViewById(R.id.mc_user_name)).setTvRightContentItem("Zhao Min");
        ScreenSession.clickText(person, person.getString(R.string.save));
        // Finishing marks the end of the save round trip, so the server record and the activity
        // result are read only after it.
        ScreenSession.waitFor(person::isFinishing);

        Map<String, Object> user = server.records("user").stream().filter(u -> hr.equals(u.get("id"))).findFirst().get();
        assertEquals("Zhao Min", user.get("userName"));
        // The result code and the value extra are what the calling form receives back.
        assertEquals(107, shadowOf(person).getResultCode());
        assertEquals("Zhao Min", shadowOf(person).getResultIntent().getStringExtra("value"));
    }
}
