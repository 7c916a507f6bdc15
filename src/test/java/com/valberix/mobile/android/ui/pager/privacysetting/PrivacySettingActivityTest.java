/*
 * Checks that the privacy screen saves each toggle to the stub server. All four privacy flags are
 * first set to "1" through MineService, and the screen is launched with what getPrivacy returns.
 * Two taps must each turn one resume field to "0", while onlineResumeStatus stays "1". resumeOf
 * reads this user's resume record.
 */
package com.valberix.mobile.android.ui.pager.privacysetting;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.mine.PrvicyInfoBean;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.mine.api.MineService;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {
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
     * Throws AssertionError instead of returning null, so a missing record fails with a message
     * rather than a NullPointerException inside a wait.
     */
    private static Map<String, Object> resumeOf(String userId) {
        for (Map<String, Object> r : server.records("resume")) {
            if (userId.equals(r.get("userId"))) {
                return r;
            }
        }
        throw new AssertionError("no resume");
    }

    @Test
    public void hidingTheResumeFromSearchesAndTheVideoIsSaved() {
        String userId = ScreenSession.login(server, "13900000031", "0").getUserId();
        // Setting every flag first gives a known start, so each "0" below can only come from its
        // own tap.
        ScreenSession.<HttpResult<Object>>call(c -> MineService.setPrivacy("1", "1", "1", "1", c));
        PrvicyInfoBean privacy = ScreenSession.call(MineService::getPrivacy);
        PrivacySettingActivity.launch(privacy);
        PrivacySettingActivity screen = ScreenSession.next(PrivacySettingActivity.class);

        screen.findViewById(R.id.rl_isShow_only).performClick();
        // Each tap is waited on before the next, so the two server writes are checked in order.
        ScreenSession.waitFor(() -> "0".equals(resumeOf(userId).get("resumeStatus")));
        screen.findViewById(R.id.switch_is_show).performClick();
        ScreenSession.waitFor(() -> "0".equals(resumeOf(userId).get("videoResumeStatus")));

        assertEquals("0", resumeOf(userId).get("resumeStatus"));
        assertEquals("0", resumeOf(userId).get("videoResumeStatus"));
        // Neither tap touches this flag, so it keeps the "1" set at the start.
        assertEquals("1", resumeOf(userId).get("onlineResumeStatus"));
    }
}
