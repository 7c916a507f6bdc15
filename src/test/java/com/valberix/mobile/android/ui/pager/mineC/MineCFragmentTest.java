/*
 * Tests the seeker's Mine tab: the delivery count, the name from the base info, avatar upload and
 * the invite share popup. Setup writes a name and marks a post as delivered through the APIs, then
 * opens tab 3 of HomeActivity. The avatar is sent by calling the fragment's `onActivityResult`
 * with a temporary file, as the picker would return it. The test checks that an upload record for
 * the user appears on the server.
 */
package com.valberix.mobile.android.ui.pager.mineC;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.ScreenSession;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.mine.api.MineService;
import app.net.post.PostApiCalls;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineCFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ScreenSession.server();
    }

    @After
    public void destroy() {
        ScreenSession.destroy();
    }

    @AfterClass
    public static void stop() {
        ScreenSession.stop(server);
    }

    @Test
    public void theMineTabCountsDeliveriesUploadsTheAvatarAndInvitesFriends() throws Exception {
        String seeker = ScreenSession.login(server, "13900000901", "0").getUserId();
        ScreenSession.<HttpResult<Object>>call(c -> MineService.editResumeBaseInfo(Collections.singletonMap("userName", "Wang Fang"), c));
        // Marks one post as delivered, so the tab's delivery count should read "1".
        ScreenSession.<HttpResult>call(c -> PostApiCalls.markPostsPosted("900101", c));
        HomeActivity home = ScreenSession.build(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_bar)).selectTab(3);
        TextView delivered = home.findViewById(R.id.tv_send_num);
        // The view may not exist until the tab's fragment is inflated, hence the null check inside
        // the wait.
        ScreenSession.waitFor(() -> delivered != null && "1".contentEquals(delivered.getText()));
        assertEquals("Wang Fang", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());

        Fragment mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineCFragment).findFirst().get();
        // A tiny temporary file is enough, since the test checks only that an upload record
        // appears.
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Feeds the fragment the result the image picker would return: request code 36865 and a
        // list with the file's path under "picker_result".
        mine.onActivityResult(36865, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result",
                new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // The upload is matched by the logged-in seeker's id, not by file name.
        ScreenSession.waitFor(() -> server.records("upload").stream().anyMatch(r -> seeker.equals(r.get("userId"))));
        assertTrue(server.records("upload").stream().anyMatch(r -> seeker.equals(r.get("userId"))));

        home.findViewById(R.id.tv_inviting_friend).performClick();
        // The share popup opens asynchronously after the invite click.
        ScreenSession.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
    }
}
