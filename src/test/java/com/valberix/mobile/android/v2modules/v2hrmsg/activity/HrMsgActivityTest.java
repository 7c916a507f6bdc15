package com.valberix.mobile.android.v2modules.v2hrmsg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrMsgActivityTest {
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** The messages show only after the IM login; the IM stand-in has no server, so the screen says so and closes. */
    @Test
    public void aFailedImLoginIsToldAndClosesTheScreen() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000091", "1");
        HrMsgActivity msg = Robolectric.buildActivity(HrMsgActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
        assertTrue(msg.isFinishing());
    }
}
