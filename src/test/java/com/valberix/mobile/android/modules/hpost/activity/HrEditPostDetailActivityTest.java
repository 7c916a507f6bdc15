/*
 * Checks the edit path of a job post: from the post list to its detail, then to the edit form, and
 * back with the changed name saved while the other fields stay. Before the test a recruiter is
 * registered and one post saved on a fresh StubServer, which is stopped after. Each screen opens
 * the next for a result, so the test builds each from the captured intent and later hands results
 * back innermost first: edit to detail, then detail to list. It waits for the list's save toast
 * before reading the stored post.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.aframe.widget.swipe.SwipePullListView;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.ModuleData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrEditPostDetailActivityTest {

    private StubServer server;

    @Before
    public void recruiterWithAPost() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000017", "1");
        // The post exists before the list opens, so the list's first load includes it.
        ModuleData.post("/mobile/mod106/post/savePost.do", ModuleData.params().add("postName", "Night Cook")
                .add("postSalary", "3").add("postWorkplace", "1 Quay Road").add("postDes", "Soups"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void editsThePostFromItsDetailAndSavesItFromTheList() throws Exception {
        HrEntpPostActivity list = Robolectric.buildActivity(HrEntpPostActivity.class,
                new Intent(BaseApplication.getInstance(), HrEntpPostActivity.class)).setup().get();
        final ListView posts = ((SwipePullListView) list.findViewById(R.id.swipe_pull_refresh_list)).getRefreshableView();
        // The post is read at position 1, so the wait is for more than one row.
        TestServer.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > 1);
        // Tapping row 1 opens its detail screen for a result.
        posts.performItemClick(posts.getAdapter().getView(1, null, posts), 1, 1);
        ShadowActivity.IntentForResult toDetail = shadowOf(list).getNextStartedActivityForResult();

        HrPostDetailActivity detail = Robolectric.buildActivity(HrPostDetailActivity.class, toDetail.intent).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.tv_post_name);
        // The text view returns a CharSequence, so contentEquals compares characters and not the
        // type.
        TestServer.waitFor(() -> "Night Cook".contentEquals(title.getText()));
        detail.findViewById(R.id.ll_post_bottom).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();

        HrEditPostDetailActivity edit = Robolectric.buildActivity(HrEditPostDetailActivity.class, toEdit.intent).setup().get();
        final ValidEditText name = (ValidEditText) edit.findViewById(R.id.et_post_name);
        // String equals only matches a String, so this field's getText must return one.
        TestServer.waitFor(() -> "Night Cook".equals(name.getText()));
        name.setText("Head Cook");
        edit.findViewById(R.id.icon_save).performClick();

        // Results are delivered in back-stack order: the edit result reaches detail first, then
        // detail's own result reaches the list.
        shadowOf(detail).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(list).receiveResult(toDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // the list's save task ends with its toast (a task outliving the server would crash the next test)
        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Only the name was changed, so salary and workplace must keep the values first saved.
        Map<String, Object> post = server.records("post").get(0);
        assertEquals("Head Cook", post.get("postName"));
        assertEquals("3", post.get("postSalary"));
        assertEquals("1 Quay Road", post.get("postWorkplace"));
    }
}
