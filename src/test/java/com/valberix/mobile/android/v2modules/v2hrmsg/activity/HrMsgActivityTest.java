/*
 * Signs a recruiter in against a server started from the seed data and builds the message screen,
 * expecting it to list the assistant under its section label and stay open. The server is created
 * per test and stopped afterwards.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrMsgActivityTest {
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The messages show only after the IM login, which succeeds with the account the recruiter signed in with. */
    @Test
    public void afterTheImLoginTheRecruitersAssistantsAreListed() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        ScreenSession.login(server, "13900000091", "1");
        HrMsgActivity msg = Robolectric.buildActivity(HrMsgActivity.class).setup().get();
        // The text returned once the section label appears must include the assistant's name.
        assertTrue(Ui.waitForText(msg, "招聘助手").contains("小椅助手"));
        assertFalse(msg.isFinishing());
    }
}
