/*
 * Fills in the post-release form, taps the confirm icon and checks that the stub server stored the
 * post name and description. The helper sets each select field's chosen key and text directly, so
 * no picker dialog is opened.
 */
package com.valberix.mobile.android.v3modules.v3hrreleasepost.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrReleasePostActivityTest {

    private StubServer server;

    @Before
    public void recruiter() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000191", "1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The key is what the form sends and the text is what it shows; several calls here use one
     * value for both.
     */
    private static void pick(HrReleasePostActivity form, int id, String key, String text) {
        ((SelectItemText) form.findViewById(id)).setSelItem(new SelectItemText.SelectItemData(key, text));
    }

    @Test
    public void theConfirmIconPublishesThePost() throws Exception {
        HrReleasePostActivity form = Robolectric.buildActivity(HrReleasePostActivity.class).setup().get();
        pick(form, R.id.st_post_classes, "1201", "物流");
        pick(form, R.id.st_post_name, "Crane Operator", "Crane Operator");
        pick(form, R.id.st_city, "3101", "上海");
        pick(form, R.id.st_post_salary, "6000-8000", "6000-8000");
        ((EditText) form.findViewById(R.id.et_entp_intro)).setText("Works the quay cranes.");
        form.findViewById(R.id.right_icon_btn).performClick();
        // The publish request completes before the screen finishes, so finishing marks the post as
        // saved.
        TestServer.waitFor(form::isFinishing);

        // The seed already holds posts, so the newest record is taken.
        Map<String, Object> post = server.records("post").get(server.records("post").size() - 1);
        assertEquals("Crane Operator", post.get("postName"));
        assertEquals("Works the quay cranes.", post.get("postDes"));
    }
}
