/*
 * Exercises the campus activity detail page against a stub server, with a logged-in talent whose
 * resume is seeded. One test registers for activity 700001 and checks that the action label
 * changes and that exactly one registration record reaches the server. Another likes and comments,
 * then checks both counters and the comment list. The last rebuilds a page opened with the splash
 * marker and checks that no splash activity was started. The waits poll because the page binds its
 * data after setup returns.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.start.activity.SplashActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;

import com.valberix.mobile.android.ui.Ui;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolActivityDetailActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        // Registering, liking and commenting all act as a signed-in user, so every test here
        // starts logged in.
        TalentAccount.loggedInWithResume(server, "13800000310");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTalentRegistersForACampusActivity() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), SchoolActivityDetailActivity.class).putExtra("activityId", "700001");
        SchoolActivityDetailActivity detail = Robolectric.buildActivity(SchoolActivityDetailActivity.class, intent).setup().get();
        // The title appears once the detail response has been bound.
        Ui.waitForText(detail, "Campus Job Fair");
        // The action view may not exist yet, and its label is set only after the detail loads, so
        // both are checked before the click.
        TestServer.waitFor(() -> detail.findViewById(R.id.tv_action_option) != null
                && "我要报名".equals(((TextView) detail.findViewById(R.id.tv_action_option)).getText().toString()));
        detail.findViewById(R.id.tv_action_option).performClick();
        TestServer.waitFor(() -> "已报名".equals(((TextView) detail.findViewById(R.id.tv_action_option)).getText().toString()));

        // Exactly one record also catches a double submit from a single click.
        assertEquals(1, server.records("activityRegist").size());
        Map<String, Object> regist = server.records("activityRegist").get(0);
        assertEquals("700001", regist.get("activityId"));
        assertEquals("已报名", ((TextView) detail.findViewById(R.id.tv_action_option)).getText().toString());
    }

    @Test
    public void aLikeAndACommentOnACampusActivityAreCountedAndTheCommentShows() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), SchoolActivityDetailActivity.class).putExtra("activityId", "700001");
        SchoolActivityDetailActivity detail = Robolectric.buildActivity(SchoolActivityDetailActivity.class, intent).setup().get();
        Ui.waitForText(detail, "Campus Job Fair");
        // The seeded activity starts with no likes, so one like must read 1.
        detail.findViewById(R.id.ll_zambia_layout).performClick();
        TestServer.waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_action_zambia)).getText().toString()));
        ((EditText) detail.findViewById(R.id.et_comment_text)).setText("See you there");
        detail.findViewById(R.id.tv_comment_send).performClick();
        // The comment list gains a row only after the server accepts the comment and the page
        // rebinds.
        TestServer.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.ll_comment_list)).getChildCount() == 1);

        assertEquals("700001", server.records("activityPraise").get(0).get("activityId"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_action_zambia)).getText().toString());
        // The comment counter must rise along with the posted comment.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_action_comment)).getText().toString());
        assertTrue(Ui.texts(detail.findViewById(R.id.ll_comment_list)).contains("See you there"));
    }

    @Test
    public void aPageOpenedFromTheSplashDoesNotReopenTheSplashWhenTurned() throws Exception {
        // The extra marks the page as opened from the splash screen.
        Intent intent = new Intent(BaseApplication.getInstance(), SchoolActivityDetailActivity.class).putExtra("activityId", "700001").putExtra("intent", "splash");
        ActivityController<SchoolActivityDetailActivity> page = Robolectric.buildActivity(SchoolActivityDetailActivity.class, intent).setup();
        Ui.waitForText(page.get(), "Campus Job Fair");
        page.recreate(); // as a rotation does

        // Drains every start the shadow application recorded during setup and recreate, so a
        // splash start at any point fails; an empty queue passes.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
