/*
 * Checks two ways out of the recruiter's home page: a tapped advert opens the activity page viewer
 * with that advert's details, and a navigation tile opens the talent list for its search. A
 * StubServer is started on the seed file and a recruiter registered and logged in before the test;
 * it is stopped afterwards. The home screen is built, and the test waits until the advert
 * indicator has dots before clicking.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.hfindtalent.activity.HrActivityPageActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.HrFindTalentActivity;
import com.valberix.mobile.android.modules.start.activity.HrMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrFindTalentPageFragmentTest {

    private StubServer server;

    @Before
    public void loggedInRecruiter() throws Exception {
        // Seeded from a file, so the adverts and tiles checked below come from that data.
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.register(server, "13800000032", "1");
        TalentAccount.login("13800000032");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anAdvertOpensItsPageAndATileOpensItsTalentList() throws Exception {
        HrMainActivity activity = Robolectric.buildActivity(HrMainActivity.class).setup().get();
        ViewGroup advertDots = (ViewGroup) activity.findViewById(R.id.ll_focus_indicator_container);
        // One indicator child per advert, so waiting for any child waits for the adverts to load.
        TestServer.waitFor(() -> advertDots.getChildCount() > 0);
        assertEquals(2, advertDots.getChildCount());
        ((Gallery) activity.findViewById(R.id.gallery)).performItemClick(null, 81, 81);
        // The advert is started for a result, and its map under "sMap" carries the title shown.
        Intent advert = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(HrActivityPageActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("Drivers wanted", ((Map<?, ?>) advert.getSerializableExtra("sMap")).get("title"));

        // The tile passes its name and the search path with query under "navName" and
        // "navActionUri".
        activity.findViewById(R.id.right_02).performClick();
        Intent talents = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(HrFindTalentActivity.class.getName(), talents.getComponent().getClassName());
        assertEquals("本科", talents.getStringExtra("navName"));
        assertEquals("/mobile/mod106/resume/searchResume.do?eduBackground=06", talents.getStringExtra("navActionUri"));
    }
}
