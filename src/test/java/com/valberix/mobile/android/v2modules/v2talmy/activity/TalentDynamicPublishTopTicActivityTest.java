/*
 * Tests posting to the career circle with a logged-in talent on a fresh stub server. Publishing
 * text from the publish screen sends one dynamic record tied to the user. A post sent straight
 * through the module client shows up in the circle's list. Two camera results are tried: a picture
 * that cannot be decoded and one too large to shrink. The camera tests write a file at a fixed
 * path in external storage, then call the fragment's activity-result hook directly in place of a
 * camera app returning.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.ui.Ui;
import com.valberix.mobile.android.v2modules.TalentAccount;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentPublishDynamicTopticFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TalentDynamicPublishTopTicActivityTest {
    private StubServer server;

    @Before
    public void loggedInTalent() throws Exception {
        server = StubServer.start("stubs/server/data/seed.json");
        TalentAccount.loggedInWithResume(server, "13800000308");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPublishedPostReachesTheCareerCircle() throws Exception {
        // The action extra opens the screen in its publish-post mode.
        Intent intent = new Intent(BaseApplication.getInstance(), TalentDynamicPublishTopTicActivity.class).putExtra("action", "发布动态");
        TalentDynamicPublishTopTicActivity publish = Robolectric.buildActivity(TalentDynamicPublishTopTicActivity.class, intent).setup().get();
        TestServer.waitFor(() -> publish.findViewById(R.id.et_content) != null);
        ((EditText) publish.findViewById(R.id.et_content)).setText("First week at the warehouse");
        // The right title-bar button submits the post.
        publish.findViewById(R.id.right_text_btn).performClick();
        TestServer.waitFor(() -> !server.records("dynamic").isEmpty());

        Map<String, Object> post = server.records("dynamic").get(0);
        assertEquals("First week at the warehouse", post.get("dynamicContent"));
        // The post must carry the signed-in user's id as its author.
        assertEquals(BaseApplication.getUserInfo().getId(), post.get("userId"));
    }

    @Test
    public void theCareerCircleShowsThePublishedPosts() throws Exception {
        // Posting straight to the publish endpoint seeds a post as the logged-in user without
        // going through the publish screen.
        ModuleData.post("/mobile/mod200/school/dynamic/publish.do", ModuleData.params().add("dynamicContent", "Hiring season"));
        TalentDynamicCircleActivity circle = Robolectric.buildActivity(TalentDynamicCircleActivity.class).setup().get();
        TestServer.waitFor(() -> circle.findViewById(R.id.pull_refresh_list) != null
                && !TalentAccount.rows((PullToRefreshListView) circle.findViewById(R.id.pull_refresh_list), "dynamicContent").isEmpty());
        assertEquals("[Hiring season]",
                TalentAccount.rows((PullToRefreshListView) circle.findViewById(R.id.pull_refresh_list), "dynamicContent").toString());
    }

    @Test
    public void aCameraPictureThatDoesNotDecodeIsAddedAsTakenAndALargeOneSaysItWasNotShrunk() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), TalentDynamicPublishTopTicActivity.class).putExtra("action", "发布动态");
        TalentDynamicPublishTopTicActivity publish = Robolectric.buildActivity(TalentDynamicPublishTopTicActivity.class, intent).setup().get();
        TestServer.waitFor(() -> publish.findViewById(R.id.et_content) != null);
        // With invalid image data disallowed, the shadow bitmap factory cannot decode the
        // zero-filled file, which drives the undecodable branch.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Ui.find looks up the publish fragment by its class in the activity's fragment manager.
        TalentPublishDynamicTopticFragment fragment = (TalentPublishDynamicTopticFragment) Ui.find(publish.getSupportFragmentManager(), TalentPublishDynamicTopticFragment.class);
        // The fragment reads the camera's output from image.jpg at the root of external storage,
        // so the file is written there before the result arrives.
        File camera = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        try (FileOutputStream out = new FileOutputStream(camera)) {
            out.write(new byte[1024]);
        }
        // Request code 0 with RESULT_OK and no data acts as a camera return; the picture comes
        // from the file, not the intent.
        fragment.onActivityResult(0, Activity.RESULT_OK, null);
        ViewGroup pictures = (ViewGroup) publish.findViewById(R.id.ll_pictures);
        TestServer.waitFor(() -> pictures.getChildCount() == 1);
        // A picture that cannot be decoded is still added, as a text entry labelled with the file
        // name.
        assertEquals("image.jpg", ((TextView) pictures.getChildAt(0)).getText().toString());

        try (FileOutputStream out = new FileOutputStream(camera)) {
            // 5 * 1024 * 1024 + 1 is 5,242,881 bytes, one byte over 5 MiB.
            out.write(new byte[5 * 1024 * 1024 + 1]);
        }
        fragment.onActivityResult(0, Activity.RESULT_OK, null);
        // An oversized picture that cannot be shrunk is reported through this toast.
        TestServer.waitFor(() -> "图片压缩失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片压缩失败", ShadowToast.getTextOfLatestToast());
    }
}
