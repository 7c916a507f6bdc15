package com.valberix.mobile.android.modules.system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.modules.user.model.entity.UserInfo;

import app.session.AppKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyUpdateVersionActivityTest {

    @Test
    public void showsTheCurrentVersionAndStartsNoDownloadWithoutAPackageAddress() {
        MyUpdateVersionActivity activity = Robolectric.buildActivity(MyUpdateVersionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("（当前版本：3.5.0）", ((TextView) activity.findViewById(R.id.tv_curversion_text)).getText().toString());

        activity.findViewById(R.id.check).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新版本暂时不能下载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.getInstance().isDownloading());
    }

    @Test
    public void aSignedInUsersAvatarIsNotDownloadedAsTheUpdatePackage() {
        UserInfo user = new UserInfo();
        user.setHeadPic(AppKeys.getBaseUrl() + "/upload/head.jpg");
        BaseApplication.setUser(user);
        MyUpdateVersionActivity activity = Robolectric.buildActivity(MyUpdateVersionActivity.class).setup().get();

        activity.findViewById(R.id.check).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BaseApplication.clearUser();
        assertEquals("新版本暂时不能下载，请稍后再试!", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.getInstance().isDownloading());
    }
}
