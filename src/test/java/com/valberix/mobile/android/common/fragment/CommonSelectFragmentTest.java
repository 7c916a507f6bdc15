/*
 * Checks that the post salary screen lists the salary options from the base data the backend
 * returns and, when one is tapped, finishes with that option's value and key as its result. A
 * local JDK HttpServer answers the base-data path with a fixed body, and the app.server property
 * points the app at it for the test's length. The base data is loaded through CopyOfBaseDataBpo
 * before the screen is built, so the list is read from that response.
 */
package com.valberix.mobile.android.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.modules.hpost.activity.PostSalaryActivity;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The single-choice list (CommonSelectFragment, here the post salary screen) shows the options of
 * the base data the backend gave and returns the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonSelectFragmentTest {

    /**
     * Every other key is present as an empty list; only salaryRange has entries, each a key and a
     * display value.
     */
    private static final String BASE_DATA = "{\"success\":true,\"content\":{\"userSex\":[],\"talRoleTag\":[],"
            + "\"area\":[],\"category\":{\"postCategory\":[]},"
            + "\"salaryRange\":[{\"key\":\"1\",\"value\":\"3k-5k\"},{\"key\":\"2\",\"value\":\"5k-8k\"}]}}";

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mobile/mod200/const/fetchConst.do", exchange -> {
            byte[] body = BASE_DATA.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The port is only known after start, since port 0 asks the system for a free one.
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop(0);
    }

    @Test
    public void tappedOptionIsReturned() {
        // Run on the test thread before the screen opens; the assertion stops the test early if
        // the load reports failure.
        assertTrue(new CopyOfBaseDataBpo(RuntimeEnvironment.getApplication()).loadBaseData());

        PostSalaryActivity activity = Robolectric.buildActivity(PostSalaryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.lv_text);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second option, so its row shows the value of key "2".
        TextView second = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("5k-8k", second.getText().toString());

        // Tapping row 1 gives result code 200 with the value under "salary" and the key under
        // "salaryNum", and finishes the screen.
        shadowOf(list).performItemClick(1);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(200, shadow.getResultCode());
        assertEquals("5k-8k", shadow.getResultIntent().getStringExtra("salary"));
        assertEquals("2", shadow.getResultIntent().getStringExtra("salaryNum"));
        assertTrue(activity.isFinishing());
    }
}
