/*
 * Robolectric test of the first resume step for a newly registered job seeker on a seeded
 * StubServer. It types a name, school and post, leaves the other choices as they are and presses
 * next. It then waits for the activity to start TalentUserTwoStepActivity. The stored "resume"
 * record must carry "06" as eduBackground and "04" as expectSalary, so changing the screen's
 * preset choices breaks this test.
 */
package com.valberix.mobile.android.modules.start.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentUserOneStepActivityTest {

    private StubServer server;

    @Before
    public void newTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.register(server, "13800000054", "0");
        TalentAccount.login("13800000054");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void savesTheFirstResumeWithTheDefaultPicksAndGoesToStepTwo() throws Exception {
        TalentUserOneStepActivity activity = Robolectric.buildActivity(TalentUserOneStepActivity.class).setup().get();
        field(activity, R.id.et_input_username).setText("Zhang");
        field(activity, R.id.et_input_school).setText("Fudan");
        field(activity, R.id.et_input_post).setText("Clerk");
        activity.findViewById(R.id.btn_next).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(TalentUserTwoStepActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // get(0) is the resume this test saved, because the account was registered fresh in setup.
        Map<String, Object> resume = server.records("resume").get(0);
        assertEquals("06", resume.get("eduBackground"));
        assertEquals("04", resume.get("expectSalary"));
    }

    /**
     * Looks the field up by id as a ValidEditText so each entry reads as one line.
     */
    private static ValidEditText field(TalentUserOneStepActivity activity, int id) {
        return (ValidEditText) activity.findViewById(id);
    }
}
