/*
 * Registers a user of type "1" on an empty stub server and saves one post, "Night Cook", through
 * the post endpoint. It then drives HrEntpPostActivity three ways: the list shows and opens that
 * post, the add icon opens the form only when entpAuthStatus is "1", and a row's menu deletes the
 * post. The list loads asynchronously, so the tests wait with TestServer.waitFor before reading
 * it.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.widget.swipe.SwipePullListView;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrEntpPostActivityTest {

    private StubServer server;
    private Map<String, Object> post;

    @Before
    public void recruiterWithAPost() throws Exception {
        // With a null seed the only post on the server is the one saved below.
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000010", "1");
        // The saved record is kept so the detail intent's postId can be compared against the
        // server's own id.
        post = ModuleData.record(ModuleData.post("/mobile/mod106/post/savePost.do",
                ModuleData.params().add("postName", "Night Cook").add("postSalary", "3")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheRecruitersPostsAndOpensOne() throws Exception {
        HrEntpPostActivity activity = Robolectric.buildActivity(HrEntpPostActivity.class,
                new Intent(BaseApplication.getInstance(), HrEntpPostActivity.class)).setup().get();
        final ListView posts = ((SwipePullListView) activity.findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView();
        // The saved post is read at position 1, so the wait needs the adapter to hold more than
        // one entry.
        TestServer.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > 1);

        TextView row = (TextView) posts.getAdapter().getView(1, null, posts).findViewById(android.R.id.text1);
        assertEquals("Night Cook", row.getText().toString());
        posts.performItemClick(posts.getAdapter().getView(1, null, posts), 1, 1);
        // The detail screen is started for a result, so it is read from the for-result queue, not
        // getNextStartedActivity.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(HrPostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post.get("postId"), detail.getStringExtra("postId"));
    }

    @Test
    public void opensThePostFormOnlyForAnApprovedLicence() throws Exception {
        // Without an entpAuthStatus extra, tapping add must start nothing.
        HrEntpPostActivity pending = Robolectric.buildActivity(HrEntpPostActivity.class,
                new Intent(BaseApplication.getInstance(), HrEntpPostActivity.class)).setup().get();
        pending.findViewById(R.id.icon_add).performClick();
        assertEquals(null, shadowOf(pending).getNextStartedActivity());

        HrEntpPostActivity approved = Robolectric.buildActivity(HrEntpPostActivity.class,
                new Intent(BaseApplication.getInstance(), HrEntpPostActivity.class).putExtra("entpAuthStatus", "1")).setup().get();
        approved.findViewById(R.id.icon_add).performClick();
        assertEquals(HrPostAddActivity.class.getName(), shadowOf(approved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePostsRowMenuDeletesThePost() throws Exception {
        HrEntpPostActivity activity = Robolectric.buildActivity(HrEntpPostActivity.class,
                new Intent(BaseApplication.getInstance(), HrEntpPostActivity.class)).setup().get();
        final ListView posts = ((SwipePullListView) activity.findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView();
        TestServer.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > 1);

        ViewGroup row = (ViewGroup) posts.getAdapter().getView(1, null, posts);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        // The server's post records are polled until they are empty; the assertion repeats the
        // check because waitFor returns quietly on timeout.
        TestServer.waitFor(() -> server.records("post").isEmpty());
        assertTrue(server.records("post").isEmpty());
    }
}
