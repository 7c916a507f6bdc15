package com.valberix.mobile.android.utils;

import c.j.b.b_2;

import com.talnodor.photopicker.PhotoPickerActivity;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.base.BaseActivity;

public class PhotoPermissionUtils {


    /**
     * Opens the picker only when camera and both storage permissions are granted; a denial is just
     * logged.
     */
    public static void openPhotoPicker(BaseActivity activity) {
        new b_2(activity).n(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .e5(aBoolean -> {
                    if (aBoolean.booleanValue()) {
                        PhotoPickerActivity.start(activity, true);
                    } else {
                        Logger.e("请允许开启相机权限,文件读取权限");
                    }
                });

    }
}
