/*
 * Builds a seeker's resume through the API: base info, a job intention, a certificate picture, and
 * a video with its cover image. It then opens the resume preview and checks what its list shows.
 * The shows helper searches the whole view tree for a visible view with a given id, so a picture
 * nested inside a row is still found, and the test waits on it before asserting. Clicking the
 * video block must start PreResumeVideoActivity with a serialized VideoBean that carries a video
 * path.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.content.Intent;
import android.view.View;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHonorBookBean;
import com.valberix.mobile.android.bean.uploadDown.UploadVideoBean;
import com.valberix.mobile.android.ui.pager.ScreenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import api.upload.UploadRequest;
import app.net.resume.ResumeApiCalls;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreViewResumeActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    /**
     * Every upload carries the same three fixed bytes, under the given media type.
     */
    private static RequestBody file(String type) {
        return RequestBody.create(MediaType.parse(type), new byte[]{1, 2, 3});
    }

    /**
     * Depth-first search from v that returns true as soon as a view with the id is VISIBLE itself.
     * Its parents are not checked, so a visible child inside a hidden group still counts.
     */
    private static boolean shows(View v, int id) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void thePreviewShowsTheJobStatusByNameAndTheCertificatePicturesAndOpensTheVideo() {
        ScreenSession.login(server, "13900000041", "0");
        Map<String, String> base = new HashMap<>();
        base.put("userName", "Lin Yue");
        base.put("userSex", "男");
        ScreenSession.<HttpResult>call(c -> ResumeApiCalls.editResumeBaseInfo(base, c));
        Map<String, String> wish = new HashMap<>(); // the job intention form (PostIntentActivity), 在职 picked as the job status
        // Each pair is a field name and its value; userJobStatus "1" is what the preview later
        // shows as "Employed".
        for (String[] f : new String[][]{{"userJobStatus", "1"}, {"jobNature", "01"}, {"post", "Clerk"}, {"postCatgCode", "1201"},
                {"cityName", "Beijing"}, {"city", "110100"}, {"salary", "05"}}) {
            wish.put(f[0], f[1]);
        }
        ScreenSession.<HttpResult>call(c -> ResumeApiCalls.updateResumeExcept(wish, c));
        ScreenSession.<UploadHonorBookBean>call(c -> UploadRequest.uploadHonorBook(file("image/*"), c));
        // The video upload takes the video part first and the cover image second.
        ScreenSession.<UploadVideoBean>call(c -> UploadRequest.uploadVideo(file("video/*"), file("image/*"), "0", c));

        PreViewResumeActivity.launch();
        PreViewResumeActivity screen = ScreenSession.next(PreViewResumeActivity.class);
        XRecycleview list = screen.findViewById(R.id.preview_reseme);
        // The certificate picture is bound only after the preview data loads, so the test polls
        // before asserting.
        ScreenSession.waitFor(() -> shows(list, R.id.iv_honor_book_item));

        assertEquals(true, shows(list, R.id.iv_honor_book_item));
        assertNotNull(ScreenSession.find(list, "Employed"));
        View video = list.findViewById(R.id.ll_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The intent is read right after the click, without waiting, so the video screen is
        // expected to start synchronously.
        video.performClick();
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreResumeVideoActivity.class.getName(), played.getComponent().getClassName());
        // The extra is the VideoBean itself, passed as a Serializable under the key "video".
        PreViewResumeBean.VideoBean bean = (PreViewResumeBean.VideoBean) played.getSerializableExtra("video");
        assertNotNull(bean.getVideoPath());
    }
}
