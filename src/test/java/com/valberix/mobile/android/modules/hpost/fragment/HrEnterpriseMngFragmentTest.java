/*
 * Checks the company tab of the recruiter home screen: a photo taken and cropped becomes the
 * company logo, and each entry opens the screen or dialog its label names. Before each test a
 * recruiter is registered, logged in, and given a company on a fresh StubServer, stopped after.
 * The logo test plays the camera and crop apps by writing the photo to the path the app asks for
 * and delivering both results by hand. The entry test taps labels through real touch events at
 * their place on screen, then reads the next started intent after each tap.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpEditActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpPostActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpUpVideoActivity;
import com.valberix.mobile.android.modules.start.activity.HRUserTwoStepActivityTest.MediaScanner;
import com.valberix.mobile.android.modules.start.activity.HrMainActivity;
import com.valberix.mobile.android.v2modules.TalentAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HrEnterpriseMngFragmentTest {

    private StubServer server;

    @Before
    public void recruiterWithACompany() throws Exception {
        server = StubServer.start(null);
        TalentAccount.register(server, "13800000035", "1");
        TalentAccount.login("13800000035");
        // Creates the company record later read back as the first "entp" record.
        ModuleData.post("/mobile/mod106/entp/initEntp.do", ModuleData.params().add("entName", "Harbor"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTakenAndCroppedPhotoBecomesTheCompanyLogo() throws Exception {
        // Requests to the MediaStore authority go to this provider during the test.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // The storage state reads as mounted, so the camera path has storage to write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HrMainActivity activity = Robolectric.buildActivity(HrMainActivity.class).setup().get();
        // Switches the home screen to the company tab.
        activity.findViewById(R.id.rb_post_hr).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.iv_entp_logo) != null && !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.iv_entp_logo).performClick();
        ArrayList<View> items = new ArrayList<>();
        // Finds the dialog option by its text, as the option has no id used here.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "拍照", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();

        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera intent names its output file in EXTRA_OUTPUT; writing a 600 by 400 JPEG there
        // stands in for the photo the camera would save.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo is in the file, so the camera result carries no data intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped 300 by 300 image comes back in the "data" extra, as a crop app returns it.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // The upload runs in the background, so the test waits until the company record holds a
        // logo.
        TestServer.waitFor(() -> server.records("entp").get(0).get("entpLogo") != null);

        Map<String, Object> logo = server.records("upload").get(0);
        // The upload is tied to the company's id, and its url becomes the company logo.
        assertEquals(server.records("entp").get(0).get("id"), logo.get("entpId"));
        assertEquals(logo.get("url"), server.records("entp").get(0).get("entpLogo"));
    }

    /** Taps the label as a finger does, at its place in the window. */
    private static void tap(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        View window = activity.getWindow().getDecorView();
        window.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Text search matches any view whose text contains the label, ignoring case, so only shown
        // views with exactly that text are kept; get throws if none matches.
        View v = found.stream().filter(f -> f.isShown() && label.contentEquals(((TextView) f).getText())).findFirst().get();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The point is the view's centre in the window: at (0, 200) with width 480 and height 96
        // it is (240, 248).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 100 ms apart make a tap, well short of a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling the touch posted before the caller checks started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachEntryOfTheCompanyTabOpensWhatItsLabelNames() throws Exception {
        HrMainActivity activity = Robolectric.buildActivity(HrMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_post_hr).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.iv_entp_logo) != null && !ShadowDialog.getLatestDialog().isShowing());
        // The company's id is read from the server to compare with the video screen's extra.
        String entpId = (String) server.records("entp").get(0).get("id");

        tap(activity, "公司信息");
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrEntpEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the company as a map under "smap".
        assertEquals("Harbor", ((Map<?, ?>) edit.getSerializableExtra("smap")).get("entName"));
        tap(activity, "公司视频");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(HrEntpUpVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(entpId, video.getStringExtra("entpId"));
        tap(activity, "职位管理");
        assertEquals(HrEntpPostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, "营业执照");
        ArrayList<View> items = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "从手机相册选择", View.FIND_VIEWS_WITH_TEXT);
        // This entry opens a choice dialog, not a screen, and exactly one view in it carries the
        // album option text.
        assertEquals(1, items.size());
    }
}
