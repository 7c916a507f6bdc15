package com.valberix.mobile.android.ui.pager.livepush;

import com.valberix.mobile.android.ui.pager.Ui2Session;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.ui.Ui;

import net.norrevo.callback.ResponseCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.live.LiveService;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveCActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRecruiterGoesLiveWithHisTrailer() throws Exception {
        Ui2Session.login(server, "13900000603", "1");
        Map<String, String> trailer = new HashMap<>();
        trailer.put("liveTitle", "Night shift live");
        String[] previewId = new String[1];
        LiveService.createPreview(trailer, new ResponseCallback<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> result) {
                previewId[0] = result.getData();
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        TestServer.waitFor(() -> previewId[0] != null);

        LiveCActivity.start(previewId[0], "900001", "");
        LiveCActivity live = Robolectric.buildActivity(LiveCActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Ui.waitForText(live, "Night shift live");
        assertEquals("1", server.records("preview").stream().filter(p -> previewId[0].equals(p.get("id")))
                .findFirst().get().get("liveState"));
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(live.getString(R.string.live_push_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
