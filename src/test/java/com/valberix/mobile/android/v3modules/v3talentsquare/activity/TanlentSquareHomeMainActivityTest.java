/*
 * Opens the discover hub with the stub server loaded from seed.json and no logged-in user. It
 * checks that the five rows show their expected titles. It then checks the two navigation paths:
 * the training-camp row starts TalentgrowhomeActivity, and the circle row, for a guest, starts
 * NewUserLoginActivity instead.
 */
package com.valberix.mobile.android.v3modules.v3talentsquare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.activity.TalentgrowhomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TanlentSquareHomeMainActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // Clearing the user here makes the circle click below act for a guest, whatever user an
        // earlier test set on BaseApplication.
        BaseApplication.setUser(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theDiscoverHubOpensTheTrainingCampsAndSendsAGuestsCircleToTheLogin() {
        TanlentSquareHomeMainActivity hub = Robolectric.buildActivity(TanlentSquareHomeMainActivity.class).setup().get();
        // rows and titles are parallel arrays: row i must show titles[i]. Each row has its own
        // tv_item_title, so the title is looked up inside the row, not in the whole activity.
        int[] rows = {R.id.sq_quan_info, R.id.sq_training_camp_info, R.id.sq_xiaozhao_id, R.id.sq_course_id, R.id.sq_workplace_id};
        String[] titles = {"职场圈", "精英集训营", "校招活动", "精品课程", "职场干货"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(titles[i], ((TextView) hub.findViewById(rows[i]).findViewById(R.id.tv_item_title)).getText().toString());
        }
        // getNextStartedActivity takes the oldest intent off the shadow's queue. The assert after
        // the second click therefore sees only that click's intent.
        hub.findViewById(R.id.sq_training_camp_info).findViewById(R.id.tv_item_title).performClick();
        assertEquals(TalentgrowhomeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        hub.findViewById(R.id.sq_quan_info).findViewById(R.id.tv_item_title).performClick();
        assertEquals(NewUserLoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
