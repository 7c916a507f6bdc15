/*
 * Tests the version screen's update flow: the check button opens an AlertDialog, and its positive
 * button either starts a download or toasts that the new version cannot be downloaded yet. The
 * first two tests provide no update URL, the second with a signed-in user whose avatar address is
 * on the app's base URL, and expect the toast with no download running. The third binds a created
 * DownloadService into the application, serves the package bytes from TestServer and follows the
 * finished download to the install intent and the file that intent points at. BaseApplication's
 * user and download state are static, so the tests set and clear them themselves.
 */
package com.valberix.mobile.android.modules.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

import app.session.AppKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyUpdateVersionActivityTest {

    @Test
    public void showsTheCurrentVersionAndStartsNoDownloadWithoutAPackageAddress() {
        MyUpdateVersionActivity activity = Robolectric.buildActivity(MyUpdateVersionActivity.class).setup().get();
        // Idling the main looper runs posted work so the version text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("（当前版本：3.5.0）", ((TextView) activity.findViewById(R.id.tv_curversion_text)).getText().toString());

        activity.findViewById(R.id.check).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新版本暂时不能下载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        // isDownloading staying false shows no download was started.
        assertFalse(BaseApplication.getInstance().isDownloading());
    }

    @Test
    public void aSignedInUsersAvatarIsNotDownloadedAsTheUpdatePackage() {
        UserInfo user = new UserInfo();
        user.setHeadPic(AppKeys.getBaseUrl() + "/upload/head.jpg");
        // The user is static application state, so it is cleared right after the flow and before
        // the assertions, so that a failing assertion cannot leave it set for later tests.
        BaseApplication.setUser(user);
        MyUpdateVersionActivity activity = Robolectric.buildActivity(MyUpdateVersionActivity.class).setup().get();

        activity.findViewById(R.id.check).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BaseApplication.clearUser();
        assertEquals("新版本暂时不能下载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.getInstance().isDownloading());
    }

    @Test
    public void theFinishedDownloadReachesTheInstallerAsAUriItMayRead() throws Exception {
        TestServer.start();
        // The one queued answer is the package body, "new version package", 19 bytes long.
        TestServer.answers.add("new version package");
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Makes bindService for DownloadService return the created service's binder, so the
        // activity talks to that instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        // The URL's last segment, update.apk, is the name the downloaded file is checked under
        // below.
        BaseApplication.getInstance().setUpdateUrl(AppKeys.getBaseUrl() + "/download/update.apk");
        MyUpdateVersionActivity activity = Robolectric.buildActivity(MyUpdateVersionActivity.class).setup().get();

        activity.findViewById(R.id.check).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The flow ends with the activity finishing once the download has gone to the installer.
        TestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI with the read grant flag lets the installer read the package through the
        // provider.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider resolves the URI to the downloaded file (Robolectric on Java 17 cannot open its descriptor).
        try (Cursor file = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("update.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The reported size matches the 19 bytes that were served.
            assertEquals("new version package".length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The bytes themselves land in update.apk in the external cache directory.
        assertEquals("new version package", new String(Files.readAllBytes(new File(app.getExternalCacheDir(), "update.apk").toPath()), StandardCharsets.UTF_8));
    }
}
