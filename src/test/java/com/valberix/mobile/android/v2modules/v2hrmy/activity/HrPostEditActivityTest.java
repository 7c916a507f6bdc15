/*
 * Checks that a post closed from its detail screen and then edited keeps its picked codes and its
 * closed status. Setup saves a post with category, city and salary codes. The test opens the
 * detail, closes the post and opens the edit form. It checks that the form shows the picked codes
 * as names and leaves the optional workplace row empty. It then renames the post and saves. The
 * server must then hold one record with the new name, with the same id, the original codes and
 * postStatus "0".
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrPostEditActivityTest {

    private StubServer server;
    /**
     * Saved in setup and used both to open the detail and to check that the edited record is the
     * same post.
     */
    private String postId;

    @Before
    public void aRecruiterWithAPost() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000121", "1");
        // The category, city and salary codes set here must come back unchanged after the edit.
        postId = (String) ModuleData.record(ModuleData.post("/mobile/mod200/post/savePost.do",
                ModuleData.params().add("postName", "Yard Planner").add("postCatgCode", "1201").add("postCity", "330100")
                        .add("postSalary", "05"))).get("id");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the detail screen from an intent carrying the saved postId and a status extra of
     * true.
     */
    private HrPostEditActivity openDetail() {
        Intent open = new Intent(BaseApplication.getInstance(), HrPostEditActivity.class).putExtra("postId", postId).putExtra("status", true);
        return Robolectric.buildActivity(HrPostEditActivity.class, open).setup().get();
    }

    @Test
    public void aPostClosedAndEditedFromItsDetailShowsThePickedCodesByNameKeepsThemAndStaysClosed() throws Exception {
        HrPostEditActivity detail = openDetail();
        Ui.waitForText(detail, "Yard Planner");
        detail.findViewById(R.id.tv_close_open_post).performClick();
        // The close request is asynchronous. The button text switching to 开启职位 shows the server
        // accepted it, so the edit starts from a closed post.
        Ui.waitForText(detail, "开启职位");
        detail.findViewById(R.id.tv_edit_post).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(HrEditPostActivity.class.getName(), edit.getComponent().getClassName());

        // The edit form is built from the detail's started intent, so it receives whatever extras
        // the detail passed on.
        HrEditPostActivity form = Robolectric.buildActivity(HrEditPostActivity.class, edit).setup().get();
        Ui.waitForText(form, "Yard Planner");
        // The form turns stored codes into display text. The city and salary rows must show the
        // texts asserted here, not the raw codes.
        assertEquals("杭州", ((SelectItemText) form.findViewById(R.id.st_city)).getSelText());
        assertEquals("6K-8K", ((SelectItemText) form.findViewById(R.id.st_post_salary)).getSelText());
        assertNull(((SelectItemText) form.findViewById(R.id.st_post_workplace)).getSelText()); // its optional row left empty
        ((SelectItemText) form.findViewById(R.id.st_post_name)).setSelItem(new SelectItemText.SelectItemData("Crane Planner", "Crane Planner"));
        // right_text_btn is the form's save action, and the form finishes once saving completes.
        form.findViewById(R.id.right_text_btn).performClick();
        TestServer.waitFor(form::isFinishing);

        // Filtering by the new name must find exactly one record whose id is the original postId,
        // so the edit updated the post in place.
        List<Map<String, Object>> edited = server.records("post").stream()
                .filter(p -> "Crane Planner".equals(p.get("postName"))).collect(Collectors.toList());
        assertEquals(1, edited.size());
        assertEquals(postId, edited.get(0).get("id"));
        assertEquals("1201", edited.get(0).get("postCatgCode"));
        assertEquals("330100", edited.get(0).get("postCity"));
        assertEquals("05", edited.get(0).get("postSalary"));
        // postStatus must still be "0" after saving, the value the test expects from the close
        // made before editing.
        assertEquals("0", edited.get(0).get("postStatus"));
    }
}
