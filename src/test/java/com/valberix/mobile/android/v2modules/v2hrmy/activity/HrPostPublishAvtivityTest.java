/*
 * Exercises the recruiter's post publishing form against a stub server. Most tests fill the select
 * widgets directly through pick instead of opening their picker screens. The only test that goes
 * through a picker hands it a result by hand. The saved post is read back from the server's post
 * records, and the form's result code and postId extra are checked. A separate test checks that
 * two quick publish taps save the post only once.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoicePostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrPostPublishAvtivityTest {

    private StubServer server;

    @Before
    public void recruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000101", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets the widget's chosen key and shown text in one step, as a finished pick would.
     */
    private static void pick(HrPostPublishAvtivity form, int id, String key, String text) {
        ((SelectItemText) form.findViewById(id)).setSelItem(new SelectItemText.SelectItemData(key, text));
    }

    @Test
    public void publishingSavesThePostAndHandsItsIdBack() throws Exception {
        HrPostPublishAvtivity form = Robolectric.buildActivity(HrPostPublishAvtivity.class).setup().get();
        pick(form, R.id.st_post_classes, "1201", "物流");
        // The editable text sits inside the post name widget, so it is found through that widget's
        // own tv_sel_text child.
        EditText name = (EditText) form.findViewById(R.id.st_post_name).findViewById(R.id.tv_sel_text);
        name.requestFocus();
        name.setText("Yard Planner");
        pick(form, R.id.st_city, "3101", "上海");
        pick(form, R.id.st_post_salary, "8000-12000", "8000-12000");
        ((EditText) form.findViewById(R.id.et_entp_intro)).setText("Plans the container yard.");
        // Publishes the form; the form finishes once the save has been answered, which the next
        // line waits for.
        form.findViewById(R.id.right_text_btn).performClick();
        TestServer.waitFor(form::isFinishing);

        // Takes the newest post record, since the seed may already hold posts.
        Map<String, Object> post = server.records("post").get(server.records("post").size() - 1);
        assertEquals("Yard Planner", post.get("postName"));
        // The widget titles must still read as labels after publishing, so the typed name never
        // replaces a title.
        assertEquals("职位名称", ((TextView) form.findViewById(R.id.st_post_name).findViewById(R.id.tv_sel_title)).getText().toString());
        assertEquals("职位类别", ((TextView) form.findViewById(R.id.st_post_classes).findViewById(R.id.tv_sel_title)).getText().toString());
        assertEquals("1201", post.get("postCatgCode"));
        assertEquals("Plans the container yard.", post.get("postDes"));
        // A published form returns result code 110 and hands back the id the server gave the post.
        assertEquals(110, shadowOf(form).getResultCode());
        assertEquals(post.get("id"), shadowOf(form).getResultIntent().getStringExtra("postId"));
    }

    @Test
    public void aSecondTapOnPublishBeforeTheFirstSaveAnswersSavesThePostOnce() throws Exception {
        // Counted before the form is built, so the check below is relative to whatever the seed
        // holds.
        int before = server.records("post").size();
        HrPostPublishAvtivity form = Robolectric.buildActivity(HrPostPublishAvtivity.class).setup().get();
        pick(form, R.id.st_post_classes, "1201", "物流");
        pick(form, R.id.st_city, "3101", "上海");
        form.findViewById(R.id.right_text_btn).performClick();
        form.findViewById(R.id.right_text_btn).performClick();
        // Both taps land before the first save answers, so one extra record proves the second tap
        // saved nothing.
        TestServer.waitForSerialTasks(() -> form.isFinishing());

        assertTrue(form.isFinishing());
        assertEquals(before + 1, server.records("post").size());
    }

    @Test
    public void pickingACategoryNamesThePostAndProposesTheCategorysDescription() throws Exception {
        HrPostPublishAvtivity form = Robolectric.buildActivity(HrPostPublishAvtivity.class).setup().get();
        form.findViewById(R.id.st_post_classes).findViewById(R.id.rl_sel_layout).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ChoicePostActivity.class.getName(), pick.getComponent().getClassName());
        // Returns result code 104 with a key and value to the form, as the category picker would.
        shadowOf(form).receiveResult(pick, 104, new Intent().putExtra("key", "1201").putExtra("value", "物流"));

        EditText description = (EditText) form.findViewById(R.id.et_entp_intro);
        // The description is filled from a server answer after the pick, so the test waits for
        // text to appear.
        TestServer.waitFor(() -> description.getText().length() > 0);
        assertEquals("Plans and checks the goods flow of the warehouse.", description.getText().toString());
        // The post name widget takes the category's shown text as its key.
        assertEquals("物流", ((SelectItemText) form.findViewById(R.id.st_post_name)).getSelKey());
    }
}
