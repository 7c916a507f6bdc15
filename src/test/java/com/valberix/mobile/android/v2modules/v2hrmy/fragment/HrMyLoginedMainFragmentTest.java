/*
 * Checks the post-management entry on the recruiter's fourth home tab. A post saved in setup must
 * be listed, and deleting it from the list fragment must remove it on the server. The test opens
 * the tab, follows the post-management row to its activity, waits for the post's name, and calls
 * the fragment's delete handler directly for the first row.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.HrSide;
import com.valberix.mobile.android.v2modules.v2hrhome.activity.HrLoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.activity.HrPostMangeAvtivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrMyLoginedMainFragmentTest {

    private StubServer server;

    @Before
    public void aRecruiterWithAPost() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        HrSide.login(server, "13900000091", "1");
        ModuleData.post("/mobile/mod200/post/savePost.do", ModuleData.params().add("postName", "Reefer Technician"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void postManagementListsThePostAndDeletesIt() throws Exception {
        HrLoginedHomeActivity home = Robolectric.buildActivity(HrLoginedHomeActivity.class).setup().get();
        home.findViewById(R.id.rb_option_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the tab's 职位管理 label, so the post-management row exists before it is clicked.
        Ui.waitForText(home, "职位管理");
        home.findViewById(R.id.ll_post_manage).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HrPostMangeAvtivity.class.getName(), open.getComponent().getClassName());

        HrPostMangeAvtivity posts = Robolectric.buildActivity(HrPostMangeAvtivity.class, open).setup().get();
        Ui.waitForText(posts, "Reefer Technician");
        // The list is the fragment placed in the activity's common_main_contianer. Calling its
        // onItemDelete skips the row's own delete gesture.
        HrPostManageFragment list = (HrPostManageFragment) posts.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);
        list.onItemDelete(0);
        // Deletion is asynchronous. The wait ends once no stored post carries the deleted name.
        TestServer.waitFor(() -> server.records("post").stream().noneMatch(p -> "Reefer Technician".equals(p.get("postName"))));
        // At least three post records must remain, so the delete removed the named post without
        // emptying the table.
        assertTrue(server.records("post").size() >= 3);
    }
}
