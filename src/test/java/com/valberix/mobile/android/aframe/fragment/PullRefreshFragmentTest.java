/*
 * Checks that the interview post picker fills its pull-refresh list from the first page a local
 * HTTP server returns, and shows its empty-state view only when that page has no rows. Before each
 * test a JDK HttpServer is started on a loopback port and answers the post-list path with whatever
 * JSON `page` holds at that moment, and the app.server property points the app at it; after the
 * test both are undone. The test sets `page` before each `open()`, which builds the screen and
 * pumps the main looper until the list has an adapter, and `rows()` reads that adapter without any
 * header wrapper.
 */
package com.valberix.mobile.android.aframe.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.modules.htalentmng.activity.InterviewSelectPostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A pull-refresh list (the interview post picker) loads its first page through its data
 * adapter and shows the rows, or its empty-state view when the page is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshFragmentTest {

    private HttpServer server;
    /**
     * Written on the test thread and read on the server's handler thread, so volatile makes each
     * new page visible to the next request.
     */
    private volatile String page;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from the server
        // address when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mobile/mod106/post/listMyPost.do", exchange -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, which differs from the character count once
            // a page holds multi-byte characters.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before any activity is built, so the screen's first load already goes to this
        // server.
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Cleared so later tests in the same JVM do not reach a stopped server.
        System.clearProperty("app.server");
        server.stop(0);
    }

    @Test
    public void showsLoadedRowsOrTheEmptyState() throws Exception {
        page = "{\"success\":true,\"content\":{\"listx\":[{\"postId\":\"p1\",\"postName\":\"Android developer\"},"
                + "{\"postId\":\"p2\",\"postName\":\"Tester\"}]}}";
        Activity withRows = open();
        ListAdapter rows = rows(withRows);
        assertEquals(2, rows.getCount());
        assertEquals("Android developer", ((Map<?, ?>) rows.getItem(0)).get("postName"));
        assertEquals(View.GONE, withRows.findViewById(R.id.ll_null_view).getVisibility());

        // The handler reads `page` on every request, so the second screen gets this empty list.
        page = "{\"success\":true,\"content\":{\"listx\":[]}}";
        Activity empty = open();
        assertEquals(0, rows(empty).getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_null_view).getVisibility());
    }

    private static Activity open() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(InterviewSelectPostActivity.class).setup().get();
        // Up to 200 rounds of 20 ms, about four seconds: the sleep gives the background load time,
        // and idling the main looper runs the callbacks that set the adapter.
        for (int i = 0; i < 200 && rows(activity) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(rows(activity) != null);
        return activity;
    }

    private static ListAdapter rows(Activity activity) {
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
        ListAdapter adapter = view == null ? null : ((ListView) view.getRefreshableView()).getAdapter();
        // A list with header or footer views wraps its adapter in a HeaderViewListAdapter;
        // unwrapping it means the count of two rows is not raised by those extra views.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
