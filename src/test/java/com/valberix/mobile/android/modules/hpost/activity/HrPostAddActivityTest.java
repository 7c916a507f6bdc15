package com.valberix.mobile.android.modules.hpost.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.editText.ValidEditText;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostAddFragment;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;
import com.valberix.mobile.android.modules.start.activity.HRUserThreeStepActivityTest;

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

/**
 * The add flow is driven through the real screens where it can be. Pickers are skipped by feeding
 * their results straight to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class HrPostAddActivityTest {

    private StubServer server;

    @Before
    public void approvedRecruiter() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000019", "1");
        // This company name is what the form must fill in by itself before it is edited.
        ModuleData.post("/mobile/mod106/entp/initEntp.do", ModuleData.params().add("entName", "Harbor Foods"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void publishesANewOpenPostUnderTheIdItsVideoUploadGave() throws Exception {
        // "entpAuthStatus" "1" is needed, or the add icon starts nothing.
        HrEntpPostActivity list = Robolectric.buildActivity(HrEntpPostActivity.class,
                new Intent(BaseApplication.getInstance(), HrEntpPostActivity.class).putExtra("entpAuthStatus", "1")).setup().get();
        list.findViewById(R.id.icon_add).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        // The form is built from the intent the list started, so any extras it passes reach the
        // form.
        HrPostAddActivity add = Robolectric.buildActivity(HrPostAddActivity.class, toAdd.intent).setup().get();
        HrPostAddFragment form = (HrPostAddFragment) add.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);
        // Fields are only filled once the company name has loaded, so a late load cannot overwrite
        // them.
        TestServer.waitFor(() -> "Harbor Foods".equals(((ValidEditText) add.findViewById(R.id.et_entp_name)).getText()));

        // The video is shot first: its upload is what gives the form a post id. The asserts below
        // require the saved post to reuse that id.
        add.findViewById(R.id.iv_video_shoot).performClick();
        HRUserThreeStepActivityTest.record(MyPostRecorderActivity.class, shadowOf(add).getNextStartedActivity())
                .findViewById(R.id.btn_video_upload).performClick();
        TestServer.waitFor(() -> !form.getPostId().isEmpty());
        ((ValidEditText) add.findViewById(R.id.et_post_name)).setText("Night Cook");
        // Request codes 500, 100, 700, 800 and 900 stand for the pickers, and -1 is
        // Activity.RESULT_OK. The extra keys must match the ones the form reads.
        form.onActivityResult(500, -1, picked("key", "12", "value", "物流", "keyNext", "1201", "valueNext", "仓储"));
        form.onActivityResult(100, -1, picked("salary", "6K-8K", "salaryNum", "05"));
        form.onActivityResult(700, -1, picked("postWorkNature", "全职", "postWorkNatureNum", "01"));
        form.onActivityResult(800, -1, picked("education", "大专", "educationNum", "05"));
        form.onActivityResult(900, -1, picked("exception", "1-3年", "exceptionNum", "02"));
        add.findViewById(R.id.et_post_desc).performClick();
        ShadowActivity.IntentForResult toDesc = shadowOf(add).getNextStartedActivityForResult();
        PostDescriptionActivity desc = Robolectric.buildActivity(PostDescriptionActivity.class, toDesc.intent).setup().get();
        String longDesc = "Cooks the soups and stews of the night menu, keeps the cold room in order and trains two kitchen hands.";
        ((EditText) desc.findViewById(R.id.et_extra_message)).setText(longDesc);
        desc.findViewById(R.id.icon_save).performClick();
        // The description comes back through the activity, as the platform would deliver it,
        // rather than being handed straight to the form.
        shadowOf(add).receiveResult(toDesc.intent, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        // The location picker's result is fed with 70 as both the request code and the result
        // code, not RESULT_OK.
        form.onActivityResult(70, 70, picked("positionlat", "31.2", "positionlng", "121.5", "address", "1 Quay Road"));
        add.findViewById(R.id.icon_save).performClick();
        // The add result is handed back to the list, which is still waiting for it.
        shadowOf(list).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> post = server.records("post").get(0);
        // Exactly one post record exists, so saving updated the post made by the video upload
        // instead of adding a second one.
        assertEquals(1, server.records("post").size());
        assertEquals(server.records("upload").get(0).get("postId"), post.get("id"));
        // The code from the salary picker is stored, not its "6K-8K" label.
        assertEquals("05", post.get("postSalary"));
        // The test treats "1" as the open status that a new post must get.
        assertEquals("1", post.get("postStatus"));
        assertEquals("1201", post.get("subIndustry"));
        assertEquals("1 Quay Road", post.get("postWorkplace"));
        assertEquals(longDesc, post.get("postDes"));
        assertEquals("职位描述", ((TextView) add.findViewById(R.id.et_post_desc).findViewById(R.id.tv_edit_label)).getText().toString());
        assertEquals("公司名称", ((TextView) add.findViewById(R.id.et_entp_name).findViewById(R.id.tv_edit_label)).getText().toString());
    }

    @Test
    public void aNewVideoOfThePostInTheFormGoesToThatPost() throws Exception {
        // The form is opened directly here, with no list and no "entpAuthStatus" extra.
        HrPostAddActivity add = Robolectric.buildActivity(HrPostAddActivity.class,
                new Intent(BaseApplication.getInstance(), HrPostAddActivity.class)).setup().get();
        HrPostAddFragment form = (HrPostAddFragment) add.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);
        add.findViewById(R.id.iv_video_shoot).performClick();
        HRUserThreeStepActivityTest.record(MyPostRecorderActivity.class, shadowOf(add).getNextStartedActivity())
                .findViewById(R.id.btn_video_upload).performClick();
        TestServer.waitFor(() -> !form.getPostId().isEmpty());
        // Both ids are taken before the second recording so its effect can be told apart.
        String postId = form.getPostId(), firstVideo = form.getVideoId();

        add.findViewById(R.id.iv_video_shoot).performClick();
        HRUserThreeStepActivityTest.record(MyPostRecorderActivity.class, shadowOf(add).getNextStartedActivity())
                .findViewById(R.id.btn_video_upload).performClick();
        // The post id stays the same, so only a new video id shows that the second upload
        // finished.
        TestServer.waitFor(() -> !firstVideo.equals(form.getVideoId()));
        assertEquals(1, server.records("post").size());
        assertEquals(postId, server.records("upload").get(1).get("postId"));
    }

    /**
     * Arguments go in key, value order. An odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Intent picked(String... pairs) {
        Intent data = new Intent();
        for (int i = 0; i < pairs.length; i += 2) data.putExtra(pairs[i], pairs[i + 1]);
        return data;
    }
}
